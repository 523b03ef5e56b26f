package com.braralor.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A knowledge-point row: its check box, its name and the row that toggles it.
 */
public class PointViewHolder {
    public ImageView img_checkbox;
    public TextView tv_point;
    public LinearLayout ll_check;
}
