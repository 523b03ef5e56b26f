package com.braralor.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts work to the main thread or to one shared background thread.
 */
public class ThreadUtils {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static ExecutorService sBackground;

    public static void runOnUiThread(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    public static synchronized void runOnBackgroundThread(Runnable runnable) {
        if (sBackground == null || sBackground.isShutdown()) {
            sBackground = Executors.newSingleThreadExecutor();
        }
        sBackground.execute(runnable);
    }

    /**
     * Drops the main-thread work not yet run and stops the background thread (a running task is
     * interrupted). The next runOnBackgroundThread starts a new one.
     */
    public static synchronized void stopThread() {
        sMainHandler.removeCallbacksAndMessages(null);
        if (sBackground != null) {
            sBackground.shutdownNow();
            sBackground = null;
        }
    }
}
