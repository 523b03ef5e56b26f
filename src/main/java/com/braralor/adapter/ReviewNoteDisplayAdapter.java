/*
 * Reports one cell per ListBean of a replaceable, possibly null list; update swaps the list and
 * redraws.
 */
package com.braralor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braralor.model.ReviewNoteDisplayBean;

import java.util.List;

/**
 * Grid of the subjects of the review book, one cell per subject.
 */
public class ReviewNoteDisplayAdapter extends BaseAdapter {

    private final Context context;
    private List<ReviewNoteDisplayBean.ListBean> list;

    public ReviewNoteDisplayAdapter(Context context, List<ReviewNoteDisplayBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void update(List<ReviewNoteDisplayBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells.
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
        // Returns the recycled view as is or a new empty TextView; no field of the ListBean is
        // read for the cell.
        return convertView != null ? convertView : new TextView(context);
    }
}
