/*
 * Lists a course's sub-courses as rows showing their 1-based number, red when the entry's select
 * flag is set and dark gray otherwise. The context comes from setAdapter, not a constructor, so it
 * must be set before the first row is inflated; setList swaps the list without redrawing, while
 * update also redraws.
 */
package com.braralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braralor.model.KechengInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Chapter list of a course video: one numbered row per chapter, the selected one in red.
 */
public class VideoMuluAdapter extends BaseAdapter {

    private Context context;

    /**
     * Starts empty, so getCount is 0 until a list is set.
     */
    private List<KechengInfo.DataBean.ResultBean.ListSubCourseBean> list = new ArrayList<>();

    public void setAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<KechengInfo.DataBean.ResultBean.ListSubCourseBean> list) {
        this.list = list;
    }

    public void update(List<KechengInfo.DataBean.ResultBean.ListSubCourseBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // The root of simple_list_item_1 is the TextView itself, so the row is cast directly;
        // position 0 shows "1".
        TextView text = (TextView) convertView;
        text.setText(String.valueOf(position + 1));
        text.setTextColor(list.get(position).isSelect() ? Color.RED : Color.DKGRAY);
        return convertView;
    }
}
