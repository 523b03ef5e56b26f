/*
 * getView inflates a row once per recycled cell, writes the unit name, then sorts that unit's
 * chapter list by position and hands it to a fresh nested vertical list. update replaces the whole
 * unit list and redraws. A null unit list counts as empty.
 */
package com.braralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braralor.R;
import com.braralor.model.jsonbean.BookCategoryBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * List adapter for book units. Each row shows a unit name and its nested chapter list.
 */
public class BookCategoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null. getCount treats null as zero rows.
     */
    private List<BookCategoryBean> categoryBeanList;

    public BookCategoryAdapter(Context context, List<BookCategoryBean> categoryBeanList) {
        this.context = context;
        this.categoryBeanList = categoryBeanList;
    }

    /**
     * Only the list is replaced. The context stays the one given at construction.
     */
    public void update(List<BookCategoryBean> categoryBeanList) {
        this.categoryBeanList = categoryBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categoryBeanList == null ? 0 : categoryBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return categoryBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        MuluViewHolder holder = null;
        // A new cell gets its unit label and nested list cached in a holder stored as the view
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_homework_categries_item, null);
            holder = new MuluViewHolder();
            holder.tv_unit = convertView.findViewById(R.id.tv_unit);
            holder.lv_chapeters = convertView.findViewById(R.id.lv_chapeters);
            convertView.setTag(holder);
        } else {
            holder = (MuluViewHolder) convertView.getTag();
        }

        holder.tv_unit.setText(categoryBeanList.get(i).getUnit_name());

        // The sort works in place on the bean's own children list, so the stored order changes and
        // is re-sorted on each bind.
        List<BookCategoryBean.ChildrenBean> children = categoryBeanList.get(i).getChildren();
        if (children != null) {
            Collections.sort(children, new SortComparator());
        }
        // A new layout manager and child adapter are created on every bind, because a recycled
        // nested list may still hold another unit's chapters.
        holder.lv_chapeters.setLayoutManager(new LinearLayoutManager(context));
        holder.lv_chapeters.setAdapter(new BookCategoryChildrenAdapter(children));

        return convertView;
    }

    class MuluViewHolder {
        private TextView tv_unit;

        private RecyclerView lv_chapeters;


    }


    /**
     * Orders chapters by ascending position, comparing with greater and less than rather than
     * subtracting, so large values cannot overflow. For example, positions 3, 1 and 2 sort to 1, 2
     * and 3. Equal positions compare as 0, and since the sort is stable, tied chapters keep their
     * original relative order.
     */
    public class SortComparator implements Comparator<BookCategoryBean.ChildrenBean> {

        @Override
        public int compare(BookCategoryBean.ChildrenBean t1, BookCategoryBean.ChildrenBean t2) {

            if (t1.getPosition() > t2.getPosition()) {
                return 1;
            } else if (t1.getPosition() < t2.getPosition()) {
                return -1;
            }
            return 0;
        }
    }
}
