/*
 * Feeds a ListView with one row per question-type score entry of an exam detail, showing the type
 * name, question count, total score and the student's score. The constructor or update supplies
 * the context and list, and update also calls notifyDataSetChanged so the list redraws. getView
 * inflates lv_topic_item only when no recycled view is passed in, keeps its four TextViews in a
 * holder stored as the view's tag, and refills the text from position i on every call.
 */
package com.braralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.model.jsonbean.ExamDetailBean;
import com.braralor.viewholder.ExamTopicViewHolder;

import java.util.List;

public class ExamDetailLVTopicAdapter extends BaseAdapter {
    private Context context;
    private List<ExamDetailBean.QuestTypeScoresBean> list;

    public ExamDetailLVTopicAdapter(Context context, List<ExamDetailBean.QuestTypeScoresBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps in a new context and list reference and asks the ListView to redraw from them.
     */
    public void update(Context context,List<ExamDetailBean.QuestTypeScoresBean> list){
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so an id names a different entry once the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ExamTopicViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.lv_topic_item, null);
            holder = new ExamTopicViewHolder();
            holder.topic_type = (TextView) view.findViewById(R.id.topic_type);
            holder.topic_count = (TextView) view.findViewById(R.id.topic_count);
            holder.topic_score = (TextView) view.findViewById(R.id.topic_score);
            holder.topic_myscore = (TextView) view.findViewById(R.id.topic_myscore);
            view.setTag(holder);
        } else {
            // A recycled view carries the holder that the inflate branch set as its tag, so no
            // findViewById lookups are repeated.
            holder = (ExamTopicViewHolder) view.getTag();
        }
        holder.topic_type.setText(list.get(i).getName());
        // A count of 5 shows "5题", and both score lines are labelled and end in 分.
        holder.topic_count.setText(list.get(i).getTotalCount() + "题");
        holder.topic_score.setText("总分值：" + list.get(i).getTotalScore() + "分");
        holder.topic_myscore.setText("我的得分：" + list.get(i).getStudentTotalScore() + "分");
        return view;
    }
}
