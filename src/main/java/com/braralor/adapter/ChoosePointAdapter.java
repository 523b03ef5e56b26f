/*
 * Shows each subject as a row holding its name and a nested list of knowledge points that the user
 * can tick on or off. The outer getView builds a fresh CheckPointAdapter over the subject's point
 * list each time it binds a row. Point selections therefore live on the ListKnoPointBean objects
 * themselves, not in the adapters. Each tap flips one point's selected flag, redraws the nested
 * list and reports how many points in that subject are now selected to the listener set through
 * setOnSelectPointsListener. getPoints walks every subject to collect the ids of all selected
 * points.
 */
package com.braralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.model.jsonbean.TaskSubjectsPoints;
import com.braralor.viewholder.ChoosePointViewHolder;
import com.braralor.viewholder.PointViewHolder;
import com.braralor.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * description：选择考点的自定义adapter
 */
public class ChoosePointAdapter extends BaseAdapter {
    /**
     * Subjects to display; getCount, getView and getPoints read it directly, so it must not be
     * null.
     */
    private List<TaskSubjectsPoints> list;
    private Context context;
    /**
     * Holds the nested adapter created by the most recent getView call; it is replaced on every
     * bind.
     */
    private CheckPointAdapter adapter;
    private OnSelectPointsListener onSelectPointsListener;
    /**
     * Result buffer for getPoints; callers get this same list object each time, and the next call
     * clears and refills it.
     */
    private ArrayList<String> pointIds = new ArrayList<>();
    public ChoosePointAdapter(Context context, List<TaskSubjectsPoints> list){
        this.context = context;
        this.list = list;
    }
    /**
     * Replaces the context and subject list, then asks the attached list view to rebind every row.
     */
    public void update(Context context,List<TaskSubjectsPoints> list){
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the selected-point ids from the selected flags, in subject order and then point
     * order, skipping a subject whose point list is null or empty. An id already added is not
     * added again, so a point shared by two subjects appears once; e.g. subject A with selected p1
     * and p2 and subject B with selected p2 yield [p1, p2].
     */
    public ArrayList<String> getPoints(){
        // Clearing first keeps ids from an earlier call from lingering after points are
        // unselected.
        if (pointIds != null && pointIds.size() > 0){
            pointIds.clear();
        }
        for (int i=0;i<list.size();i++){
            List<TaskSubjectsPoints.ListKnoPointBean> pointsList = list.get(i).getListKnoPoint();
            if (pointsList != null && pointsList.size() > 0){
                for (int j=0;j<pointsList.size();j++){
                    String pointId = pointsList.get(j).getPointId();
                    if (pointsList.get(j).isSelected() && !pointIds.contains(pointId)){
                        pointIds.add(pointId);
                    }
                }
            }
        }
        return pointIds;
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
        ChoosePointViewHolder holder;
        // Inflates with a null parent and caches the view lookups in a holder tag, so recycled
        // rows skip findViewById.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_choose_point_item,null);
            holder = new ChoosePointViewHolder();
            holder.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
            holder.lv_check_point = (MyListView) convertView.findViewById(R.id.lv_check_point);
            convertView.setTag(holder);
        }else {
            holder = (ChoosePointViewHolder)convertView.getTag();
        }
        holder.tv_subject.setText(list.get(position).getSubjectName());
        // A new nested adapter per bind makes a recycled row show the points of its current
        // subject.
        adapter = new CheckPointAdapter(context, list.get(position).getListKnoPoint());
        holder.lv_check_point.setAdapter(adapter);
        return convertView;
    }

    /**
     * 内部类adapter
     */
    class CheckPointAdapter extends BaseAdapter{
        private Context context;
        private List<TaskSubjectsPoints.ListKnoPointBean> checkBeanList;
        /**
         * Number of selected points in this subject, recounted from scratch on every tap.
         */
        private int select_count = 0;

        public CheckPointAdapter(Context context, List<TaskSubjectsPoints.ListKnoPointBean> checkBeanList){
            this.context = context;
            this.checkBeanList = checkBeanList;
        }
        public void update(Context context,List<TaskSubjectsPoints.ListKnoPointBean> checkBeanList){
            this.context = context;
            this.checkBeanList = checkBeanList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A subject with a null point list shows no rows instead of failing.
            return checkBeanList == null ? 0 : checkBeanList.size();
        }
        @Override
        public Object getItem(int position) {
            return checkBeanList.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PointViewHolder holder;
            if (convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.lv_check_point_item,null);
                holder = new PointViewHolder();
                holder.img_checkbox = (ImageView) convertView.findViewById(R.id.img_checkbox);
                holder.tv_point = (TextView) convertView.findViewById(R.id.tv_point);
                holder.ll_check = (LinearLayout) convertView.findViewById(R.id.ll_check);
                convertView.setTag(holder);
            }else {
                holder = (PointViewHolder)convertView.getTag();
            }
            // The icon is chosen from the bean's flag on every bind, so recycled rows never keep a
            // stale check state.
            if (checkBeanList.get(position).isSelected()){
                holder.img_checkbox.setBackground(context.getResources().getDrawable(R.mipmap.choosed));
            }else {
                holder.img_checkbox.setBackground(context.getResources().getDrawable(R.mipmap.not_choose));
            }
            // The listener captures this position and is set anew on each bind, so a recycled row
            // acts on its current point.
            holder.ll_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset before recounting, because the count covers the whole subject rather
                    // than the change made by this tap.
                    select_count = 0;
                    if (checkBeanList.get(position).isSelected()){
                        checkBeanList.get(position).setSelected(false);
                    }else {
                        checkBeanList.get(position).setSelected(true);
                    }
                    // Redraws first so the tapped icon updates, then loops over all points; e.g.
                    // three points with two selected report 2.
                    notifyDataSetChanged();
                    for (int i=0;i<checkBeanList.size();i++){
                        if (checkBeanList.get(i).isSelected()){
                            select_count++;
                        }
                    }
                    onSelectPointsListener.onSelectcount(select_count);
                }
            });
            holder.tv_point.setText(checkBeanList.get(position).getPointName());
            return convertView;
        }
    }
    public void setOnSelectPointsListener(OnSelectPointsListener onSelectPointsListener){
        this.onSelectPointsListener = onSelectPointsListener;
    }
    /**
     * Receives the number of selected points within the one subject whose point was just tapped,
     * not the total across subjects.
     */
    public interface OnSelectPointsListener{
        void onSelectcount(int count);
    }

}
