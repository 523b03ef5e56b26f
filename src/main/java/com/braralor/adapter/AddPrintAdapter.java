/*
 * Shows each WindowSubjects as a grid cell with its name, red with white text when selected and
 * gray otherwise, and flips the selection flag on a tap. The flag is written into the objects of
 * the held list, so getList returns that same list with the current choices and no other selection
 * state exists.
 */
package com.braralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braralor.R;
import com.braralor.model.WindowSubjects;
import com.braralor.viewholder.WindowGridViewHolder;

import java.util.List;

/**
 * Subject grid of the add-print screen. A tap on a cell toggles that subject's selection, which
 * the screen reads back through getList.
 */
public class AddPrintAdapter extends BaseAdapter {

    private Context context;

    private List<WindowSubjects> list;

    public AddPrintAdapter(Context context, List<WindowSubjects> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces context and list by reference and redraws; taps from then on toggle flags in the
     * new list.
     */
    public void update(Context context, List<WindowSubjects> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    public List<WindowSubjects> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        WindowGridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.window_gv_item, null);
            holder = new WindowGridViewHolder();
            holder.tv_subject_name = convertView.findViewById(R.id.tv_subject_name);
            convertView.setTag(holder);
        } else {
            holder = (WindowGridViewHolder) convertView.getTag();
        }
        WindowSubjects subject = list.get(i);
        holder.tv_subject_name.setText(subject.getName());
        // Both branches set background and text color, since a recycled cell keeps the previous
        // subject's look.
        if (subject.isSelected()) {
            holder.tv_subject_name.setBackgroundResource(R.drawable.red_border_round_angle_btn_bg);
            holder.tv_subject_name.setTextColor(context.getResources().getColor(R.color.mywhitecolor));
        } else {
            holder.tv_subject_name.setBackgroundResource(R.drawable.gray_border_round_angle_btn_bg);
            holder.tv_subject_name.setTextColor(context.getResources().getColor(R.color.gray_font_color_3));
        }
        // The listener is set on every bind so a recycled cell toggles the subject now at this
        // position; e.g. tapping an unselected cell sets its flag true, and the full redraw paints
        // it red.
        holder.tv_subject_name.setOnClickListener(v -> {
            subject.setSelected(!subject.isSelected());
            notifyDataSetChanged();
        });
        return convertView;
    }
}
