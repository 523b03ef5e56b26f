/*
 * Measures itself to the taller of the text and the bars. onDraw then lays out one row from left
 * to right: the reached bar, the percentage text after a gap, and the unreached bar after another
 * gap up to the right edge. setProgress only stores a clamped value and asks for a redraw, so the
 * row's layout is worked out afresh in onDraw from the current width.
 */
package com.braralor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.braralor.R;

/**
 * Horizontal progress bar with the percentage drawn in the bar: reached part, "N%" text, then the
 * unreached part. Progress runs from 0 to 100.
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;

    private int mProgress;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mReachedBarHeight;
    private float mUnreachedBarHeight;
    private float mTextOffset;

    public NumberProgressBar(Context context) {
        super(context);
        init();
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int reachedColor = getResources().getColor(R.color.main_red);
        mReachedPaint.setColor(reachedColor);
        mUnreachedPaint.setColor(getResources().getColor(R.color.dcdc));
        mTextPaint.setColor(reachedColor);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        // Bar heights and the text gap are given in dp and converted to pixels once, here.
        mReachedBarHeight = dp(1.5f);
        mUnreachedBarHeight = dp(1f);
        mTextOffset = dp(3f);
    }

    /**
     * Sets the progress in percent; values outside 0..100 are clamped. Safe to call from any thread.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Full text height, from ascent (negative, above the baseline) to descent.
        int textHeight = (int) (mTextPaint.descent() - mTextPaint.ascent());
        int contentHeight = Math.max(textHeight, (int) Math.max(mReachedBarHeight, mUnreachedBarHeight));
        // resolveSize lets an exact parent size win; otherwise it takes the wanted height, capped
        // by any at-most limit.
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // The wanted width is only the minimum width plus padding, so with wrap_content the bar
        // stays narrow.
        int width = resolveSize(getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // Track length left once the text and its two gaps are taken out. For example, width 300
        // with no padding, text 30 and gap 6 gives 300 − 30 − 12 = 258, so at 50% reachedEnd is
        // 129.
        float available = right - left - textWidth - mTextOffset * 2;
        // On a view too narrow for the text, the bars get no length instead of a negative one.
        if (available < 0) {
            available = 0;
        }
        float centerY = getHeight() / 2f;

        float reachedEnd = left + available * mProgress / MAX;
        if (mProgress > 0) {
            mRect.set(left, centerY - mReachedBarHeight / 2, reachedEnd, centerY + mReachedBarHeight / 2);
            canvas.drawRect(mRect, mReachedPaint);
        }

        // At 0% there is no reached bar, so the text starts at the left edge with no leading gap.
        float textStart = mProgress > 0 ? reachedEnd + mTextOffset : left;
        // Shifts the baseline so that the text's middle sits on centerY, since ascent is negative.
        float baseline = centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(text, textStart, baseline, mTextPaint);

        // At 100% this works out to exactly right, so the check below skips the unreached bar. At
        // 0% it runs from just after the text to the right edge.
        float unreachedStart = textStart + textWidth + mTextOffset;
        if (unreachedStart < right) {
            mRect.set(unreachedStart, centerY - mUnreachedBarHeight / 2, right, centerY + mUnreachedBarHeight / 2);
            canvas.drawRect(mRect, mUnreachedPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
