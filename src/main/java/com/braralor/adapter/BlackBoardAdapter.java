/*
 * Binds each BlackBoardBean to a grid cell showing only its home image, loaded with Glide; the
 * list is fixed at construction and there is no update method.
 */
package com.braralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.braralor.R;
import com.braralor.model.BlackBoardBean;

import java.util.List;

/**
 * Blackboard grid of the older blackboard screen: the same cell as BlackBoardsAdapter's list
 * (layout_black_board_item, the entry's home image), for a GridView.
 */
public class BlackBoardAdapter extends BaseAdapter {

    private final Context context;
    private final List<BlackBoardBean> list;

    public BlackBoardAdapter(Context context, List<BlackBoardBean> list) {
        this.context = context;
        this.list = list;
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
        // A recycled cell is reused; inflating with parent and false takes the grid's layout
        // params without attaching the view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_black_board_item, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_black_board);
        // FIT_XY stretches the image to fill the cell whatever its aspect ratio; a new Glide load
        // into the same ImageView replaces the one a recycled cell started.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(list.get(position).getHomeImg()).into(image);
        return convertView;
    }
}
