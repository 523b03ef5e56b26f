/*
 * Watches every touch passing through the layout without taking any. When a finger lifts more than
 * 60 dp below where it went down, no refresh is running and a listener is set, the view marks
 * itself refreshing and calls the listener. That flag blocks further triggers until
 * onHeaderRefreshComplete clears it.
 */
package com.braralor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Vertical layout that starts a header refresh when the user pulls down on it; the owner ends it
 * with onHeaderRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    private OnHeaderRefreshListener onHeaderRefreshListener;
    private boolean refreshing;
    /**
     * Y of the last ACTION_DOWN, measured from the top of this view.
     */
    private float downY;

    public PullToRefreshView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.onHeaderRefreshListener = listener;
    }

    public void onHeaderRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The whole action value is compared, so only plain down and up events are seen here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float pulled = event.getY() - downY;
            // The threshold in pixels follows density: 60 dp at density 3 is 180 px. An upward
            // swipe gives a negative distance and never triggers.
            if (!refreshing && pulled > 60 * getResources().getDisplayMetrics().density && onHeaderRefreshListener != null) {
                refreshing = true;
                onHeaderRefreshListener.onHeaderRefresh(this);
            }
        }
        // Every event still goes on to the children, so a pull also reaches whatever is inside.
        return super.dispatchTouchEvent(event);
    }
}
