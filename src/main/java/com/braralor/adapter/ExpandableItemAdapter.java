/*
 * Drives a two-level expandable list for the course book: units (type 0) that open and close, and
 * their words (type 1). The constructor maps type 0 to item_expandable_lv0 and type 1 to
 * item_expandable_lv1, and the library picks the layout from each item's type. Clicking a unit row
 * expands or collapses it at its current position. Clicking a word row looks the item up again and
 * passes its word id to the listener set by setWordeListener, if one is set.
 */
package com.braralor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.braralor.R;
import com.braralor.model.jsonbean.BookDirectoryBean;
import com.braralor.model.jsonbean.WordBean;

import java.util.List;

/**
 * 我的课程本中数据适配器
 */

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    //一级目录
    public static final int TYPE_LEVEL_0 = 0;
    //二级目录
    public static final int TYPE_LEVEL_1 = 1;

    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
    }

    public void setWordeListener(OnwordeListener wordeListener) {
        mWordeListener = wordeListener;
    }

    private OnwordeListener mWordeListener;

    //回调接口，点击单词时回传wordId
    public interface OnwordeListener {
        void wordId(String wordid);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final BookDirectoryBean.ListBean lv0 = (BookDirectoryBean.ListBean) item;
                // The icon is chosen from the unit's expanded state at bind time, showing collapse
                // while open and expand while closed.
                holder.setText(R.id.unitName, lv0.getUnitName())
                        .setImageResource(R.id.image, lv0.isExpanded()
                                ? R.drawable.collapse : R.drawable.expand);
                holder.itemView.setOnClickListener(v -> {
                    // The position is read at click time instead of at bind time, because
                    // expanding or collapsing rows above shifts where this row sits.
                    int pos = holder.getAdapterPosition();
                    if (lv0.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final BookDirectoryBean.ListBean.WordsBean lv1 = (BookDirectoryBean.ListBean.WordsBean) item;
                // Appends " /" plus getCx of each entry in getCns, so en "run" with two entries a
                // and b shows "run /a /b"; an empty list shows en alone.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < lv1.getCns().size(); i++) {
                    sb.append(" /");
                    sb.append(((WordBean.WordInfoBean.CnsBean) lv1.getCns().get(i)).getCx());
                }

                holder.setText(R.id.en, lv1.getEn() + sb);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = holder.getAdapterPosition();
                        // getAdapterPosition gives -1 (NO_POSITION) when the holder is no longer
                        // bound, and this check skips the callback in that case.
                        if (pos > 0 || pos == 0) {
                            // The item is fetched at the click position instead of reusing lv1, so
                            // the id matches whatever row is there now.
                            BookDirectoryBean.ListBean.WordsBean item = (BookDirectoryBean.ListBean.WordsBean) getItem(pos);
                            if (mWordeListener != null) {
                                mWordeListener.wordId(item.getWordId());
                            }
                        }
                    }
                });
                break;

        }
    }


}
