package com.braralor.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * App metadata from the manifest.
 */
public class AppUtil {

    /**
     * The distribution channel named by the manifest meta-data "UMENG_CHANNEL", or null when the
     * manifest has none (Umeng then uses its default channel).
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                return channel == null ? null : channel.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("getChannelName: " + e);
        }
        return null;
    }
}
