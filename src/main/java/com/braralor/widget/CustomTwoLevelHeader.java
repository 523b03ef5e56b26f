package com.braralor.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Header view of the home tab's pull-to-refresh layout.
 */
public class CustomTwoLevelHeader extends FrameLayout {

    public CustomTwoLevelHeader(Context context) {
        super(context);
    }
}
