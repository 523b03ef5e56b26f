package com.braralor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain cover over a page item; the callers only show or hide it.
 */
public class CurtainView extends View {

    public CurtainView(Context context) {
        super(context);
    }

    public CurtainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
