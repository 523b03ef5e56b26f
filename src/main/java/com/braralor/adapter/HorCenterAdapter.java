/*
 * Builds rows from adapter_hor_center for a list of strings but binds nothing from each string, so
 * every row shows the layout as inflated and only the number of items decides how many rows
 * appear.
 */
package com.braralor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;

import java.util.List;

/**
 * 类描述：水平居中适配器
 */

public class HorCenterAdapter extends BaseQuickAdapter<String, CustomViewHolder> {

    public HorCenterAdapter(List<String> data) {
        super(R.layout.adapter_hor_center, data);
    }


    @Override
    protected void convert(CustomViewHolder helper, String item) {

    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
