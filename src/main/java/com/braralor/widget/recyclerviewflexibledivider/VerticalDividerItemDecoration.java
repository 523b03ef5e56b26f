/*
 * getItemOffsets reserves mSize pixels to the right of each item, and onDraw fills that gap; both
 * call isLastInRow, so space and line always match. The Builder's size and color are copied when
 * build is called.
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
 * Draws a vertical line of the given size and color to the right of every item except the last
 * one in its row (with a GridLayoutManager: the item that reaches the last span; otherwise the
 * last item). Built with Builder(context).size(px).colorResId(res).build().
 */
public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSize;
    private final Paint mPaint = new Paint();

    private VerticalDividerItemDecoration(Builder builder) {
        mSize = builder.mSize;
        mPaint.setColor(builder.mColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items with no adapter position get no gap, and neither do items that end their row.
        if (position == RecyclerView.NO_POSITION || isLastInRow(position, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The space is reserved on the right edge only.
        outRect.set(0, 0, mSize, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || isLastInRow(position, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The horizontal translation is added so the line follows the item while it is
            // animated sideways.
            int translationX = (int) child.getTranslationX();
            int left = child.getRight() + params.rightMargin + translationX;
            // The line covers the item's full height including its top and bottom margins.
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, left + mSize, bottom, mPaint);
        }
    }

    private static boolean isLastInRow(int position, RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
            int spanCount = manager.getSpanCount();
            // Last in row when the item's span index plus its span size reaches the span count.
            // Example: 3 spans, an item at index 1 with size 2 gives 3, so it gets no line.
            return lookup.getSpanIndex(position, spanCount) + lookup.getSpanSize(position) >= spanCount;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // For any other layout manager only the final adapter item skips the line; without an
        // adapter every item gets one.
        return adapter != null && position == adapter.getItemCount() - 1;
    }

    public static class Builder {
        private final Context mContext;
        /**
         * Defaults used when size or colorResId is not called.
         */
        private int mSize = 2;
        private int mColor = 0xFFDCDCDC;

        public Builder(Context context) {
            mContext = context;
        }

        /** Line thickness in pixels. */
        public Builder size(int size) {
            mSize = size;
            return this;
        }

        public Builder colorResId(int colorResId) {
            mColor = mContext.getResources().getColor(colorResId);
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
