package com.braralor.viewholder;

import android.widget.TextView;

import com.braralor.widget.MyListView;

/**
 * A subject row of the knowledge-point picker: its name and its list of points.
 */
public class ChoosePointViewHolder {
    public TextView tv_subject;
    public MyListView lv_check_point;
}
