// Stand-in for MobSDK/MobPush (not served by any registry): only the members this app calls.
package com.mob;

import android.app.Application;

/** Application base class the app extends; it hands its context to the SDK, as MobTech's does. */
public class MobApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobSDK.context = this;
    }
}
