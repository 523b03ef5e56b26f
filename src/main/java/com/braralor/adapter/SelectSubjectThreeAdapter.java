/*
 * Fills each row of a majors list with the major's name and its two subject texts, taken straight
 * from the item's getters. Rows come from the adapter_select_three_subject layout, and the
 * overridden createBaseViewHolder makes the base quick adapter pass convert a CustomViewHolder.
 */
package com.braralor.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.RegionBean;

import java.util.List;

/**
 * 专业选科公共部分
 */
public class SelectSubjectThreeAdapter extends BaseQuickAdapter<RegionBean.MajorsBean, CustomViewHolder> {

    public SelectSubjectThreeAdapter(List<RegionBean.MajorsBean> list) {
        super(R.layout.adapter_select_three_subject, list);
    }

    @Override
    protected void convert(CustomViewHolder helper, final RegionBean.MajorsBean item) {
        TextView major_name =  helper.getView(R.id.major_name);
        TextView major_subject1 =  helper.getView(R.id.major_subject1);
        TextView major_subject2 =  helper.getView(R.id.major_subject2);
        major_name.setText(item.getMajor_name());
        major_subject1.setText(item.getMajor_subject1());
        major_subject2.setText(item.getMajor_subject2());
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
