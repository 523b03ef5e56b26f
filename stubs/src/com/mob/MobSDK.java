// Stand-in for MobSDK/MobPush (not served by any registry): only the members this app calls.
package com.mob;

import android.content.Context;

/** MobTech SDK entry; this build has no MobTech services, so it only records the privacy grant. */
public final class MobSDK {
    private static volatile boolean policyGranted;
    /** Set by MobApplication.onCreate. */
    static volatile Context context;

    private MobSDK() {
    }

    /** The application context (null before the application is created). */
    public static Context getContext() {
        return context;
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
