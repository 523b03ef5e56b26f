/*
 * Builds each row in code: its 1-based position as label and a delete button shown only for the
 * open row. openPosition is the only state, -1 means no row is open and at most one row is open; a
 * row tap flips it, redraws, then tells the swipe listener which row was tapped.
 */
package com.braralor.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braralor.model.jsonbean.PrictiseTaskBean;

import java.util.List;

/**
 * A list of practice tasks. Tapping a row opens or closes its menu (onSwipeMenuLayout), whose
 * delete button reports onDeleteClick.
 */
public class PrictiseTaskAdapter extends BaseAdapter {

    public interface onDeleteClickListener {
        void onDeleteClick(int position);
    }

    public interface onSwipeMenuLayoutListener {
        void onSwipeMenuLayout(int position);
    }

    private Context context;
    private List<PrictiseTaskBean.PTasksBean> list;
    private int openPosition = -1;
    private onDeleteClickListener deleteClickListener;
    private onSwipeMenuLayoutListener swipeMenuLayoutListener;

    public PrictiseTaskAdapter(Context context, List<PrictiseTaskBean.PTasksBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnDeleteClickListener(onDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    public void setOnSwipeMenuLayoutListener(onSwipeMenuLayoutListener listener) {
        this.swipeMenuLayoutListener = listener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are built new on each call and convertView is ignored, so the delete button's
        // visibility is always recomputed from openPosition.
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        // 1-based label: row 0 shows "1".
        title.setText(String.valueOf(position + 1));
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView delete = new TextView(context);
        delete.setText("删除");
        delete.setVisibility(position == openPosition ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            if (deleteClickListener != null) {
                // Only the position is reported; removing the item and refreshing the list are
                // left to the listener.
                deleteClickListener.onDeleteClick(position);
            }
        });
        row.addView(delete);
        row.setOnClickListener(v -> {
            // Tapping the open row closes it, tapping another opens that one instead: with row 2
            // open, a tap on row 2 gives -1 and a tap on row 4 gives 4.
            openPosition = openPosition == position ? -1 : position;
            notifyDataSetChanged();
            if (swipeMenuLayoutListener != null) {
                swipeMenuLayoutListener.onSwipeMenuLayout(position);
            }
        });
        return row;
    }
}
