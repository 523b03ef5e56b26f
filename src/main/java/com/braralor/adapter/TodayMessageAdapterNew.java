/*
 * Binds each daily news item of the tutoring section to a row with its name as the title, its
 * summary, and a thumbnail through the holder's setImageToImageView. Besides these, convert reads
 * each item's keyword list, so getKeywords must return a non-null list for every item.
 */
package com.braralor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.TodayMessageModel;

import java.util.List;

/**
 * 升学辅导-升学辅导-今日资讯
 */

public class TodayMessageAdapterNew extends BaseQuickAdapter<TodayMessageModel, CustomViewHolder> {
    private  int size;
    public TodayMessageAdapterNew(int layoutResId, List<TodayMessageModel> data) {
        super(layoutResId, data);
        // Reads the list size once, so data must be non-null when the adapter is built.
        size=data.size();
    }

    @Override
    protected void convert(CustomViewHolder helper, TodayMessageModel item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_content, item.getSummary());
        helper.setImageToImageView(R.id.iv_img, item.getThumbnail(), 5);
        if (item.getKeywords().size() != 1 && item.getKeywords().size() != 2) {
            item.getKeywords().size();
        }

    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
