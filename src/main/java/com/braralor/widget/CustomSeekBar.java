/*
 * SeekBar with a setProgressValue method that passes the value straight to setProgress, so the
 * platform's usual range handling still applies.
 */
package com.braralor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar whose position the callers set by value.
 */
public class CustomSeekBar extends SeekBar {

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressValue(int progress) {
        setProgress(progress);
    }
}
