package com.braralor.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * A review-note row: its cover, name, subject, page and publisher, and its two actions.
 */
public class SubjectRnViewHolder {
    public ImageView note_cover;
    public TextView addto_errornote, cancle, note_name, page_index, publish_info, subject;
}
