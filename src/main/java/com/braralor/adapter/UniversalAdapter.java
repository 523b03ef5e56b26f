package com.braralor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braralor.viewholder.ViewHolder;

import java.util.List;

/**
 * ListView/GridView adapter for one row layout: subclasses fill a row in update(holder, item,
 * position), looking up the row's views through the holder.
 */
public abstract class UniversalAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected List<T> list;
    private final int layoutId;

    public UniversalAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public abstract void update(ViewHolder holder, T item, int position);

    /**
     * Shows list from now on (the adapter keeps this list) and redraws the rows.
     */
    public void updateData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
        update(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
