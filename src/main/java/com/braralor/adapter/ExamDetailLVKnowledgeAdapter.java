/*
 * ListView adapter showing one text row per knowledge-point string. Rows follow the convertView
 * reuse pattern: a view is inflated only when none is recycled, its TextView is kept in a tag
 * holder, and later calls only rebind the text. update replaces the list and context, then tells
 * the ListView to redraw.
 */
package com.braralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.utils.CheckUtils;

import java.util.List;

public class ExamDetailLVKnowledgeAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;

    public ExamDetailLVKnowledgeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void update(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list yields no rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are just positions, so they do not stay the same for an item across an update.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ExamKnowledgeViewHolder holder = null;
        if (null == convertView) {
            // With a null parent, the row root's layout_* attributes are ignored when inflating.
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_knowlege_point_item, null);
            holder = new ExamKnowledgeViewHolder();
            holder.tv_point_distribution = (TextView) convertView.findViewById(R.id.tv_point_distribution);
            convertView.setTag(holder);
        } else {
            holder = (ExamKnowledgeViewHolder) convertView.getTag();
        }
        holder.tv_point_distribution.setText(CheckUtils.isEmptyString(list.get(position)));
        return convertView;
    }

    class ExamKnowledgeViewHolder {
        TextView tv_point_distribution;
    }
}
