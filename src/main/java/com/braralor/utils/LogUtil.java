package com.braralor.utils;

import android.util.Log;

/**
 * App log output under one tag. A null message is logged as "null".
 */
public class LogUtil {

    private static final String TAG = "braralor";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
