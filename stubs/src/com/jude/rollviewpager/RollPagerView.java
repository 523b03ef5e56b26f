// Stand-in for RollViewPager (not served by any registry): only the members this app calls.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

/**
 * Auto-playing banner: an androidx ViewPager filling the view and a hint view (page dots) at the
 * bottom centre. Pages advance every {@link #PLAY_DELAY_MS} ms while the view is attached and not
 * being touched; a tap on a page is reported to the {@link OnItemClickListener}.
 */
public class RollPagerView extends RelativeLayout {
    /**
     * The delay is fixed in this stub; RollViewPager lets it be changed through setPlayDelay and
     * an XML attribute.
     */
    static final int PLAY_DELAY_MS = 3000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector tapDetector;
    private View hintView;
    private PagerAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private boolean attached;
    private boolean touching;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= count) {
                    next = adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).startPosition() : 0;
                    viewPager.setCurrentItem(next, false);
                } else {
                    viewPager.setCurrentItem(next, true);
                }
            }
            schedule();
        }
    };

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateHint();
            schedule();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes only reach RelativeLayout here; RollViewPager reads its play delay and hint
     * settings from them.
     */
    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView instanceof HintView) {
                    ((HintView) hintView).setCurrent(realPosition(position));
                }
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onItemClickListener != null && adapter != null && adapter.getCount() > 0) {
                    onItemClickListener.onItemClick(realPosition(viewPager.getCurrentItem()));
                }
                return false;
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            if (adapter instanceof LoopPagerAdapter) {
                viewPager.setCurrentItem(((LoopPagerAdapter) adapter).startPosition(), false);
            }
        }
        updateHint();
        schedule();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setHintView(HintView hint) {
        if (hintView != null) {
            removeView(hintView);
        }
        hintView = (View) hint;
        if (hintView != null) {
            // The hint always sits at the bottom centre with an 8 dp margin here; RollViewPager
            // places it by its hint gravity attribute.
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lp.addRule(CENTER_HORIZONTAL);
            lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
            addView(hintView, lp);
        }
        updateHint();
    }

    private int realPosition(int position) {
        if (adapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) adapter).toRealPosition(position);
        }
        return position;
    }

    private void updateHint() {
        if (hintView instanceof HintView) {
            int count = adapter == null ? 0
                    : adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getRealCount()
                    : adapter.getCount();
            ((HintView) hintView).setPageCount(count);
            ((HintView) hintView).setCurrent(count == 0 ? 0 : realPosition(viewPager.getCurrentItem()));
        }
    }

    private void schedule() {
        handler.removeCallbacks(advance);
        if (attached && !touching && adapter != null && adapter.getCount() > 1) {
            handler.postDelayed(advance, PLAY_DELAY_MS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            schedule();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            schedule();
        } else {
            handler.removeCallbacks(advance);
        }
    }
}
