/*
 * Fills each directory row of the item_directory layout by writing the entry's name_content into
 * one text view; rows are created as CustomViewHolder.
 */
package com.braralor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.DirectoryBean;

import java.util.List;

public class DirectoryAdapter extends BaseQuickAdapter<DirectoryBean.ListBean, CustomViewHolder> {
    public DirectoryAdapter(List<DirectoryBean.ListBean> data) {
        super(R.layout.item_directory, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, DirectoryBean.ListBean item) {

        helper.setText(R.id.name_content, item.getName_content());
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }

}
