/*
 * Shows exam subject chips: the subject name, with the check background when isSelected is true
 * and the normal background otherwise. The background is set in both branches so a reused row
 * matches its own item. A change in selection appears only after the row is bound again.
 */
package com.braralor.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.ExampageMainBean;

import java.util.List;

/**
 * 类描述：左滑动当前科目
 */

public class PayTypChildadapter extends BaseQuickAdapter<ExampageMainBean.ExamSubjectsBean, CustomViewHolder> {

    public PayTypChildadapter(List<ExampageMainBean.ExamSubjectsBean> examSubjectsBeen) {
        super(R.layout.gv_item_of_project_child, examSubjectsBeen);
    }

    @Override
    protected void convert(CustomViewHolder helper, ExampageMainBean.ExamSubjectsBean item) {
        TextView tv_subjects = helper.getView(R.id.tv_subjects);
        tv_subjects.setText(item.getName());
        if (item.isSelected()) {
            tv_subjects.setBackgroundResource(R.drawable.project_table_adapter_check_bg);
        } else {
            tv_subjects.setBackgroundResource(R.drawable.project_table_adapter_normer_bg);
        }

    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
