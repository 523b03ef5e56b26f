package com.braralor.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts on the application context. A new message replaces the one still showing instead
 * of queueing behind it. A null context or message shows nothing.
 */
public class ToastUtil {

    private static Toast sToast;

    public static void show(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }
}
