// Stand-in for MobSDK/MobPush (not served by any registry): only the members this app calls.
package com.mob;

import android.app.Application;

/** Application base class the app extends; nothing to set up without MobTech services. */
public class MobApplication extends Application {
}
