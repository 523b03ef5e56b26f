/*
 * Feeds a list of question numbers for an answer-review screen, each cell reading like "3题". The
 * caller can swap the questions with update and move the highlight with updatePosition, and both
 * redraw every cell. Highlighting stays off until setChangeBg(true). After that, the cell at the
 * stored position gets a red background with white text, and every other cell gets the
 * gray-bordered style.
 */
package com.braralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.model.jsonbean.TitleDisplayBean;

import java.util.List;

/**
 * 自由练习答案解析列表
 */
public class TitleListAdapter extends BaseAdapter {
    private Context context;
    private List<TitleDisplayBean.QuestionsBean> list;
    /**
     * Index of the highlighted cell; it starts at the first question.
     */
    private int clickPostion = 0;
    private boolean isChangeBg = false;

    public TitleListAdapter(Context context, List<TitleDisplayBean.QuestionsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void update(List<TitleDisplayBean.QuestionsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void updatePosition(int position) {
        this.clickPostion = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no cells instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitleListAdapter.TitleListViewHolder holder;
        // Cells are recycled. A new cell inflates the layout and keeps its holder as the tag,
        // while a reused cell reads the holder back and skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gv_bottom_titlelist_item, null);
            holder = new TitleListAdapter.TitleListViewHolder();
            holder.title_no = (TextView) convertView.findViewById(R.id.title_no);
            convertView.setTag(holder);
        } else {
            holder = (TitleListAdapter.TitleListViewHolder) convertView.getTag();
        }
        holder.title_no.setText(list.get(position).getQuestionNum() + "题");
        // Both branches set the background and the text color, so a recycled cell never keeps
        // another position's highlight. With highlighting off, cells keep whatever style they
        // already have.
        if (isChangeBg) {
            if (position == clickPostion) {
                holder.title_no.setBackground(context.getResources().getDrawable(R.drawable.red_bg));
                holder.title_no.setTextColor(context.getResources().getColor(R.color.mywhitecolor));
            } else {
                holder.title_no.setBackground(context.getResources().getDrawable(R.drawable.gray_bounds_btn_white_solid));
                holder.title_no.setTextColor(context.getResources().getColor(R.color.gray_font_color_3));
            }
        }
        return convertView;
    }

    /**
     * This does not redraw the list. Call it before the list is shown, or follow it with update or
     * updatePosition.
     */
    public void setChangeBg(boolean b) {
        this.isChangeBg = b;
    }

    class TitleListViewHolder {
        private TextView title_no;
    }

}
