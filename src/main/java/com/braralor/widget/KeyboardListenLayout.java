/*
 * A RelativeLayout that passes each of its size changes after the first layout to one registered
 * listener, together with the new and old heights and a flag for whether the height shrank.
 */
package com.braralor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.braralor.utils.LogUtil;

public class KeyboardListenLayout extends RelativeLayout {

    private onSizeChangedListener mChangedListener;

    public KeyboardListenLayout(Context context) {
        super(context);
    }

    public KeyboardListenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardListenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // On the first layout the old size is 0, so that change is skipped and only later resizes
        // reach the listener.
        if (mChangedListener != null && oldw != 0 && oldh != 0) {
            LogUtil.e("reSizeLayoutHeight="+"h="+h+"oldh="+oldh);
            // True only when the height drops, for example 1800 to 1000; going from 1000 to 1800,
            // or a width-only change, gives false.
            boolean changed = h < oldh;
            LogUtil.e("reSizeLayoutHeight="+changed);
            mChangedListener.onChanged(changed, h, oldh);
        }
    }

    public void setOnSizeChangedListener(onSizeChangedListener listener) {
        mChangedListener = listener;
    }

    public interface onSizeChangedListener {
        void onChanged(boolean reduction, int newSize, int oldSize);
    }

}
