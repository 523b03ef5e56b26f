package com.braralor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.braralor.R;

/**
 * The dialog shown when the user refused a permission the screen needs: "取消" closes it, "设置"
 * opens this app's page in the system settings. It is built on the activity at the top of
 * ActivityManager's stack; with no activity there is nothing to show and null is returned.
 */
public class PermissionsUtil {

    /**
     * Builds the dialog with the default message and shows it.
     */
    public static AlertDialog showMissingPermissionDialog() {
        AlertDialog dialog = showMissingPermissionDialog(R.string.permission_notify_msg);
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Builds the dialog with the message messageId; the caller shows it.
     */
    public static AlertDialog showMissingPermissionDialog(int messageId) {
        final Activity activity = ActivityManager.getAppManager().currentActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(messageId)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                })
                .setCancelable(false)
                .create();
    }
}
