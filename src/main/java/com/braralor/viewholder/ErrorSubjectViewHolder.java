/*
 * Plain holder of public view references for one row: five text views and one cover image.
 */
package com.braralor.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 错题解析
 */
public class ErrorSubjectViewHolder {
    public TextView print_text,error_subject_name,error_count,error_point_count,error_jump_btn;
    public ImageView img_subject_cover;
}
