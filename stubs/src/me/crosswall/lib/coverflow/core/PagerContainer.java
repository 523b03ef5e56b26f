// Stand-in for CoverFlow (not served by any registry): only the members this app calls.
package me.crosswall.lib.coverflow.core;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * FrameLayout around a (support) ViewPager that may be narrower than the container, so the
 * neighbouring pages show beside it. The pager is the ViewPager child from the layout, or one
 * created here (filling the container) when the layout has none. Touches anywhere in the
 * container are passed to the pager.
 */
public class PagerContainer extends FrameLayout {
    private ViewPager pager;
    private final Point touchDown = new Point();

    public PagerContainer(Context context) {
        this(context, null);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findOrCreatePager();
    }

    public ViewPager getViewPager() {
        return findOrCreatePager();
    }

    private ViewPager findOrCreatePager() {
        if (pager == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof ViewPager) {
                    pager = (ViewPager) child;
                    break;
                }
            }
            if (pager == null) {
                pager = new ViewPager(getContext());
                pager.setId(View.generateViewId());
                addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            pager.setClipChildren(false);
        }
        return pager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ViewPager p = findOrCreatePager();
        // A gesture that starts outside the (narrower) pager is moved so that it starts at the
        // pager's centre, keeping its movement.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchDown.set((int) ev.getX(), (int) ev.getY());
        }
        ev.offsetLocation(p.getWidth() / 2f - touchDown.x, p.getHeight() / 2f - touchDown.y);
        return p.dispatchTouchEvent(ev);
    }
}
