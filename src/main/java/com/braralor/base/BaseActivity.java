/*
 * Base for the app's activities: onCreate adds the activity to ActivityManager and onDestroy
 * removes it, and EventBus registration happens in both only when a subclass overrides useEventBus
 * to return true. onResume and onPause report to MobclickAgent. Two separate loading indicators
 * are kept: a ProgressDialog behind showLoadingDialog and hideLoadingDialog, and a LoadingDialog
 * behind showLoading and hideLoading. onDestroy cancels the Volley requests tagged with this
 * activity and then dismisses both dialogs.
 */
package com.braralor.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.umeng.analytics.MobclickAgent;
import com.braralor.dialog.LoadingDialog;
import com.braralor.http.RequestObject;
import com.braralor.ui.use.vip.GoodSubconBuyActivity;
import com.braralor.utils.ActivityManager;
import com.braralor.widget.BindAlertWindow;
import com.braralor.widget.ChooseWindow;
import com.braralor.widget.InfoHintWindow;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate, so subclass code that runs before super.onCreate sees
     * null.
     */
    public Context mContext;
    /**
     * Created on the first showLoadingDialog call and reused after that; hideLoadingDialog does
     * nothing while it is null.
     */
    private ProgressDialog loadDialog;
    /**
     * Created by showLoading or getDialog. hideLoading sets it back to null when dismiss throws,
     * so the next showLoading builds a new one.
     */
    private AlertDialog dialog;// 加载动画
    public boolean isRun = false;
    public InfoHintWindow hintwindow;// 请求反馈窗口
    public BindAlertWindow alertWindow;
    public ChooseWindow chooseWindow;
    public String studentId, projectId;// 学生ID,项目ID
    public String hint = "";// 请求反馈语句
    public RequestObject obj = new RequestObject();// 请求封装对象

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getAppManager().addActivity(this);
        mContext = this;
        // useEventBus is asked again in onDestroy, so an override must return the same value both
        // times for register and unregister to pair up.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Does nothing for a null layout or one that is already refreshing. Otherwise post queues
     * setRefreshing(true) on the view's message queue instead of calling it at once.
     */
    public void showRefreshDialog(final SwipeRefreshLayout swipeRefresh) {
        if(swipeRefresh == null){
            return ;
        }

        if (swipeRefresh.isRefreshing()) {
            return;
        }

        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
    }

    /**
     * 初始化
     */
    public void init() {
    }

    /**
     * 设置监听器
     */
    public void initListener() {
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Only an explicit intent whose component is GoodSubconBuyActivity gets the fade
        // transition. Implicit intents have no component, so they keep the default animation.
        if(intent!=null && intent.getComponent()!=null && intent.getComponent().getClassName().equals(GoodSubconBuyActivity.class.getName())){
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public Resources getResources() {
        // Every lookup builds a default Configuration, whose font scale is 1, and applies it
        // before returning. Text sizes therefore follow the defaults rather than the device's font
        // setting.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;

    }

    /**
     * requestWindowFeature must be called before setContentView, so callers such as GuideActivity
     * invoke this first.
     */
    public void setFullScreen(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent gets a matching onResume and onPause call for every activity that extends
        // this class.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Builds the dialog once, with a fixed message and no cancel on outside touch, and returns
     * early if it is already showing. It ignores BadTokenException and IllegalStateException,
     * which show can throw when the activity's window is gone or finishing.
     */
    public void showLoadingDialog() {
        try {
            if (loadDialog == null) {
                loadDialog = new ProgressDialog(this);
                loadDialog.setCanceledOnTouchOutside(false);
                loadDialog.setMessage("正在加载中，请稍候。。。");
            }
            if (loadDialog.isShowing()) {
                return;
            }
            loadDialog.show();
        } catch (WindowManager.BadTokenException e) {
        } catch (IllegalStateException e) {
        }
    }

    public void hideLoadingDialog() {
        if (loadDialog != null)
            loadDialog.dismiss();
    }

    /**
     * Unlike showLoadingDialog, this has no isShowing check, so show is called on every call.
     */
    public void showLoading() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.show();
    }

    /**
     * Creates the LoadingDialog without showing it and returns nothing; a later showLoading reuses
     * that instance.
     */
    public void getDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
    }

    /**
     * Any exception from dismiss drops the reference instead of propagating, for example when the
     * dialog's window is no longer attached.
     */
    public void hideLoading() {
        if (dialog != null)
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                dialog = null;

            } catch (Exception ee) {
                dialog = null;
            }
    }

    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Requests added with this activity as their tag are cancelled first, so their callbacks
        // do not run against a destroyed screen. Both dialogs are dismissed next, and then the
        // activity is removed from ActivityManager.
        super.onDestroy();
        BaseApplication.getInstance().cancelAllRequests(this);
        hideLoading();
        hideLoadingDialog();
        ActivityManager.getAppManager().finishActivity(this);
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Each call builds a fresh InfoHintWindow, with this activity as its fourth argument, and
     * replaces the stored reference.
     */
    public void showHint(Context context, String content, int type) {
        if (hintwindow != null) {
            hintwindow = null;
        }
        hintwindow = new InfoHintWindow(context, content, type, this);
        hintwindow.showWindow();
    }

    /**
     * Same as the three-argument form, but passes onsureLis on to the window.
     */
    public void showHint(Context context, String content, int type, InfoHintWindow.onSureLis onsureLis) {
        if (hintwindow != null) {
            hintwindow = null;
        }
        hintwindow = new InfoHintWindow(context, content, type, this, onsureLis);
        hintwindow.showWindow();
    }

    public void showChoose(Context context, String content, String submitTx, int type) {
        if (chooseWindow != null) {
            chooseWindow = null;
        }
        chooseWindow = new ChooseWindow(context, content, submitTx, this, type);
        chooseWindow.showWindow();
    }

    /**
     * 清除本地缓存信息
     */
    public void clearBindinfo() {
        // Writes to the same ajia_sp file that BaseApplication.initConfig reads, blanking the
        // student and school fields and setting isLogin to true. It then clears only the
        // application's in-memory hasbinded flag; the application's studentId and projectId keep
        // their values until the next initConfig or BaseApplication.clearBindinfo.
        SharedPreferences sp = getSharedPreferences("ajia_sp", MODE_PRIVATE);
        SharedPreferences.Editor PE = sp.edit();
        PE.putString("studentId", "");
        PE.putBoolean("hasAddedStudent", false);
        PE.putBoolean("isLogin", true);// 判断有没有登陆
        PE.putString("studentName", "");// 学生姓名
        PE.putString("examNo", "");// 学号
        PE.putString("studentId", "");
        PE.putString("schoolId", "");
        PE.putString("schoolName", "");// 学校名称
        PE.putString("gradeName", "");
        PE.putString("className", "");// 班级名称
        PE.putString("area", "");// 省 市 区
        PE.apply();
        PE.commit();

        BaseApplication app = BaseApplication.getInstance();
        app.setHasbinded(false);
    }
}
