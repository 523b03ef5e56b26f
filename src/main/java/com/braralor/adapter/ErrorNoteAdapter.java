/*
 * Builds each row in code from a MasteringBean and passes taps out through two optional listeners.
 * whichlist, set with the list in the constructor or update, picks the mark button's label and is
 * handed back to the mark listener, so one callback can serve all three lists. The adapter changes
 * no data itself; the listeners decide what a tap does.
 */
package com.braralor.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braralor.model.ErrorNoteBean;

import java.util.List;

/**
 * One list of the error note (0 mastering, 1 wrong again, 2 mastered): each row shows the
 * point's name, a mark button (remove, for the mastered list) and a review button.
 */
public class ErrorNoteAdapter extends BaseAdapter {

    public interface OnMasteredClickedListener {
        void onMasteredClicked(int position, int whichlist);
    }

    public interface OnReviewClickListener {
        void onReviewClicked(String pointId);
    }

    private Context context;
    private List<ErrorNoteBean.MasteringBean> list;
    private int whichlist;
    private OnMasteredClickedListener onMasteredClickedListener;
    private OnReviewClickListener onReviewClickListener;

    public ErrorNoteAdapter(Context context, List<ErrorNoteBean.MasteringBean> list, int whichlist) {
        this.context = context;
        this.list = list;
        this.whichlist = whichlist;
    }

    public void update(Context context, List<ErrorNoteBean.MasteringBean> list, int whichlist) {
        this.context = context;
        this.list = list;
        this.whichlist = whichlist;
        notifyDataSetChanged();
    }

    public void setOnMasteredClickedListener(OnMasteredClickedListener listener) {
        this.onMasteredClickedListener = listener;
    }

    public void setOnReviewClickListener(OnReviewClickListener listener) {
        this.onReviewClickListener = listener;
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
        // A fresh row is built on each call and convertView is not reused, so nothing from an
        // earlier row carries over.
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in pixels, truncated: density 2.0 gives 24 px, 1.5 gives 18 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        TextView name = new TextView(context);
        name.setText(list.get(position).getPointName());
        // Width 0 with weight 1 gives the name all the space the two buttons leave, pushing them
        // to the row's end.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView mark = new TextView(context);
        mark.setText(whichlist == 2 ? "移除" : "已掌握");
        mark.setPadding(pad, 0, pad, 0);
        mark.setOnClickListener(v -> {
            if (onMasteredClickedListener != null) {
                onMasteredClickedListener.onMasteredClicked(position, whichlist);
            }
        });
        row.addView(mark);
        TextView review = new TextView(context);
        review.setText("查看");
        // The point id is read from the list at tap time, so after update it comes from the new
        // list at this position.
        review.setOnClickListener(v -> {
            if (onReviewClickListener != null) {
                onReviewClickListener.onReviewClicked(list.get(position).getPointId());
            }
        });
        row.addView(review);
        return row;
    }
}
