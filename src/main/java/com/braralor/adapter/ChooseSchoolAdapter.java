package com.braralor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braralor.model.jsonbean.SchoolBean;

import java.util.List;

/**
 * The school search results of ChooseSchoolActivity: one line with the school's name per row.
 */
public class ChooseSchoolAdapter extends BaseQuickAdapter<SchoolBean.ListBean, BaseViewHolder> {

    public ChooseSchoolAdapter(List<SchoolBean.ListBean> data) {
        super(android.R.layout.simple_list_item_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolBean.ListBean item) {
        helper.setText(android.R.id.text1, item.getName());
    }
}
