/*
 * A ViewPager whose scrolling stays frozen until setScanScroll(true) is called, because scrollTo
 * does nothing while the flag is false. Its touch interception turns IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the superclass into a plain "not intercepted" result.
 */
package com.braralor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ImageViewPager extends ViewPager {

    private static final String TAG = "ImageViewPager";

    /**
     * Starts false, so a new pager ignores every scrollTo call made on it until the flag is
     * enabled.
     */
    private boolean isCanScroll = false;

    public ImageViewPager(Context context) {
        super(context);
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // A failed intercept counts as no interception, so the event goes on to the child
            // views.
            return false;
        }
        return result;
    }
    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        if (isCanScroll) {
            super.scrollTo(x, y);
        }
    }
}
