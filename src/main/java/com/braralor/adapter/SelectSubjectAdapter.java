/*
 * Binds each college entry to a row of a college list, showing its 1-based position, its name and
 * an underlined count of majors. The base quick adapter inflates adapter_select_subject and calls
 * convert for each bound row. The overridden createBaseViewHolder makes it build CustomViewHolder
 * instances.
 */
package com.braralor.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.RegionBean;

import java.util.List;

/**
 * 专业选科公共部分
 */
public class SelectSubjectAdapter extends BaseQuickAdapter<RegionBean.CollegesBean, CustomViewHolder> {

    public SelectSubjectAdapter(List<RegionBean.CollegesBean> list) {
        super(R.layout.adapter_select_subject, list);

    }

    @Override
    protected void convert(CustomViewHolder helper, final RegionBean.CollegesBean item) {
        TextView tvProfessionalNum =  helper.getView(R.id.tv_professional_num);
        TextView tvCollegeName =  helper.getView(R.id.college_name);
        TextView pos = helper.getView(R.id.pos);
        // Paint.setFlags replaces all paint flags at once, so anti-aliasing is turned back on in
        // the next step.
        tvProfessionalNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvProfessionalNum.getPaint().setAntiAlias(true);
        tvCollegeName.setText(item.getCollege_name());
        // Layout position is zero-based, so the first row shows 1. The int sum is done before the
        // string join, giving "1" rather than "01".
        pos.setText(helper.getLayoutPosition() + 1 + "");
        tvProfessionalNum.setText(item.getMajor_count() + "");

    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }

}
