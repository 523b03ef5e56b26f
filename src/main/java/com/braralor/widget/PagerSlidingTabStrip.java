/*
 * setViewPager must come first, with a pager that already has an adapter: it registers the single
 * PageListener and rebuilds one TextView per page inside a horizontal LinearLayout. While the
 * pager scrolls, the listener writes the page and fraction into mCurrentPosition and
 * mCurrentPositionOffset, scrolls the strip to keep that tab in view and invalidates; onDraw then
 * reads the same two fields to place the indicator. onMeasure switches the tabs between weighted
 * and natural widths. The style setters reapply size and colors to the tabs that already exist.
 */
package com.braralor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Scrollable row of text tabs for a ViewPager: one tab per page (the adapter's page titles), an
 * indicator line under the current tab that follows the pager while it scrolls, and an optional
 * underline across the whole strip. Tapping a tab selects its page. When all tabs fit, they share
 * the width equally.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The only child of the scroll view; child i is the tab for page i, an index match that
     * onMeasure, onDraw and scrollToChild all depend on.
     */
    private final LinearLayout mTabsContainer;
    /**
     * Kept as one instance so setViewPager can remove it from an earlier pager before adding it to
     * a new one.
     */
    private final PageListener mPageListener = new PageListener();
    private final Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager mPager;
    private int mTabCount;
    /**
     * Page the indicator starts from; paired with mCurrentPositionOffset, the 0 to 1 fraction of
     * the way to the next page. Both are set by onPageScrolled and reset by notifyDataSetChanged.
     */
    private int mCurrentPosition;
    private float mCurrentPositionOffset;
    /**
     * Last x passed to scrollTo, so repeated scroll callbacks for the same target do not call it
     * again; starts at 0.
     */
    private int mLastScrollX;

    private int mIndicatorColor = 0xFF666666;
    private int mUnderlineColor = 0x1A000000;
    /**
     * These pixel sizes are filled in by the constructor from dp and sp values, and can be changed
     * by the setters below.
     */
    private int mIndicatorHeight;
    private int mUnderlineHeight;
    private int mScrollOffset;
    private int mTabPadding;
    private int mTabTextSize;
    private int mTabTextColor = 0xFF666666;
    /**
     * Starts equal to the unselected color, so the selected tab looks no different until
     * setSelectedTextColor is called.
     */
    private int mSelectedTabTextColor = 0xFF666666;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets the container stretch to the strip's full width, which the equal-share weights set
        // in onMeasure need.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; the underline and indicator are painted there, so
        // drawing must be switched on.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTabsContainer);

        // Density-based defaults, truncated to whole pixels by dp: 3 dp at density 2 gives 6 px.
        mIndicatorHeight = dp(3);
        mUnderlineHeight = dp(2);
        mScrollOffset = dp(52);
        mTabPadding = dp(20);
        // 14 sp in pixels, so it follows the user's font scale; updateTabStyles applies it with
        // the pixel unit for that reason.
        mTabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mRectPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Attaches the strip to a pager whose adapter is already set, and builds the tabs from it.
     */
    public void setViewPager(ViewPager pager) {
        // Checked before any field changes, so a failed call leaves the earlier pager attached.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        if (mPager != null) {
            // Without this the old pager would keep moving the indicator.
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Old tabs are cleared first, so attaching again never duplicates them.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        mTabCount = adapter.getCount();
        for (int i = 0; i < mTabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A missing title becomes an empty, still clickable tab, which keeps the child count
            // equal to mTabCount.
            addTab(i, title == null ? "" : title);
        }
        // The indicator sits under the pager's current page with no offset until the next scroll
        // callback arrives.
        mCurrentPosition = mPager.getCurrentItem();
        mCurrentPositionOffset = 0f;
        updateTabStyles();
        // New tabs need onMeasure to decide again between equal shares and natural widths.
        requestLayout();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        // This padding is part of each tab's natural width summed in onMeasure.
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The strip is updated through the pager's own callbacks, not directly by the
                // click.
                mPager.setCurrentItem(position);
            }
        });
        mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void updateTabStyles() {
        // With no pager, -1 matches no index, so every tab gets the unselected color.
        int selected = mPager == null ? -1 : mPager.getCurrentItem();
        for (int i = 0; i < mTabCount; i++) {
            View child = mTabsContainer.getChildAt(i);
            if (child instanceof TextView) {
                TextView tab = (TextView) child;
                // mTabTextSize is already in pixels, so it is applied with the pixel unit, not sp.
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
                tab.setTextColor(i == selected ? mSelectedTabTextColor : mTabTextColor);
            }
        }
    }

    /**
     * When the tabs need less than the available width they are stretched to equal shares;
     * otherwise they keep their natural width and the strip scrolls.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With an unspecified width, such as inside another horizontal scroller, there is no width
        // to share, so the tabs keep their natural widths.
        if (mTabCount == 0 || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return;
        }
        // Space for the tabs inside the strip's padding, compared below with the sum of their
        // natural widths.
        int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int natural = 0;
        for (int i = 0; i < mTabCount; i++) {
            View tab = mTabsContainer.getChildAt(i);
            // Measuring with unspecified specs gives each tab's text plus padding width, ignoring
            // its current layout params.
            tab.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            natural += tab.getMeasuredWidth();
        }
        // Example: with 1000 px available and tabs of 200, 300 and 250 px, the total 750 fits, so
        // each gets width 0 and weight 1, about 333 px each; at a total of 1200 they keep
        // wrap_content and the strip scrolls.
        boolean expand = natural <= available;
        boolean changed = false;
        for (int i = 0; i < mTabCount; i++) {
            View tab = mTabsContainer.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            int width = expand ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT;
            float weight = expand ? 1f : 0f;
            // Params are only touched and flagged when they actually differ, so the second measure
            // pass runs only after a switch.
            if (params.width != width || params.weight != weight) {
                params.width = width;
                params.weight = weight;
                changed = true;
            }
        }
        if (changed) {
            // The first pass used the old params; measuring again applies the new widths and
            // weights.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Target x is the tab's left edge plus the offset in pixels, less mScrollOffset so some room
     * stays visible to the left. Example: left 400, offset 0, mScrollOffset 104 gives 296.
     * HorizontalScrollView keeps the result within its scroll range.
     */
    private void scrollToChild(int position, int offset) {
        // Guards against an empty strip and a position with no tab.
        if (mTabCount == 0 || mTabsContainer.getChildAt(position) == null) {
            return;
        }
        int newScrollX = mTabsContainer.getChildAt(position).getLeft() + offset;
        // At page 0 with no offset, the margin is skipped so the first tab stays flush at rest.
        if (position > 0 || offset > 0) {
            newScrollX -= mScrollOffset;
        }
        if (newScrollX != mLastScrollX) {
            mLastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor or when there are no tabs.
        if (isInEditMode() || mTabCount == 0) {
            return;
        }
        int height = getHeight();

        // Underline across the whole strip.
        if (mUnderlineHeight > 0) {
            mRectPaint.setColor(mUnderlineColor);
            // Drawn across the container's full width in content coordinates, so it spans every
            // tab and scrolls with them.
            canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mRectPaint);
        }

        // Indicator under the current tab, moved towards the next tab while the pager scrolls.
        View currentTab = mTabsContainer.getChildAt(mCurrentPosition);
        // No indicator when the stored page has no tab.
        if (currentTab == null) {
            return;
        }
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // It only moves towards a neighbour while part of the way there and a next tab exists.
        if (mCurrentPositionOffset > 0f && mCurrentPosition < mTabCount - 1) {
            View nextTab = mTabsContainer.getChildAt(mCurrentPosition + 1);
            // Linear blend of the edges: offset 0.25, current left 0 and next left 200 give 50.
            lineLeft = mCurrentPositionOffset * nextTab.getLeft() + (1f - mCurrentPositionOffset) * lineLeft;
            lineRight = mCurrentPositionOffset * nextTab.getRight() + (1f - mCurrentPositionOffset) * lineRight;
        }
        mRectPaint.setColor(mIndicatorColor);
        // Painted after the underline, so it lies on top of it.
        canvas.drawRect(lineLeft, height - mIndicatorHeight, lineRight, height, mRectPaint);
    }

    /**
     * Pager callbacks feeding the indicator position, the strip's scroll and the tab colors.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Ignores pages that have no tab, for example when the adapter grew after the tabs
            // were built.
            if (position >= mTabCount) {
                return;
            }
            mCurrentPosition = position;
            mCurrentPositionOffset = positionOffset;
            View tab = mTabsContainer.getChildAt(position);
            // The strip moves by the same fraction of the current tab's width: offset 0.5 on a 240
            // px tab adds 120 px.
            scrollToChild(position, tab == null ? 0 : (int) (positionOffset * tab.getWidth()));
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Only the colors change here; the indicator's place comes from onPageScrolled.
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When scrolling stops, the strip snaps to the current page with no offset,
                // dropping any leftover from the last scroll frame.
                scrollToChild(mPager.getCurrentItem(), 0);
            }
        }
    }

    public void setIndicatorColorResource(int resId) {
        mIndicatorColor = getResources().getColor(resId);
        // Only a redraw is needed because the indicator is painted in onDraw.
        invalidate();
    }

    /** Height of the underline in pixels; 0 hides it. */
    public void setUnderlineHeight(int underlineHeightPx) {
        mUnderlineHeight = underlineHeightPx;
        invalidate();
    }

    /** Distance in pixels kept left of the current tab when the strip scrolls to it. */
    public void setScrollOffset(int scrollOffsetPx) {
        mScrollOffset = scrollOffsetPx;
        // Takes effect the next time scrollToChild runs; the redraw alone does not scroll the
        // strip.
        invalidate();
    }

    /** Tab text size in pixels. */
    public void setTextSize(int textSizePx) {
        mTabTextSize = textSizePx;
        // Also applies to tabs built later, because notifyDataSetChanged calls updateTabStyles.
        updateTabStyles();
    }

    /** Text color of the tabs that are not selected. */
    public void setTextColor(int textColor) {
        mTabTextColor = textColor;
        updateTabStyles();
    }

    public void setTextColorResource(int resId) {
        // The resource is resolved to a color once, then handled like setTextColor.
        setTextColor(getResources().getColor(resId));
    }

    public void setSelectedTextColor(int textColor) {
        mSelectedTabTextColor = textColor;
        updateTabStyles();
    }

    /**
     * Truncates: 3 dp at density 2.625 is 7.875, giving 7 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
