// Stand-in for Umeng share (not served by any registry): only the members this app calls.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Entry point the activities forward their results to. No platform app is ever launched by this
 * stand-in, so there is never a result to deliver.
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing was started by this stand-in, so nothing is pending.
    }
}
