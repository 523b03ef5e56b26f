/*
 * Lists colleges in select_professiona_adapter rows, setting each college's name into the name
 * TextView. createBaseViewHolder makes the library build CustomViewHolder rows.
 */
package com.braralor.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.RegionBean;

import java.util.List;

/**
 * 类描述：专业adapter
 */

public class PopProfessionaAdapter extends BaseQuickAdapter<RegionBean.CollegesBean, CustomViewHolder> {


    public PopProfessionaAdapter(List<RegionBean.CollegesBean> data) {
        super(R.layout.select_professiona_adapter,data);
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }

    @Override
    protected void convert(CustomViewHolder helper, RegionBean.CollegesBean item) {
        TextView item_name = helper.getView(R.id.name);
        item_name.setText(item.getCollege_name());

    }


}
