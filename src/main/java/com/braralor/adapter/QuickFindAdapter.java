/*
 * Shows a list of chapters, each with a question-count label and a grid of its child entries built
 * by the nested SecondLevelAdapter. Tapping a grid cell, or the label of a chapter with no
 * children, passes a unit id and two question numbers to the TopicClickListener. update swaps the
 * whole list and redraws. Click handlers read the list when the tap happens, so they see whatever
 * list is current then. setTopicClickListener must be called before the first tap, since both
 * handlers call the listener directly.
 */
package com.braralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.model.jsonbean.QuickFindBean;
import com.braralor.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速查找列表适配器
 */

public class QuickFindAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied; it may be null, in which case the list shows no rows.
     */
    private List<QuickFindBean> list;
    private TopicClickListener topicClickListener;

    public QuickFindAdapter(Context context, List<QuickFindBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference and asks the attached list view to rebind every visible row.
     */
    public void update(List<QuickFindBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they change meaning when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        QFChapterViewHolder viewHolder;
        // Rows are recycled: a new row inflates the layout once and caches its two views in a
        // holder stored as the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_quickfind_item, null);
            viewHolder = new QFChapterViewHolder();
            viewHolder.gv_questions = (MyGridView) convertView.findViewById(R.id.gv_questions);
            viewHolder.tv_chapter = convertView.findViewById(R.id.tv_chapter);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (QFChapterViewHolder) convertView.getTag();
        }

        List<QuickFindBean.ChildrenBean> childrenBeanList = list.get(position).getChildren();
        // The label is the chapter's question number with 题 appended, for example "12" shows as
        // "12题".
        viewHolder.tv_chapter.setText(list.get(position).getQuestionNum()+"题");

        if (childrenBeanList!=null && childrenBeanList.size()>0){
            // A fresh grid adapter is set on every bind, because a recycled row may still show the
            // children of another chapter.
            SecondLevelAdapter adapter = new SecondLevelAdapter(childrenBeanList);
            viewHolder.gv_questions.setAdapter(adapter);

            /**
             * GirdView的条目点击事件
             */
            viewHolder.gv_questions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
                    // Position was captured at bind time, but the list and children are read again
                    // at tap time; the chapter's question number is sent as chapterNum beside the
                    // child's own unit id and number.
                    List<QuickFindBean.ChildrenBean> children = list.get(position).getChildren();
                    String unitId = children.get(childPosition).getUnitId();
                    String chapterNum = list.get(position).getQuestionNum();
                    String questionNum = children.get(childPosition).getQuestionNum();
                    topicClickListener.onTopicClick(unitId,chapterNum,questionNum);
                }
            });
        }else{
            // An empty adapter clears cells left over from whatever chapter the recycled row
            // showed before.
            List<QuickFindBean.ChildrenBean> temp = new ArrayList<>();
            SecondLevelAdapter adapter = new SecondLevelAdapter(temp);
            viewHolder.gv_questions.setAdapter(adapter);
        }

        /**
         * TextView的点击事件
         */
        viewHolder.tv_chapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<QuickFindBean.ChildrenBean> children = list.get(position).getChildren();
                //判断条目是否可以打开下级页面
                if (children==null || children.size()==0){
                    String unitId = list.get(position).getUnitId();
                    String questionNum = list.get(position).getQuestionNum();
                    topicClickListener.onTopicClick(unitId,questionNum,"null");
                }
            }
        });

        return convertView;
    }

    class QFChapterViewHolder {
        TextView tv_chapter;
        GridView gv_questions;
    }

    /**
     * GirdView的适配器
     */
    class SecondLevelAdapter extends BaseAdapter {
        /**
         * Children of one chapter; a null list yields an empty grid.
         */
        private List<QuickFindBean.ChildrenBean> childrenBeanList;

        public SecondLevelAdapter(List<QuickFindBean.ChildrenBean> childrenBeanList) {
            this.childrenBeanList = childrenBeanList;
        }

        @Override
        public int getCount() {
            return childrenBeanList == null ? 0 : childrenBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return childrenBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SecondLevelViewHolder viewHolder;
            if (convertView == null) {
                // Cells use the outer adapter's context and are recycled through the same
                // tag-holder scheme as the chapter rows.
                convertView = LayoutInflater.from(context).inflate(R.layout.gv_questions_item, null);
                viewHolder = new SecondLevelViewHolder();
                viewHolder.tv_question = convertView.findViewById(R.id.tv_question);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SecondLevelViewHolder) convertView.getTag();
            }

            // Each cell's text is the child's question number plus 题.
            if (childrenBeanList!= null && childrenBeanList.size()>0){
                viewHolder.tv_question.setText(childrenBeanList.get(position).getQuestionNum()+"题");
            }

            return convertView;
        }

        class SecondLevelViewHolder {
            TextView tv_question;
        }
    }

    /**
     * 设置题目点击监听
     */
    public void setTopicClickListener(TopicClickListener l){
        topicClickListener = l;
    }
    public interface TopicClickListener{
        /**
         * chapterNum is the parent chapter's question number; questionNum is the child's, or
         * "null" when a chapter without children was tapped.
         */
        void onTopicClick(String unitId,String chapterNum, String questionNum);
    }
}
