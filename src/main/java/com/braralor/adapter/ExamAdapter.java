/*
 * Binds each exam project to the caller's layout: the project name, plus the subject and
 * original-paper counts formatted with Chinese labels and units.
 */
package com.braralor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.ExamProjectBean;

import java.util.List;

public class ExamAdapter extends BaseQuickAdapter<ExamProjectBean.ProjectsBean, CustomViewHolder> {

    public ExamAdapter(int layoutResId, List<ExamProjectBean.ProjectsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(CustomViewHolder helper, ExamProjectBean.ProjectsBean item) {
        String tv_name = item.getProjectName();
        // For example, subjectCount 6 and originalCount 2 give "科目：6科" and "原卷分析：2份".
        String timeText = "科目：" + item.getSubjectCount() + "科";
        String analysTime = "原卷分析：" + item.getOriginalCount() + "份";
        helper.setText(R.id.tv_exam_name, tv_name);
        helper.setText(R.id.tv_subjects_count, timeText);
        helper.setText(R.id.tv_analysis_count, analysTime);
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
