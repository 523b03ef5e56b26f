/*
 * Binds book entries to grid cards that show a cover, a grade-and-publisher line and a
 * subject-and-volume line. A select-mode flag, changed through setSelectMode, makes every card
 * show a selection mark whose image follows the entry's isselected value; turning it off hides the
 * mark. Both update and setSelectMode call notifyDataSetChanged, so the grid redraws as soon as
 * either the list or the mode changes.
 */
package com.braralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braralor.R;
import com.braralor.model.jsonbean.BookDisplayerBean;

import java.util.List;

/**
 * 书籍列表，区分普通状态和选择状态
 */

public class BookGroupAdapter extends BaseAdapter {
    private Context context;
    private List<BookDisplayerBean.BooksBean> list;
    /**
     * Read on every bind; false hides the selection mark on all cards.
     */
    private boolean isSelectMode = false;

    public BookGroupAdapter(Context context, List<BookDisplayerBean.BooksBean> list) {
        this.context = context;
        this.list = list;
    }

    public void update(List<BookDisplayerBean.BooksBean> list) {
        // The list is kept by reference, so later edits the caller makes to it appear at the next
        // redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        // A recycled view brings its holder in its tag, so findViewById runs only once per
        // inflated view.
        GroupViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gv_bookgroup_item, null);
            holder = new GroupViewHolder();
            holder.img_book_cover = (ImageView) view.findViewById(R.id.img_book_cover);
            holder.tv_book_grade = (TextView) view.findViewById(R.id.tv_book_grade);
            holder.tv_book_subject = (TextView) view.findViewById(R.id.tv_book_subject);
            holder.select_img = (ImageView) view.findViewById(R.id.select_img);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        // Visibility is set in both branches, so a recycled card never keeps a mark from the other
        // mode.
        if (isSelectMode) {
            holder.select_img.setVisibility(View.VISIBLE);
            if (list.get(i).isselected()) {
                holder.select_img.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bookdisplay_selected));
            } else {
                holder.select_img.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bookdisplay_unselected));
            }
        } else {
            holder.select_img.setVisibility(View.GONE);
        }

        // Covers are cropped to fill and show a placeholder while loading, and the source data is
        // cached on disk.
        Glide.with(context).load(list.get(i).getCoverImage())
                .centerCrop()
                .placeholder(R.mipmap.anz)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.img_book_cover);
        holder.tv_book_grade.setText(list.get(i).getGradeName() + " - " + list.get(i).getPublisherName());
        holder.tv_book_subject.setText(list.get(i).getSubjectName() + " - " + list.get(i).getVolume());
        return view;
    }

    class GroupViewHolder {
        ImageView img_book_cover, select_img;
        TextView tv_book_grade, tv_book_subject;
    }

    public boolean isSelectMode() {
        return isSelectMode;
    }

    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
        notifyDataSetChanged();
    }
}
