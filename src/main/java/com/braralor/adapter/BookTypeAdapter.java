/*
 * Binds study-stage subject entries to rows that show only the subject name, using a layout id
 * chosen by the caller.
 */
package com.braralor.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.SearchConditionBean;

import java.util.List;

public class BookTypeAdapter extends BaseQuickAdapter<SearchConditionBean.StudyStageSubjectsBean, CustomViewHolder> {

    public BookTypeAdapter(int layoutResId, List<SearchConditionBean.StudyStageSubjectsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, SearchConditionBean.StudyStageSubjectsBean item) {
        // The supplied layout must contain a TextView with id subject, or this lookup fails on
        // bind.
        TextView text = helper.getView(R.id.subject);
        text.setText(item.getSubjectName());
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
