/*
 * Fills a grid of subject cells from answer-detail entries, drawing each as selected (red
 * background, white text) or unselected (gray) from the entry's own flag. It reuses the grid cell
 * layout and holder type that the window grid adapter uses. update swaps the context and the list
 * and redraws. Recycled cells keep their holder in the view tag, so a lookup happens only when a
 * cell is first inflated. The list must be non-null, since getCount reads its size without a
 * check.
 */
package com.braralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.model.jsonbean.DetailsAnswerBean;
import com.braralor.viewholder.WindowGridViewHolder;

import java.util.List;

public class AnswerDeviceAdapter extends BaseAdapter {

    private Context context;

    /**
     * Stored by reference, and read on every getCount and getView call.
     */
    private List<DetailsAnswerBean.ListBean> list;

    public AnswerDeviceAdapter(Context context, List<DetailsAnswerBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Both the context and the list are replaced before notifying, so the cells inflated
     * afterwards use the new context.
     */
    public void update(Context context,List<DetailsAnswerBean.ListBean> list) {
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
        // Inflate only when the grid has no cell to recycle, and cache the text view so rebinding
        // skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.window_gv_item, null);
            holder = new WindowGridViewHolder();

            holder.tv_subject_name = convertView.findViewById(R.id.tv_subject_name);
            convertView.setTag(holder);
        } else {
            holder = (WindowGridViewHolder) convertView.getTag();
        }
        // The cell label is the entry's subject name, not a general name field.
        holder.tv_subject_name.setText(list.get(i).getSubjectName());

        // Each branch resets both the background and the text color, so a recycled cell never
        // keeps its previous selection look.
        if (list.get(i).isSelect()){
            holder.tv_subject_name.setBackgroundResource(R.drawable.red_border_round_angle_btn_bg);
            holder.tv_subject_name.setTextColor(context.getResources().getColor(R.color.mywhitecolor));
        }else {
            holder.tv_subject_name.setBackgroundResource(R.drawable.gray_border_round_angle_btn_bg);
            holder.tv_subject_name.setTextColor(context.getResources().getColor(R.color.gray_font_color_3));
        }
        return convertView;
    }
}
