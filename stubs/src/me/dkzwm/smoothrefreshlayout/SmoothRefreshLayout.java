// Stand-in for SmoothRefreshLayout (old package; not served by any registry): only the members this app calls.
package me.dkzwm.smoothrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container. Pulling the content down while it is scrolled to the top moves it
 * (and the header view above it) down; releasing past the header height (at least 64dp) starts a
 * refresh: the content stays open and {@link OnRefreshListener#onRefreshBegin(boolean)} is called
 * with true. {@link #refreshComplete()} closes it again.
 */
public class SmoothRefreshLayout extends FrameLayout {
    /** Refresh callbacks. */
    public interface OnRefreshListener {
        void onRefreshBegin(boolean isRefresh);

        void onRefreshComplete(boolean isSuccessful);
    }

    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private final float minTrigger;
    private View header;
    private OnRefreshListener listener;
    private int mode;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float offset;
    private ValueAnimator settle;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minTrigger = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        // The mode is stored but never read, so pulling down always starts a refresh and there is
        // no load-more. In the library, the mode chooses refresh, load-more, both or neither.
        this.mode = mode;
    }

    public void setHeaderView(View headerView) {
        if (header != null) {
            removeView(header);
        }
        header = headerView;
        if (header != null) {
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            applyOffset(offset);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends the refresh and closes the header. */
    public void refreshComplete() {
        boolean wasRefreshing = refreshing;
        refreshing = false;
        animateTo(0);
        if (wasRefreshing && listener != null) {
            listener.onRefreshComplete(true);
        }
    }

    private View content() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != header) {
                return child;
            }
        }
        return null;
    }

    private float trigger() {
        return Math.max(minTrigger, header == null ? 0 : header.getHeight());
    }

    private boolean contentAtTop() {
        View content = content();
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && contentAtTop()) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && contentAtTop()) {
                    dragging = true;
                    downY = ev.getY();
                }
                if (dragging) {
                    cancelSettle();
                    applyOffset(Math.max(0, (ev.getY() - downY) * DRAG_RATE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= trigger()) {
                        refreshing = true;
                        animateTo(trigger());
                        if (listener != null) {
                            listener.onRefreshBegin(true);
                        }
                    } else {
                        animateTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void cancelSettle() {
        if (settle != null) {
            settle.cancel();
            settle = null;
        }
    }

    private void animateTo(float target) {
        cancelSettle();
        if (offset == target) {
            applyOffset(target);
            return;
        }
        settle = ValueAnimator.ofFloat(offset, target);
        settle.setDuration(200);
        settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        settle.start();
    }

    private void applyOffset(float newOffset) {
        offset = newOffset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.setTranslationY(offset - header.getHeight());
            header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
    }
}
