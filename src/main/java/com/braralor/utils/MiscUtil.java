package com.braralor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * Measuring helpers for the custom progress views.
 */
public class MiscUtil {

    /** Size used when the parent gives no exact size: 150dp, the views' default. */
    private static final int DEFAULT_SIZE_DP = 150;

    /**
     * EXACTLY keeps the given size; otherwise the default size, capped by the size given under
     * AT_MOST.
     */
    public static int measureMyview(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {
            return size;
        }
        int result = (int) (DEFAULT_SIZE_DP * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        if (mode == View.MeasureSpec.AT_MOST) {
            result = Math.min(result, size);
        }
        return result;
    }

    public static int dipToPx(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
