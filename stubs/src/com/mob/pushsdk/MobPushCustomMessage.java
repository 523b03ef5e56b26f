// Stand-in for MobSDK/MobPush (not served by any registry): only the members this app calls.
package com.mob.pushsdk;

/** A custom (pass-through) push message. None arrive in this build. */
public class MobPushCustomMessage {
}
