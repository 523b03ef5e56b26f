// Stand-in for Meiqia 3.x (not served by any registry): only the members this app calls.
package com.meiqia.core;

/** Meiqia core client settings. */
public final class MQManager {
    private static boolean debugMode;

    private MQManager() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
