/*
 * Shows each tutoring entry as a single image. convert passes the item's icon address to the
 * holder's setImageToUrl for iv_img, and the caller chooses the row layout. createBaseViewHolder
 * makes the base adapter build CustomViewHolder, which provides that method.
 */
package com.braralor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.SupportStudentFragmentModel;

import java.util.List;

/**
 * 升学辅导fragment
 */

public class SupportStudentFragmentAdapter extends BaseQuickAdapter<SupportStudentFragmentModel.DataBean.ListBean, CustomViewHolder> {
    public SupportStudentFragmentAdapter(int layoutResId, List<SupportStudentFragmentModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, SupportStudentFragmentModel.DataBean.ListBean item) {
        helper.setImageToUrl(R.id.iv_img, item.getIcon());
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
