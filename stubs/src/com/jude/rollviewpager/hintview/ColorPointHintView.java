// Stand-in for RollViewPager (not served by any registry): only the members this app calls.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.jude.rollviewpager.HintView;

/** A row of dots: the current page in focusColor, the others in normalColor. */
public class ColorPointHintView extends View implements HintView {
    private final int focusColor;
    private final int normalColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private int current;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    @Override
    public void setPageCount(int count) {
        this.count = count;
        if (current >= count) {
            current = 0;
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrent(int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = count <= 1 ? 0 : (int) Math.ceil(count * 2 * radius + (count - 1) * gap);
        int h = (int) Math.ceil(2 * radius);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 1) {
            return;
        }
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? focusColor : normalColor);
            canvas.drawCircle(radius + i * (2 * radius + gap), cy, radius, paint);
        }
    }
}
