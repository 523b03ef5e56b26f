package com.braralor.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Density conversion and screen size in pixels.
 */
public class DisplayUtil {

    /**
     * Rounds to the nearest pixel, e.g. 10dp at density 1.5 gives 15.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getWindowWidth(Context context) {
        return getScreenPoint(context).x;
    }

    public static int getWindowHeigh(Context context) {
        return getScreenPoint(context).y;
    }

    /**
     * Screen width (x) and height (y) in pixels.
     */
    public static Point getScreenPoint(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        } else {
            dm = context.getResources().getDisplayMetrics();
        }
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
