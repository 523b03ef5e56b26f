/*
 * Binds each tutoring article in a list to a row showing its subject, creation time, title, intro,
 * and read, like and save counts. The caller supplies the row layout, which must contain every
 * view ID that convert writes to.
 */
package com.braralor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.SupportStudent;
import com.braralor.utils.Utils;

import java.util.List;

/**
 * 升学辅导全部文章
 */
public class SupportStudentAdapter extends BaseQuickAdapter<SupportStudent.DataBean.ListBean, CustomViewHolder> {
    public SupportStudentAdapter(int layoutResId, List<SupportStudent.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, SupportStudent.DataBean.ListBean item) {
        helper.setText(R.id.tv_kemu, item.getSubjectName());
        // The create time is made into a string before Utils.timeStamp2Date formats it as
        // year-month-day hour:minute.
        helper.setText(R.id.tv_time, Utils.timeStamp2Date("" + item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getIntro());
        // Each count is shown after its label and a run of spaces, for example a view count of 12
        // gives "阅读    12".
        helper.setText(R.id.tv_read, "阅读    " + item.getView());
        helper.setText(R.id.tv_zan, "赞    " + item.getLike());
        helper.setText(R.id.tv_collect, "收藏    " + item.getCollect());
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
