package com.braralor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;

import java.util.List;

/**
 * Uses the fixed adapter_errror_center layout and CustomViewHolder. The String items are not
 * written into the row.
 */
public class ErrorCenterAdapter extends BaseQuickAdapter<String, CustomViewHolder> {
    public ErrorCenterAdapter(List<String> data) {
        super(R.layout.adapter_errror_center, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, String item) {

    }
    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
