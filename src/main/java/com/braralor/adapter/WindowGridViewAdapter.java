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
 * Grid adapter for the subject chips of the practice task screen. Each cell shows the subject's
 * name, with a red background and white text when selected and a gray background otherwise.
 */
public class WindowGridViewAdapter extends BaseAdapter {

    private Context context;

    private List<WindowSubjects> list;

    public WindowGridViewAdapter(Context context, List<WindowSubjects> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps both the context and the list, then redraws. Selection flags changed on the same list
     * show only after this or another notifyDataSetChanged.
     */
    public void update(Context context, List<WindowSubjects> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        WindowGridViewHolder holder = null;
        // Inflates only when no recycled cell is offered; the holder kept as the view's tag lets
        // reused cells skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.window_gv_item, null);
            holder = new WindowGridViewHolder();
            holder.tv_subject_name = convertView.findViewById(R.id.tv_subject_name);
            convertView.setTag(holder);
        } else {
            holder = (WindowGridViewHolder) convertView.getTag();
        }
        holder.tv_subject_name.setText(list.get(i).getName());
        // Both branches set the background and the text color, because a recycled cell still
        // carries the previous item's styling.
        if (list.get(i).isSelected()) {
            holder.tv_subject_name.setBackgroundResource(R.drawable.red_border_round_angle_btn_bg);
            holder.tv_subject_name.setTextColor(context.getResources().getColor(R.color.mywhitecolor));
        } else {
            holder.tv_subject_name.setBackgroundResource(R.drawable.gray_border_round_angle_btn_bg);
            holder.tv_subject_name.setTextColor(context.getResources().getColor(R.color.gray_font_color_3));
        }
        return convertView;
    }
}
