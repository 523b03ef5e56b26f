package com.braralor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that writes its text top to bottom, one character per line, centred horizontally
 * (used for the subject name on a narrow side label). Text, size and color are set as on any
 * TextView. It can take focus in touch mode, so a screen can park the focus on it and keep lists
 * below it from scrolling themselves into view.
 */
public class VerticalTextView extends AppCompatTextView {

    public VerticalTextView(Context context) {
        super(context);
        init();
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TextPaint paint = getPaint();
        CharSequence text = getText();
        float maxCharWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            maxCharWidth = Math.max(maxCharWidth, paint.measureText(text, i, i + 1));
        }
        int width = (int) Math.ceil(maxCharWidth) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(lineHeight(paint) * text.length()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        CharSequence text = getText();
        float lineHeight = lineHeight(paint);
        float contentHeight = lineHeight * text.length();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Vertically centred in the space left between the paddings.
        float top = getPaddingTop() + Math.max(0, (availableHeight - contentHeight) / 2);
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < text.length(); i++) {
            float baseline = top + lineHeight * i - paint.ascent();
            canvas.drawText(text, i, i + 1, centerX, baseline, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private static float lineHeight(Paint paint) {
        return paint.descent() - paint.ascent();
    }
}
