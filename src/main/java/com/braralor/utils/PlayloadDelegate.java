package com.braralor.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braralor.utils.utils.JumpUtils;

/**
 * Opens the screen a MobPush notification points at. The extras of the notification-click Intent
 * are parsed as JumpUtils.parseBundleIntent parses them; extras without a push payload open nothing.
 */
public class PlayloadDelegate {

    public void playload(Activity activity, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // As in LinkOneActivity, a payload that does not parse opens nothing.
        try {
            Intent target = JumpUtils.parseBundleIntent(activity, bundle);
            if (target != null) {
                activity.startActivity(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
