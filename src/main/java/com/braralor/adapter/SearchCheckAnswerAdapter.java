/*
 * Lists answer-check search results, one item_search_check row per list entry, showing only the
 * entry's project name through CustomViewHolder.
 */
package com.braralor.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.CABean;

import java.util.List;

public class SearchCheckAnswerAdapter extends BaseQuickAdapter<CABean.ResultModel.DataBean.ListBean, CustomViewHolder> {
    public SearchCheckAnswerAdapter(List<CABean.ResultModel.DataBean.ListBean> data) {
        super(R.layout.item_search_check, data);
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }

    @Override
    protected void convert(CustomViewHolder helper, CABean.ResultModel.DataBean.ListBean item) {
        String projectName = item.getProjectName();

        TextView exam_name = helper.getView(R.id.exam_name);

        // A null project name leaves the exam_name text empty.
        exam_name.setText(projectName);

    }
}
