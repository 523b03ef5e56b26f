package com.braralor.viewholder;

import android.widget.TextView;

/**
 * Row holder of the subject grids in the popup windows (AllWindowGridViewAdapter,
 * AnswerDeviceAdapter).
 */
public class WindowGridViewHolder {

    public TextView tv_subject_name;
}
