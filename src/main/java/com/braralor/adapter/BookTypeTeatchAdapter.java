/*
 * Binds book entries into rows with a cover, title, and a grade or publisher line. Covers load
 * through Glide with a placeholder, and an empty cover clears any pending load and shows the
 * placeholder. The summer flag, fixed at construction, shows only the name and hides the other
 * text. Otherwise the title and publisher line depend on whether the entry has a number.
 */
package com.braralor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.BookCityBean;
import com.braralor.utils.CheckUtils;

import java.util.List;

public class BookTypeTeatchAdapter extends BaseQuickAdapter<BookCityBean.ListBean, CustomViewHolder> {
    /**
     * Set once, so every row in one adapter takes the same branch, and views hidden in summer mode
     * never need to be shown again.
     */
    private boolean isSummerEnter;

    public BookTypeTeatchAdapter(List<BookCityBean.ListBean> data, boolean isSummerEnter) {
        super(R.layout.book_type_item, data);

        this.isSummerEnter = isSummerEnter;
    }

    @Override
    protected void convert(CustomViewHolder helper, BookCityBean.ListBean item) {

        ImageView img_book_cover = helper.getView(R.id.img_book_cover);
        TextView tv_book_subject = helper.getView(R.id.tv_book_subject);
        TextView tv_book_grade = helper.getView(R.id.tv_book_grade);
        TextView publisher  = helper.getView(R.id.publisher);

        if (!CheckUtils.isEmpty(item.getCoverImage())) {
            Glide.with(mContext)
                    .load(item.getCoverImage())
                    .centerCrop()
                    .placeholder(R.mipmap.anz)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(img_book_cover);
        } else {
            // Clearing first stops an earlier load for this recycled view from later replacing the
            // placeholder.
            Glide.clear(img_book_cover);
            img_book_cover.setImageResource(R.mipmap.anz);
        }

        if (isSummerEnter){
            tv_book_subject.setText(item.getName());
            publisher.setVisibility(View.GONE);
            tv_book_grade.setVisibility(View.GONE);

            // Summer rows end here, leaving the publisher and grade views hidden and unfilled.
            return;
        }

        // An entry with a number shows book name and stage with publisher, for example "Junior -
        // Press". Otherwise it shows name, grade and publisher name.
        if (!CheckUtils.isEmpty(item.getNumber())) {
            tv_book_subject.setText(item.getBookName());
            publisher.setText(item.getStage()+" - "+item.getPublisher());
        } else {
            tv_book_subject.setText(item.getName());
            publisher.setText(item.getGradeName()+" - "+item.getPublisherName());
        }

    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
