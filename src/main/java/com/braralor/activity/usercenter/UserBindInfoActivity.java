/*
 * Shows the student binding stored in the ajia_sp preferences and asks the server whether that
 * binding still holds. onCreate loads the values in getSpInfo, fills the views in initView, then
 * checkBindstatus sends a request with requestHandler. When RequestHandler gets what code -101, it
 * opens a hint, clears the cached binding, and makes the hint's bottom button call
 * BaseApplication's finishAllActivity with MainActivity. The handler is static and keeps the
 * activity only through a weak reference, and onDestroy drops pending messages so a late reply has
 * no effect.
 */
package com.braralor.activity.usercenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.ui.main.MainActivity;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.UtilSendRequest;

import java.lang.ref.WeakReference;

public class UserBindInfoActivity extends BaseActivity implements View.OnClickListener {


    private String location_name = "";
    private String school_name = "";
    private String class_name = "";
    private String student_name = "";
    /**
     * Stored phone number, sent as the username query value in checkBindstatus.
     */
    private String username;

    private TextView tv_location_name;
    private TextView tv_school_name;
    private TextView tv_class_name;
    private TextView tv_student_name;
    private String province = "";
    private String city = "";
    private SharedPreferences sharedPreferences;
    /**
     * Created during field initialisation so it already exists when checkBindstatus hands it to
     * the request.
     */
    private RequestHandler requestHandler = new RequestHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bind_info);
        getSpInfo();
        initView();
        checkBindstatus();
    }

    private void checkBindstatus() {
        // getSpInfo must run first so username holds the stored phone rather than null.
        UtilSendRequest.sendRequest(this, 0,
                "https://api.example/app-middle-server-v4/student/unbindVerify?username=" + username, null,
                requestHandler, 1014);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing all callbacks and messages keeps a reply that arrives after destruction from
        // being handled.
        requestHandler.removeCallbacksAndMessages(null);
    }

    private void getSpInfo() {
        // Kept as a field because onKeyDown reads hasAddedStudent from it later.
        sharedPreferences = getSharedPreferences("ajia_sp", Context.MODE_MULTI_PROCESS);
        location_name = sharedPreferences.getString("area", "");
        school_name = sharedPreferences.getString("schoolName", "");
        class_name = sharedPreferences.getString("className", "");
        student_name = sharedPreferences.getString("studentName", "");
        username = sharedPreferences.getString("phone", "");

        province = sharedPreferences.getString("provinceName", "");
        city = sharedPreferences.getString("cityName", "");
    }

    /**
     * 初始化View
     */
    private void initView() {
        tv_location_name = (TextView) findViewById(R.id.location_name);
        tv_school_name = (TextView) findViewById(R.id.school_name);
        tv_class_name = (TextView) findViewById(R.id.class_name);
        tv_student_name = (TextView) findViewById(R.id.student_name);
        tv_location_name.setText(location_name);
        tv_school_name.setText(school_name);
        tv_class_name.setText(class_name);
        tv_student_name.setText(student_name);
        // This overwrites the area value set above, so the location shows province followed by
        // city with no separator.
        tv_location_name.setText(province + city);
        // Only the back button is registered here; the other onClick cases act only when
        // alertWindow is non-null.
        findViewById(R.id.imbtn_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_window:
                if (alertWindow != null) {
                    alertWindow.closeWindow();
                }
                break;
            case R.id.bottomBtn:
                // The window is closed before FillInformationActivity starts; with no alertWindow
                // the click does nothing.
                if (alertWindow != null) {
                    alertWindow.closeWindow();
                    IntentUtil.startActivity(FillInformationActivity.class);
                }
                break;
            case R.id.alert_bottomBtn:
                if (alertWindow != null) {
                    alertWindow.closeWindow();
                    IntentUtil.startActivity(FillInformationActivity.class);
                }
                break;
            case R.id.imbtn_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pressed while the hint shows, with no student added, clears the cached binding and
        // finishes the screen. In every case the key event still goes on to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hintwindow != null && hintwindow.isshowing()) {
                hintwindow.closeWindow();
                boolean hasAddedStudent = sharedPreferences.getBoolean("hasAddedStudent", false);
                if (!hasAddedStudent) {
                    clearBindinfo();
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private static class RequestHandler extends Handler {
        private WeakReference<UserBindInfoActivity> atyInstance;

        public RequestHandler(UserBindInfoActivity context) {
            atyInstance = new WeakReference<UserBindInfoActivity>(context);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // aty is null once the activity has been collected, and the isFinishing check also
            // skips replies for a screen that is closing.
            final UserBindInfoActivity aty = atyInstance.get();
            if (aty != null && !aty.isFinishing()) {
                switch (msg.what) {
                    // -1011 is received and ignored, as is any code other than -101.
                    case -1011:
                        break;
                    case -101:
                        aty.showHint(aty, "\u60a8\u5df2\u89e3\u7ed1\uff0c \u8bf7\u91cd\u65b0\u7ed1\u5b9a", R.id.activity_user_bind_info);
                        // Relies on showHint having set hintwindow to the window it just opened,
                        // so the listener goes on that window's bottom view.
                        aty.hintwindow.getBottomview().setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                aty.hintwindow.closeWindow();
                                BaseApplication.getInstance().finishAllActivity(MainActivity.class); //解绑后即为未登录
                            }
                        });
                        // The cache is cleared as soon as the hint appears, before the user taps
                        // its button.
                        aty.clearBindinfo(); //清除缓存中的绑定信息
                        break;
                }
            }
        }
    }


}
