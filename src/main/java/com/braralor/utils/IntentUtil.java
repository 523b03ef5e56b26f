/*
 * Starts activities and maps push notification types to intents. Overloads that take a Context
 * launch from it directly. Those without one use the application's current activity, or the
 * application context with a new-task flag when no activity is current. startPushTypeActivity
 * returns an intent for the caller to launch, or null after showing a prompt dialog whose confirm
 * button leads to the login or binding screen.
 */
package com.braralor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.braralor.R;
import com.braralor.base.BaseApplication;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.dialog.DialogTool;
import com.braralor.dialog.HintDialogFragment;
import com.braralor.ui.home.ajiasearch.BookTypeActivity;
import com.braralor.ui.home.study.StudyPassionActivity;
import com.braralor.ui.login.LoginActivity;
import com.braralor.ui.main.MainActivity;
import com.braralor.ui.use.bing.ToBindActivity;
import com.braralor.ui.use.vip.GoodSubconBuyActivity;

public class IntentUtil {

    public static void startActivity(Context mContext, Class<? extends Activity> clz) {
        mContext.startActivity(new Intent(mContext, clz));
    }
    //跳转到主页面
    public static void startMainActivity(Context mContext) {
        Intent intent = new Intent(mContext, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the existing task, so the main screen becomes
        // its only activity and Back does not return to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }

    public static void startActivity(Context mContext, Class<? extends Activity> clz, Intent extras) {
        Intent intent = new Intent(mContext, clz);
        // Only the extras bundle of the given intent is copied; its own component and action play
        // no part.
        intent.putExtras(extras);
        mContext.startActivity(intent);
    }
    // Older callers name no context: the activity in front opens the screen.
    public static void startActivity(Class<? extends Activity> clz) {
        // An empty Intent means the screen opens with no extras.
        startActivity(clz, new Intent());
    }

    public static void startActivity(Class<? extends Activity> clz, Intent extras) {
        Activity current = BaseApplication.getInstance().getCurrentActivity();
        Context context = current != null ? current : BaseApplication.getContext();
        Intent intent = new Intent(context, clz);
        intent.putExtras(extras);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context, which is the case once the application context is the fallback.
        if (current == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    /**
     * pushType must be non-null, since a Java switch on a null String throws NullPointerException.
     * The result is null for "jfb" and "cjd" whenever a prompt is shown instead.
     */
    public static Intent startPushTypeActivity(Context mContext, FragmentManager parentFragmentManager, String pushType, String link, String title){
        Intent intent = null;
        Log.e("aini", "pushType=" + pushType);
        String alert = null;
        switch (pushType) {
            case "cw":
            case "mall":
            case "common":
                // These three types open the banner page with the link only, without the title
                // extra the default case adds.
                intent = new Intent(mContext, MainBannerActivity.class).putExtra("link", link);
                break;
            case "jfb":
                // Not logged in leads to a login prompt. Logged in but unbound leads to a binding
                // prompt. Only when both checks pass is an intent built.
                if (!CheckUtils.isLogin()) {
                    alert = "查看佳分宝,请先登录";
                } else {
                    if (CheckUtils.isBinding()) {
                        intent = new Intent(mContext, GoodSubconBuyActivity.class);
                    } else {
                        alert = "请先绑定学生";
                    }
                }
                // A non-null alert means a check failed: the dialog is shown and intent stays null
                // for the caller.
                if (alert != null) {
                    HintDialogFragment.createBuilder(parentFragmentManager)
                            .setmDialogTitle("温馨提示")
                            .setStrHite(alert)
                            .setButtonCanceText("我再想想")
                            .setButtonAcceptText("去登录绑定")
                            .setListener(new DialogTool.DialogSubmitListener() {
                                @Override
                                public void onSubmitClick(int vID, Object object) {
                                    switch (vID) {
                                        // Only the confirm button's id acts, and any other id does
                                        // nothing.
                                        case R.id.edit_name_submit:
                                            // Login and binding are checked again at click time,
                                            // not taken from alert. Login is handled before
                                            // binding, and if both are satisfied by then, nothing
                                            // opens.
                                            if (!CheckUtils.isLogin()) {
                                                //跳转登录
                                                startActivity(mContext, LoginActivity.class);
                                            } else if (!CheckUtils.isBinding()) {
                                                //跳转绑定界面
                                                startActivity(mContext, ToBindActivity.class);
                                            }
                                            break;
                                    }
                                }
                            }).show();
                }
                 break;
            case "cjd":
                // Same login-then-binding flow as "jfb", with its own messages and the study page
                // as target.
                if (!CheckUtils.isLogin()) {
                    alert = "“学情”功能需要登录后绑定学生信息才能查看";
                } else {
                    if (CheckUtils.isBinding()) {
                        intent = new Intent(mContext, StudyPassionActivity.class);
                    } else {
                        alert = "“学情”功能需要绑定学生信息才能查看";
                    }
                }
                if (alert != null) {
                    HintDialogFragment.createBuilder(parentFragmentManager)
                            .setmDialogTitle("温馨提示")
                            .setStrHite(alert)
                            .setButtonCanceText("我再想想")
                            .setButtonAcceptText("去登录绑定")
                            .setListener(new DialogTool.DialogSubmitListener() {
                                @Override
                                public void onSubmitClick(int vID, Object object) {
                                    switch (vID) {
                                        case R.id.edit_name_submit:
                                            if (!CheckUtils.isLogin()) {
                                                //跳转登录
                                                startActivity(mContext, LoginActivity.class);
                                            } else if (!CheckUtils.isBinding()) {
                                                //跳转绑定界面
                                                startActivity(mContext, ToBindActivity.class);
                                            }
                                            break;
                                    }
                                }
                            }).show();
                }

                break;
            case "hsjzy":
                // A fixed parameter value and the title are passed, and link is not used for this
                // type.
                intent = new Intent(mContext, BookTypeActivity.class)
                        .putExtra("parameter", "d609d0ee-9fd0-475e-9ae6-ae7d80a1c3fb")
                        .putExtra("parameter1", title);
                break;
            default:
                // Unknown types fall back to the banner page and carry both title and link.
                intent = new Intent(mContext, MainBannerActivity.class).putExtra("title", title)
                        .putExtra("link", link);
                break;
        }
        return intent;
    }
}
