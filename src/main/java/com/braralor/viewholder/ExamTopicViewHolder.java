package com.braralor.viewholder;

import android.widget.TextView;

/**
 * Row holder of the question type list on the exam detail screen (ExamDetailLVTopicAdapter).
 */
public class ExamTopicViewHolder {

    public TextView topic_type, topic_count, topic_score, topic_myscore;
}
