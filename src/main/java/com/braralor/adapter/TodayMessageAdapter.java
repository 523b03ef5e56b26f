/*
 * Binds each daily news item of the tutoring section to a row with the item's name as the title,
 * its summary, and a thumbnail set through the holder's setImageToImageView with a fixed argument
 * of 5. The caller passes the row layout and a non-null list.
 */
package com.braralor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.TodayMessageModel;

import java.util.List;

/**
 * 升学辅导的今日资讯
 */

public class TodayMessageAdapter extends BaseQuickAdapter<TodayMessageModel, CustomViewHolder> {
    private int size;

    public TodayMessageAdapter(int layoutResId, List<TodayMessageModel> data) {
        super(layoutResId, data);
        // The item count is taken once here, so data must not be null, and later changes to the
        // list leave this value as it was.
        size = data.size();

    }

    @Override
    protected void convert(CustomViewHolder helper, TodayMessageModel item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_content, item.getSummary());
        helper.setImageToImageView(R.id.iv_img, item.getThumbnail(), 5);

    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
