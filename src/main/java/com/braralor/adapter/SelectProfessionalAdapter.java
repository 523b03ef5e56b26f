/*
 * Lists majors to choose from, one select_privile_adapter row per MajorsBean, showing each major's
 * name through CustomViewHolder.
 */
package com.braralor.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.RegionBean;

import java.util.List;

public class SelectProfessionalAdapter extends BaseQuickAdapter<RegionBean.MajorsBean, CustomViewHolder> {
    public SelectProfessionalAdapter(List<RegionBean.MajorsBean> data) {
        super(R.layout.select_privile_adapter, data);
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }

    @Override
    protected void convert(CustomViewHolder helper, RegionBean.MajorsBean item) {
        TextView name = helper.getView(R.id.name);
        // The row text is the bean's major_name value as given.
        name.setText(item.getMajor_name());
    }
}
