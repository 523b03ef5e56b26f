/*
 * Lists subject names in a grid for choosing a subject, with one text cell per entry. A recycled
 * cell reuses the holder stored in its tag.
 */
package com.braralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.model.SubjectBean;

import java.util.List;

/**
 * 自由组卷，选择科目
 */

public class ExamSubjectsAdapter extends BaseAdapter {
    private Context context;
    private List<SubjectBean> subjectBeanList;

    public ExamSubjectsAdapter(Context context, List<SubjectBean> subjectBeanList) {
        this.context = context;
        this.subjectBeanList = subjectBeanList;
    }

    public void update(List<SubjectBean> subjectBeanList) {
        // The list is kept by reference and the grid redraws at once; a null list shows an empty
        // grid through getCount.
        this.subjectBeanList = subjectBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return subjectBeanList == null ? 0 : subjectBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return subjectBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // The holder lookup happens only once per inflated view; a recycled view carries its
        // TextView reference in its tag.
        SubjectsViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gv_subjects_item, null);
            holder = new SubjectsViewHolder();
            holder.exam_subject = (TextView) view.findViewById(R.id.exam_subject);
            view.setTag(holder);
        } else {
            holder = (SubjectsViewHolder) view.getTag();
        }

        String subjectName = subjectBeanList.get(i).getSubjectName();

        // The text is set on every bind, so a recycled cell never shows the previous subject.
        holder.exam_subject.setText(subjectName);

        return view;
    }

    class SubjectsViewHolder {
        TextView exam_subject;
    }


}
