/*
 * Reports whether an activity class is the root of a running task. It resolves the class to a
 * ComponentName, reads up to ten tasks from ActivityManager.getRunningTasks and compares each
 * task's base activity. An unresolvable class, no match or any exception yields false.
 */
package com.braralor.utils.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class ViewUtils {

    public static boolean isLaunchedActivity(Context context, Class<?> activity) {
        try {
            Intent intent = new Intent(context, activity);
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            if (componentName != null) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Only the ten most recent tasks are compared; on recent Android versions this
                // list is limited to the caller's own tasks.
                List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(10);
                for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
                    if (taskInfo.baseActivity.equals(componentName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
