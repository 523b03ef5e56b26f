/*
 * Finds the app's launcher activity and broadcasts a badge count addressed to it.
 */
package com.braralor.jpush;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the number on the app's launcher icon, through the badge broadcast that launchers listen to.
 */
public class LauncherBadgeHelper {

    /**
     * Returns without sending anything when the package has no launch intent, or when that intent
     * has no component.
     */
    public static void setBadgeCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        // The package and class extras let the receiving launcher match the count to the right
        // icon.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }

    /**
     * A count of 0 is the value sent to clear the badge.
     */
    public static void resetBadgeCount(Context context) {
        setBadgeCount(context, 0);
    }
}
