/*
 * Runs the settings screen: it shows the stored phone and account type, a switch backed by SPUtils
 * "isSwitch", the cache size, and rows that open other screens. The account type lives under the
 * "student" key of the "ajia_sp" preferences. It is read in onCreate and refreshed and written
 * back from two places: a UseTypeEvent from MySfActivity (onEvent) and a RESULT_OK activity
 * result. Clearing the cache deletes two storage folders, shows a dialog and closes it after one
 * second through requestHandler. Logging out resets the stored profile values and application
 * state, then clears push alias and tags.
 */
package com.braralor.activity.usercenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mob.pushsdk.MobPush;
import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.dialog.CleanDialogFragment;
import com.braralor.dialog.DialogTool;
import com.braralor.eventbus.UseTypeEvent;
import com.braralor.ui.login.LoginActivity;
import com.braralor.ui.use.setting.AboutActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DataCleanManager;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.SPUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvPhone;
    private SharedPreferences mPreferences;
    private String username;
    private TextView tvSize;
    private Button quitButton;
    private RelativeLayout rlLogout;
    private Switch switchCompat;
    private LinearLayout logoLayout;
    private RelativeLayout rl_reset_sf;
    private TextView tv_sf;
    /**
     * The label tv_sf is updated only for "student" or "parent"; any other stored value leaves the
     * layout's default text.
     */
    private String userType="";
    /**
     * Runs the delayed dismissal of the cache dialog. onDestroy clears it so that no pending
     * dismissal runs after the screen is gone.
     */
    private Handler requestHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        mPreferences = getSharedPreferences("ajia_sp", MODE_MULTI_PROCESS);
        userType=mPreferences.getString("student","");
        boolean b = mPreferences.getBoolean("hasAddedStudent", false);
        username = mPreferences.getString("phone", "");
        requestHandler = new Handler();
        // initView must run before tvPhone.setText, because initView is where tvPhone is assigned.
        // userType is read just before it, so initView can label the type.
        initView();
        tvPhone.setText(username);

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
    @Subscribe
    public void onEvent(UseTypeEvent event) {
        switch (event.getMessage()) {
            case CHANGE_SUCCEED:
                userType= (String) event.getData();
                if (userType.equals("student")) {
                    tv_sf.setText("学生");
                }
                if (userType.equals("parent")) {
                    tv_sf.setText("家长");
                }
                SharedPreferences preferences = getSharedPreferences("ajia_sp", MODE_PRIVATE);
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("student",userType);
                edit.apply();
                break;
        }
    }

    private void initView() {
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        logoLayout = (LinearLayout) findViewById(R.id.logo_layout);
        tvSize = (TextView) findViewById(R.id.tv_size);
        findViewById(R.id.imbtn_back).setOnClickListener(this);
        quitButton = (Button) findViewById(R.id.quit);
        quitButton.setOnClickListener(this);

        rlLogout = (RelativeLayout) findViewById(R.id.rl_logout);
        rlLogout.setOnClickListener(this);
        switchCompat =  findViewById(R.id.switch_compat);
        findViewById(R.id.rl_reset_pwd).setOnClickListener(this);
        findViewById(R.id.rl_normalquestions).setOnClickListener(this);
        findViewById(R.id.rl_aboutus).setOnClickListener(this);
        findViewById(R.id.rl_clearcache).setOnClickListener(this);
        findViewById(R.id.rl_reset_sf).setOnClickListener(this);
        tv_sf = findViewById(R.id.tv_sf);
        boolean isSwitch = (Boolean) SPUtils.get("isSwitch", false);
        // The switch is set from the stored value before the listener is attached, so this initial
        // setChecked does not write the value back.
        switchCompat.setChecked(isSwitch);
        if (userType.equals("student")) {
            tv_sf.setText("学生");
        }
        if (userType.equals("parent")) {
            tv_sf.setText("家长");
        }
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.put("isSwitch", isChecked);
            }
        });

        SharedPreferences mPreferences = getSharedPreferences("ajia_sp", MODE_PRIVATE);
        tvSize.setText(DataCleanManager.getTotalCacheSize(this));

        // When logged out, the logout row and logo layout are hidden and the quit button is
        // relabelled as login. The quit branch in onClick then opens LoginActivity.
        if (!CheckUtils.isLogin()){
            rlLogout.setVisibility(View.GONE);
            logoLayout.setVisibility(View.GONE);
            quitButton.setText("登录");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imbtn_back:
                finish();
                break;
            case R.id.rl_aboutus:
                IntentUtil.startActivity(mContext, AboutActivity.class);
                break;
            case R.id.rl_clearcache:
                // The two folders are deleted first, then DataCleanManager clears the app cache,
                // and the size label is blanked rather than recomputed.
                clearLocalCache();
                DataCleanManager.clearAllCache(this);
                tvSize.setText("");
                final CleanDialogFragment showCleanDialogFragment = DialogTool.getSingleton().showCleanDialogFragment(getSupportFragmentManager());
                // After 1000 ms the dialog is dismissed, but only if the activity is not finishing
                // and the dialog has been created. onDestroy removes the callback if the screen
                // closes sooner.
                requestHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            if (showCleanDialogFragment.getDialog() != null) {
                                showCleanDialogFragment.dismiss();
                            }
                        }
                    }
                },1000);
                break;

            case R.id.quit:
                // The same button either confirms logout or opens login, depending on
                // CheckUtils.isLogin. Only the dialog's edit_name_submit button leads to
                // exitLogin.
                if (CheckUtils.isLogin()){
                    DialogTool.getSingleton().showQuitLoginDialog(getSupportFragmentManager(), new DialogTool.DialogSubmitListener() {
                        @Override
                        public void onSubmitClick(int viewId, Object data) {
                            switch (viewId) {
                                case R.id.edit_name_submit:
                                    exitLogin();
                                    break;
                            }
                        }
                    });
                }else {
                    IntentUtil.startActivity(mContext,LoginActivity.class);
                }
                break;


            case R.id.rl_logout:
                IntentUtil.startActivity(mContext, LogOutFirstActivity.class);
                break;
            case R.id.rl_reset_pwd:
                IntentUtil.startActivity(mContext, RetPwdActivity.class);
                break;
            case R.id.rl_normalquestions:
                IntentUtil.startActivity(mContext, QuestionActivity.class);
                break;
            case R.id.rl_reset_sf:
                // The current type travels in the "student" extra, which MySfActivity.initData
                // reads to preselect a button. The result arrives in onActivityResult under
                // request code 1.
                Intent intent = new Intent(this, MySfActivity.class);
                intent.putExtra("student", userType);
                startActivityForResult(intent, 1);
                break;
        }
    }

    private void clearLocalCache() {
        try {
            // Targets a "pdfDownload" folder under the public Downloads directory and a folder
            // named after the package under external storage. Any exception, and the boolean
            // results of deleteDir, are ignored.
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + "pdfDownload";
            File file = new File(Environment.getExternalStorageDirectory() + "/" + getApplication().getPackageName());
            File file1 = new File(path);
            deleteDir(file);
            deleteDir(file1);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Deletes depth-first: every child of a directory is removed before the directory itself. It
     * returns false at the first child that cannot be deleted and leaves the remaining entries. A
     * plain file goes straight to delete(), and a path that does not exist reaches delete() and
     * returns its false result.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteDir(new File(dir, child));
                    if (!success) {
                        return false;
                    }
                }
            }
        }

        // A null argument counts as success, so callers can pass an absent File without special
        // handling.
        if (dir == null) {
            return true;
        } else {
            return dir.delete();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here data must be non-null and carry the "student" extra, or
        // the lines below throw.
        if (RESULT_OK == resultCode) {
            Bundle b = data.getExtras();
            userType = b.getString("student");
            if (userType.equals("student")) {
                tv_sf.setText("学生");
            }
            if (userType.equals("parent")) {
                tv_sf.setText("家长");
            }
            SharedPreferences preferences = getSharedPreferences("ajia_sp", MODE_MULTI_PROCESS);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("student",userType);
            edit.apply();
            // Posts a plain String event. Subscribers to String events receive it; UseTypeEvent
            // subscribers do not.
            EventBus.getDefault().post("userTypeChanged");
        }
    }

    public void exitLogin() {
        outSuccess();

    }

    private void outSuccess() {
        // Login, account and profile values stored through SPUtils are reset to empty strings,
        // false or 0, so the next launch reads as logged out.
        SPUtils.put("phone", "");
        SPUtils.put("showProjectId", "");
		SPUtils.put("isLogin", false);
        SPUtils.put("hasAddedStudent", false);
        SPUtils.put("token", "");
        SPUtils.put("studentId", "");
        SPUtils.put("projectId", "");
        SPUtils.put("remember_account", "");
        SPUtils.put("remember_password", "");
        SPUtils.put("lastis_remember_passwordUseTime", false);

        SPUtils.put("schoolName", "");
        SPUtils.put("provinceName", "");
        SPUtils.put("cityName", "");
        SPUtils.put("studentName", "");
        SPUtils.put("area", "");
        SPUtils.put("gradeName", "");
        SPUtils.put("gradeId", 0);
        SPUtils.put("className", "");
        SPUtils.put("isVip", false);
        SPUtils.put("examNo","");
        SPUtils.put("provinceId","");
        SPUtils.put("schoolId","");
        SPUtils.put("showTestEvaluat","");

        SPUtils.put("LiveAction","");
        SPUtils.put("salesShowTime","");

        // The in-memory state held by the application object is reset as well, so screens that
        // read BaseApplication see no phone, token or ids.
        BaseApplication.getInstance().setConfig("login", "");
        BaseApplication.getInstance().setHasbinded(false);
        BaseApplication.getInstance().setProjectId("");
        BaseApplication.getInstance().setStudentId("");
        BaseApplication.getInstance().setSubjectId("");
        BaseApplication.getInstance().setPhone("");
        BaseApplication.getInstance().setToken("");
        BaseApplication.getInstance().setProjectName("");
        BaseApplication.getInstance().setStudentId("");
        startloginActivity();

    }

    public void startloginActivity() {
        // The push alias and tags are cleared before the application is asked to finish
        // activities, with LoginActivity passed to finishAllActivity.
        MobPush.deleteAlias();
        MobPush.cleanTags();//退出时 清除tag
        BaseApplication.getInstance().finishAllActivity(LoginActivity.class);

    }

}
