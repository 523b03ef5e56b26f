package com.braralor.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context, set by BaseApplication.onCreate before anything else runs.
 */
public class UtilsApp {

    private static Context sContext;

    public static void init(Application application) {
        sContext = application;
    }

    /**
     * Null until init has run.
     */
    public static Context getContext() {
        return sContext;
    }
}
