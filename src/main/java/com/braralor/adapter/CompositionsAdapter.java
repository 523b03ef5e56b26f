/*
 * Binds SupportStudent list entries the same way as the composition list: title, intro and the
 * collect, view and like counts go into the same view IDs, so one item layout with those IDs
 * serves both adapters.
 */
package com.braralor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.SupportStudent;

import java.util.List;

public class CompositionsAdapter extends BaseQuickAdapter<SupportStudent.DataBean.ListBean, CustomViewHolder> {

    public CompositionsAdapter(int layoutResId, List<SupportStudent.DataBean.ListBean> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(CustomViewHolder helper, SupportStudent.DataBean.ListBean item) {

        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_content, item.getIntro());
        // Each count gets its unit text appended, and a zero still renders, for example a view
        // count of 0 shows as "0人阅读".
        helper.setText(R.id.tv_collect_num, item.getCollect() + "人收藏");
        helper.setText(R.id.tv_read_num, item.getView() + "人阅读");
        helper.setText(R.id.tv_zan_num, item.getLike() + "人点赞");

    }
    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }


}
