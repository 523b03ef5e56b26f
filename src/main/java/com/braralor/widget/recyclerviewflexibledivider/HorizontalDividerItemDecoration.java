/*
 * getItemOffsets reserves mSize pixels below each item, and onDraw paints the line in that gap;
 * both rely on isInLastRow, so space and line always agree. The Builder's values are copied when
 * build is called, so later calls on the Builder do not change a built decoration.
 */
package com.braralor.widget.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a horizontal line of the given size and color below every item except those in the last
 * row (with a GridLayoutManager, a row is one span group). The left and right margins shorten the
 * line. Built with Builder(context).size(px).colorResId(res).margin(left, right).build().
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Thickness in pixels, used both as the reserved gap and as the line's height.
     */
    private final int mSize;
    private final int mLeftMargin;
    private final int mRightMargin;
    private final Paint mPaint = new Paint();

    private HorizontalDividerItemDecoration(Builder builder) {
        mSize = builder.mSize;
        mLeftMargin = builder.mLeftMargin;
        mRightMargin = builder.mRightMargin;
        mPaint.setColor(builder.mColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items with no adapter position, such as one being removed, and last-row items get no
        // gap.
        if (position == RecyclerView.NO_POSITION || isInLastRow(position, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, 0, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || isInLastRow(position, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The item's translation is added so the line follows it during animations.
            int translationY = (int) child.getTranslationY();
            // The line starts just below the item's bottom margin, inside the gap reserved by
            // getItemOffsets.
            int top = child.getBottom() + params.bottomMargin + translationY;
            // Example: child left 0 with no layout margin and mLeftMargin 16 gives 16; right 1080
            // with mRightMargin 16 gives 1064.
            int left = child.getLeft() - params.leftMargin + mLeftMargin;
            int right = child.getRight() + params.rightMargin - mRightMargin;
            c.drawRect(left, top, right, top + mSize, mPaint);
        }
    }

    /**
     * Without an adapter nothing counts as last, so every item gets a line.
     */
    private static boolean isInLastRow(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            return false;
        }
        int itemCount = adapter.getItemCount();
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
            int spanCount = manager.getSpanCount();
            // An item is in the last row when its span group matches the last item's. Example: 3
            // spans, 7 items of size 1: groups run 0,0,0,1,1,1,2, so only item 6 skips the line.
            return lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(itemCount - 1, spanCount);
        }
        // For any other layout manager only the final adapter item skips the line.
        return position == itemCount - 1;
    }

    public static class Builder {
        private final Context mContext;
        /**
         * Defaults used when size or colorResId is not called; both margins start at 0.
         */
        private int mSize = 2;
        private int mColor = 0xFFDCDCDC;
        private int mLeftMargin;
        private int mRightMargin;

        public Builder(Context context) {
            mContext = context;
        }

        /** Line thickness in pixels. */
        public Builder size(int size) {
            mSize = size;
            return this;
        }

        public Builder colorResId(int colorResId) {
            // The color is resolved right away with the Builder's context.
            mColor = mContext.getResources().getColor(colorResId);
            return this;
        }

        /** Left and right insets of the line in pixels. */
        public Builder margin(int leftMargin, int rightMargin) {
            mLeftMargin = leftMargin;
            mRightMargin = rightMargin;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
