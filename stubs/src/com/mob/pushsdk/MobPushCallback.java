// Stand-in for MobSDK/MobPush (not served by any registry): only the members this app calls.
package com.mob.pushsdk;

/** Asynchronous answer from MobPush. */
public interface MobPushCallback<T> {
    void onCallback(T result);
}
