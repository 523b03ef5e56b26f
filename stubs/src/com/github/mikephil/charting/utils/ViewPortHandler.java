// Stand-in for MPAndroidChart 3.0.x (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.utils;

/** The chart's content rectangle (passed to value formatters). */
public class ViewPortHandler {
    float left, top, right, bottom;

    public float contentLeft() {
        return left;
    }

    public float contentTop() {
        return top;
    }

    public float contentRight() {
        return right;
    }

    public float contentBottom() {
        return bottom;
    }

    public void setContent(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
