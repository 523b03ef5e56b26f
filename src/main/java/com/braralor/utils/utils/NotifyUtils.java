/*
 * Builds a PendingIntent for a link by resolving it through JumpUtils.parseIntent. When
 * MainActivity is not the base of a recent task, a TaskStackBuilder wraps the intent with its
 * manifest parent activities, so Back leads up through them; otherwise a plain activity
 * PendingIntent is created.
 */
package com.braralor.utils.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import com.braralor.ui.main.MainActivity;

/**
 * 消息提示工具类;
 */

public class NotifyUtils {

    private static int COUNT = 1;

    /**
     * 通知
     * @param context
     * @param link
     * @param title
     */
    public static void createNotify(Context context, String link, String title) {

        // parseIntent returns null for links without an accepted scheme, and the steps below need
        // a non-null intent.
        Intent intent = JumpUtils.parseIntent(context,link,title);

        if (!ViewUtils.isLaunchedActivity(context, MainActivity.class)) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(intent.getComponent());
            stackBuilder.addNextIntent(intent);
            stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }
}
