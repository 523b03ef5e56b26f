/*
 * Shows each watermark bitmap bean as a thumbnail in an img_thumbnail_layout row, setting the
 * bean's bitmap directly into its ImageView with no placeholder or loading step.
 */
package com.braralor.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.WaterMarkBitmapBean;

import java.util.List;

public class ExmaImageDisplayAdapter extends BaseQuickAdapter<WaterMarkBitmapBean, CustomViewHolder> {

    public ExmaImageDisplayAdapter(List<WaterMarkBitmapBean> data) {
        super(R.layout.img_thumbnail_layout, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, WaterMarkBitmapBean item) {
        ImageView iv1 = helper.getView(R.id.img_thumbnail);
        iv1.setImageBitmap(item.getBitmap());

    }

}
