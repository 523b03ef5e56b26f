/*
 * Sets a view's horizontal or vertical scale on any platform version. From Honeycomb on it sets
 * the view's scale property; on older versions it applies an instant ScaleAnimation around the
 * view's centre and keeps its end state.
 */
package com.braralor.gallery;

import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class VersionDiffUtils {

    public static void scaleX(View view, float scale) {
        if (view == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setScaleX(scale);
        } else {
            // Before Honeycomb this scales both axes by the same amount, because all four scale
            // arguments are scale.
            ScaleAnimation animation = new ScaleAnimation(scale, scale, scale, scale,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            animation.setDuration(0);
            // Duration 0 with fillAfter means the scale appears at once and stays after the
            // animation ends.
            animation.setFillAfter(true);
            view.startAnimation(animation);
        }
    }

    public static void scaleY(View view, float scale) {
        if (view == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setScaleY(scale);
        } else {
            ScaleAnimation animation = new ScaleAnimation(scale, scale, scale, scale,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(0);
            animation.setFillAfter(true);
            view.startAnimation(animation);
        }
    }

}
