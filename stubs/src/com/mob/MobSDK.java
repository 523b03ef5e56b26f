// Stand-in for MobSDK/MobPush (not served by any registry): only the members this app calls.
package com.mob;

/** MobTech SDK entry; this build has no MobTech services, so it only records the privacy grant. */
public final class MobSDK {
    private static volatile boolean policyGranted;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
