package com.braralor.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Card gallery: a ViewPager narrower than this view, so the neighbouring pages peek in at both
 * sides. Pages away from the centre are scaled down to Constant.GALLEY_SCALE_RATE. Touches on the
 * peeking parts are passed to the pager, so the whole width can be swiped.
 */
public class Gallery extends FrameLayout {

    private static final int SIDE_MARGIN_DP = 40;
    private static final int PAGE_MARGIN_DP = 8;

    private ViewPager mViewPager;

    public Gallery(Context context) {
        super(context);
        init(context);
    }

    public Gallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Gallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setClipChildren(false);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        mViewPager.setClipChildren(false);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(dp(PAGE_MARGIN_DP));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.leftMargin = dp(SIDE_MARGIN_DP);
        params.rightMargin = dp(SIDE_MARGIN_DP);
        addView(mViewPager, params);
        mViewPager.setPageTransformer(false, new ScalePageTransformer());
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events outside the pager (on the peeking pages) arrive here; hand them to the pager in
        // its own coordinates.
        MotionEvent pagerEvent = MotionEvent.obtain(event);
        pagerEvent.offsetLocation(-mViewPager.getLeft(), -mViewPager.getTop());
        boolean handled = mViewPager.dispatchTouchEvent(pagerEvent);
        pagerEvent.recycle();
        return handled;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Full size at the centre, shrinking linearly to GALLEY_SCALE_RATE one page away.
     */
    private static class ScalePageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            float minScale = Constant.GALLEY_SCALE_RATE;
            float scale;
            if (position < -1 || position > 1) {
                scale = minScale;
            } else {
                scale = minScale + (1 - minScale) * (1 - Math.abs(position));
            }
            VersionDiffUtils.scaleX(page, scale);
            VersionDiffUtils.scaleY(page, scale);
        }
    }
}
