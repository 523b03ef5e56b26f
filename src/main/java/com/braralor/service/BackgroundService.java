/*
 * Runs a watchdog thread that checks every ten seconds whether this app's task is on top, and
 * exits the whole application through BaseApplication once more than two hours pass without that.
 * lastPuaseTime is shared between the main thread, which resets it in onStartCommand, and the
 * worker, which refreshes it while in foreground. flag stops the loop when the service is
 * destroyed or after the exit call.
 */
package com.braralor.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.braralor.base.BaseApplication;

import java.util.List;

public class BackgroundService extends Service {

    /**
     * Volatile so the worker sees onDestroy's write; the check runs only after each sleep, so the
     * thread can outlive the service by up to ten seconds.
     */
    private volatile boolean flag = true;
    private MyThread myThread;
    private volatile long lastPuaseTime;
    private Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        myThread = new MyThread();
        myThread.start();
        context = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command resets the idle clock.
        lastPuaseTime = System.currentTimeMillis();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        flag = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    // Exits the application after two hours spent in the background
    private class MyThread extends Thread {
        @Override
        public void run() {
            while (flag) {

                try {
                    // An interrupt is only printed, and the loop then goes on with its checks.
                    Thread.sleep(10 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (isRunningForeground(context)) {
                    lastPuaseTime = System.currentTimeMillis();
                }

                long l = System.currentTimeMillis() - lastPuaseTime;
                // 2 * 60 * 60 * 1000 = 7,200,000 ms, which fits in an int; an idle gap of
                // 7,200,001 ms triggers the exit.
                if (l > 2 * 60 * 60 * 1000) {
                    flag = false;
                    BaseApplication.getInstance().exit();
                }
            }

        }
    }


    private boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        // 获得当前运行的task  
        if (am == null) return false;
        // Only the top task is asked for; its top activity's package is compared with this app's
        // own package.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (taskList != null && taskList.size() != 0) {
            String topActivityPkgName = taskList.get(0).topActivity.getPackageName();

            // 找到运行当前任务的activity的包名  
            if (!TextUtils.isEmpty(topActivityPkgName)  // pkgName 不能为空  
                    && topActivityPkgName.equals(getPackageName())) {  // pkgName 等于当前应用程序的包名，说明当前应用程序在前台  
                return true;
            }
        }
        return false;
    }
}
