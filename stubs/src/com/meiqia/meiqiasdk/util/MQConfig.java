// Stand-in for Meiqia 3.x (not served by any registry): only the members this app calls.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.callback.OnInitCallback;

/** Meiqia SDK setup. No Meiqia service is reachable from this build, so init always fails. */
public final class MQConfig {
    static final int ERROR_NO_SERVICE = 20000;

    private MQConfig() {
    }

    public static void init(Context context, String appKey, final OnInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(ERROR_NO_SERVICE, "Meiqia customer service is not available in this build");
            }
        });
    }

    /** Chat screen look. */
    public static final class ui {
        public enum MQTitleGravity { LEFT, CENTER }

        public static MQTitleGravity titleGravity = MQTitleGravity.CENTER;
        public static int backArrowIconResId;

        private ui() {
        }
    }
}
