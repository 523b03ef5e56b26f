/*
 * Collects a phone number and password, checks them locally and sends a login request whose reply
 * comes back on a handler. A successful reply is parsed and copied into the application singleton,
 * a private preferences file and, when a student is bound, the local database, and then the main
 * screen opens. The handler reaches the activity only through a weak reference and ignores replies
 * once the activity is finishing; onDestroy clears its queue. Focus on either field swaps the two
 * field icons, and the other links open registration, password recovery or a visitor mode that
 * clears the binding info.
 */
package com.braralor.activity.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mob.pushsdk.MobPush;
import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.base.MainActivity;
import com.braralor.http.RequestObject;
import com.braralor.model.jsonbean.LoginBean;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.NetUtil;
import com.braralor.utils.StringUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.ClearEditText;

import java.lang.ref.WeakReference;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private ClearEditText editPhoneNumber;
    private ClearEditText editPassword;
    private RelativeLayout imbtnBack;
    private boolean isShowBack;//是否显示返回键
    private String link;
    private String title;
    private String messageid;
    private ImageView img_phone;
    private ImageView img_pwd;

    /**
     * Hold the values passed to the last sendLogin(String, String) call, so the reply handler
     * stores the phone that was actually submitted even if the field has been edited since.
     */
    private String mPhoneNumber = "";
    private String mPassword = "";
    /**
     * Created with this activity and passed as the reply target of the login request.
     */
    private RequestHandler requestHandler = new RequestHandler(this);
    /**
     * Static nested handler so a queued reply does not hold a strong reference to the activity;
     * getting it back through the WeakReference yields null once the activity has been collected.
     */
    private static class RequestHandler extends Handler{
        private WeakReference<LoginActivity> atyInstance;

        public RequestHandler(LoginActivity activity){
            atyInstance = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginActivity activity = atyInstance.get();
            // A reply that arrives after the activity was collected or began finishing is dropped,
            // so no preferences are written and no screen is opened from a closed login page.
            if (activity != null && !activity.isFinishing()){
                switch (msg.what) {
                    // Only what value 0 is handled, and it is treated as a successful reply whose
                    // object's string form is the JSON body; any other what value is ignored
                    // without a hint.
                    case 0:
                        activity.getJsonAnalyze(msg.obj.toString()); // json解析
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 进入页面时弹出软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        setContentView(R.layout.activity_login);
        getWindow().setBackgroundDrawable(null);
        // Must be read before initView, which hides the back control when this is false; the
        // default true keeps it shown when the launching intent has no such extra.
        isShowBack = getIntent().getBooleanExtra("isShowBack", true);
        initView();

        // Clears the push alias and tags each time this page is created, so the device no longer
        // carries the previous account's push identity while logged out.
        MobPush.deleteAlias();
        MobPush.cleanTags();
    }

    /**
     * Runs on the main thread from the handler and writes the session in two places: in memory on
     * the application singleton right away, and into one preferences editor whose edits are
     * applied only at the end, just before the main activity starts.
     */
    private void getJsonAnalyze(String json) {
        LogUtil.e("登陆成功！");
        //以下是学生信息的保存
        LoginBean bean = JSON.parseObject(json, LoginBean.class);

        LogUtil.e("data:" + bean.toString());
        LoginBean.StudentBean student = bean.getStudent();
        String token = bean.getToken();
        String type = bean.getType();
        boolean isVip = bean.isMember(); //是否是vip学生
        BaseApplication.getInstance().setVip(isVip);
        // Only a non-empty token replaces the in-memory token, but the preferences entry and the
        // token config key below are written with whatever value came back.
        if (token != null && !"".equals(token)) {
            BaseApplication.getInstance().setToken(token);
        }
        BaseApplication.getInstance().setPhone(mPhoneNumber);

        SharedPreferences preferences = getSharedPreferences("ajia_sp",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("phone", mPhoneNumber);
        // The password is not saved: any stored pwd entry is removed, and remember_password is
        // removed further down.
        editor.remove("pwd");
        editor.putString("token", token);
        BaseApplication.getInstance().setConfig("token", token);
        editor.putString("student", type);
        BaseApplication.getInstance().setConfig("phoneNumber", mPhoneNumber);
        // Project and binding state are reset on every login; the student branch below sets
        // binding to true and the student id again only when the reply has a student.
        editor.putString("projectId", "");
        editor.putBoolean("isLogin", true);
        BaseApplication.getInstance().setConfig("login", "yes");
        BaseApplication.getInstance().setHasbinded(false);
        BaseApplication.getInstance().setProjectId("");
        BaseApplication.getInstance().setStudentId("");
        BaseApplication.getInstance().setProjectName("");
        //发送登录请求后，从json里面 解析出 student 如果不存在student则为null

        if (student == null) {//未绑定孩子
            // With no student in the reply, each of these student keys is overwritten with an
            // empty string, so values left by an earlier account are not read as this account's.
            editor.putString("area", "");
            editor.putString("studentId", "");
            editor.putString("schoolId", "");
            editor.putString("schoolName", "");
            editor.putString("gradeName", "");
            editor.putString("className", "");
            editor.putString("provinceName", "");
            editor.putString("provinceId", "");
            editor.putString("cityName", "");
            editor.putString("cityId", "");
            editor.putString("classId", "");
            editor.putBoolean("hasAddedStudent", false);// false代表没有添加学生
            editor.putString("studentName", "");
            editor.putString("examNo", "");
        }
        if (student != null) {//已绑定孩子
            LogUtil.e("hasBinded true");
            // Called before the student fields are copied into preferences; it also changes the
            // bean by adding the device address and phone before saving it.
            saveStudents(bean, token); // 把学生参数信息存到数据库
            editor.putString("studentId", student.getStudentId());
            editor.putString("schoolId", student.getSchoolId());
            editor.putString("schoolName", student.getSchoolName());
            BaseApplication.getInstance().setConfig("schoolname", student.getSchoolName());
            // The grade is stored as an int under gradeId and on the singleton, unlike the other
            // student fields, which are strings.
            editor.putInt("gradeId", student.getGrade());
            BaseApplication.getInstance().setGradeId(student.getGrade());
            editor.putString("gradeName", student.getGradeName());
            editor.putString("className", student.getClassName());
            BaseApplication.getInstance().setConfig("classname", student.getClassName());
            editor.putString("provinceName", student.getProvinceName());
            editor.putString("provinceId", student.getProvince());
            editor.putString("cityName", student.getCityName());
            editor.putString("classId", student.getClassId());
            editor.putString("area", student.getArea());
            editor.putString("areaName", student.getAreaName());
            editor.putString("cityId", student.getCity());
            editor.putBoolean("hasAddedStudent", true);// true代表已经有学生了
            BaseApplication.getInstance().setHasbinded(true);
            editor.putString("studentName", student.getStudentName());

            BaseApplication.getInstance().setConfig("studentName", student.getStudentName());
            editor.putString("examNo", student.getExamNo());
            BaseApplication.getInstance().setStudentId(student.getStudentId());
            // The VIP flag is saved to preferences only in this branch, while the in-memory flag
            // was set above for every login.
            editor.putBoolean("isVip", isVip);
        }
        editor.putString("showProjectId", "");
        editor.putString("showTestEvaluat", "");
        editor.putString("LiveAction", "");
        editor.putString("salesShowTime","");
        // The phone is kept as the remembered account for the next visit, and any remembered
        // password is removed in the next step.
        editor.putString("remember_account", mPhoneNumber);
        editor.remove("remember_password");
        editor.putBoolean("lastis_remember_passwordUseTime",true);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so the main activity started on the next line can already read them through
        // getSharedPreferences.
        editor.apply();
        IntentUtil.startMainActivity(this);
    }


    private void initView() {
        editPhoneNumber = (ClearEditText) findViewById(R.id.edit_phone_number);
        editPassword = (ClearEditText) findViewById(R.id.edit_password);
        TextView textRegisterNumber = (TextView) findViewById(R.id.text_register_number);
        TextView textForgetPassword = (TextView) findViewById(R.id.text_forget_password);
        TextView touristsModeTV = (TextView) findViewById(R.id.tourists_mode_tv);
        Button btnLogin = (Button) findViewById(R.id.btn_login);
        img_phone = (ImageView) findViewById(R.id.img_phone);
        img_pwd = (ImageView) findViewById(R.id.img_pwd);

        btnLogin.setOnClickListener(this);
        touristsModeTV.setOnClickListener(this);
        textRegisterNumber.setOnClickListener(this);
        textForgetPassword.setOnClickListener(this);
        imbtnBack = (RelativeLayout) findViewById(R.id.imbtn_back);
        imbtnBack.setOnClickListener(this);

        // 不需要时隐藏返回键
        if(!isShowBack){
            imbtnBack.setVisibility(View.GONE);
        }

        // Pre-fills the phone from the config key set by an earlier successful login and places
        // the cursor after the last digit.
        String phoneNumber = BaseApplication.getInstance().getConfig("phoneNumber");
        if (StringUtil.isNotEmpty(phoneNumber)) {
            editPhoneNumber.setText(phoneNumber);
            editPhoneNumber.setSelection(phoneNumber.length());
        }

        // The two focus listeners keep only one field icon highlighted: the field that gains focus
        // gets its focus icon and the other field's icon is reset, and losing focus changes
        // nothing.
        editPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener(){

            @SuppressLint("NewApi")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus){
                    img_phone.setBackground(getResources().getDrawable(
                            R.mipmap.login_phone_icon_focus));
                    img_pwd.setBackground(getResources().getDrawable(
                            R.mipmap.login_pwd_icon));
                }
            }
        });
        editPassword.setOnFocusChangeListener(new View.OnFocusChangeListener(){

            @SuppressLint("NewApi")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    img_phone.setBackground(getResources().getDrawable(
                            R.mipmap.login_phone_icon));
                    img_pwd.setBackground(getResources().getDrawable(
                            R.mipmap.login_pwd_icon_focus));
                }
            }
        });

        Intent intent = getIntent();
        link = intent.getStringExtra("link");
        title = intent.getStringExtra("title");
        messageid = intent.getStringExtra("messageid");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // 监听登录按钮事件
                sendLogin();
                break;
            case R.id.imbtn_back:
                finish();
                break;

            case R.id.text_forget_password:
                // Recovery and registration both open RegisterActivity; the JumpActivity extra
                // picks the mode, 3 for password recovery and 2 for registration, which is how
                // RegisterActivity reads it.
                IntentUtil.startActivity(RegisterActivity.class,
                        new Intent().putExtra("JumpActivity", 3));
                break;
            case R.id.text_register_number:
                IntentUtil.startActivity(RegisterActivity.class,
                        new Intent().putExtra("JumpActivity", 2));
                break;
            case R.id.tourists_mode_tv: //以游客模式进入app
                // Visitor mode clears the binding info, opens the main screen and finishes, so
                // pressing back there does not return to this page.
                BaseApplication.getInstance().clearBindinfo(false);
                IntentUtil.startActivity(MainActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in a fixed order: an empty phone is reported first, then a password that
     * StringUtil.isPassword rejects (the hint says 6 to 16 letters and digits), then a missing
     * network. The first failure shows its hint and returns without sending anything.
     */
    private void sendLogin() {
        editPhoneNumber.onFocusChange(editPhoneNumber,false);
        editPassword.onFocusChange(editPhoneNumber,false);

        String phone = editPhoneNumber.getText().toString();
        String password = editPassword.getText().toString();
        if (!StringUtil.hasLength(phone)) {
            hint = "手机号码不能为空";
            showHint(this, hint, R.id.tag_of_this);
            return;
        }
        if (!StringUtil.isPassword(password)) {
            hint = "密码长度错误,请输入6-16位字母、数字组合";
            showHint(this, hint, R.id.tag_of_this);
            return;
        }

        if (!NetUtil.isNetworkAvailable(this)) {
            hint = "没有网络，请检测网络状态";
            showHint(this, hint, R.id.tag_of_this);
            return;
        }
        sendLogin(phone, password);
    }

    /**
     * Records the submitted values before sending; the request uses code 1001, and its reply is
     * delivered to requestHandler, which calls getJsonAnalyze on success.
     */
    private void sendLogin(String phone, String password) {
        mPhoneNumber = phone;
        mPassword = password;
        UtilSendRequest.sendRequest(this, 1, "https://app.edu-service.example/app-middle-server-v4/user/login",
                RequestObject.getLoginjson(phone, password), requestHandler,
                1001);
    }

    /**
     * Adds the address from StringUtil.getMacAddress and the submitted phone to the reply bean,
     * then hands the whole bean to the database service; it is called only when the reply has a
     * student.
     */
    private void saveStudents(LoginBean data, String token) {
        data.setImei(StringUtil.getMacAddress(this));// 获取手机MAC地址
        data.setPhone(mPhoneNumber);
        BaseApplication.getInstance().databaseService().saveStuendtsLoginInfo(data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes replies and callbacks still waiting in the handler's queue when the activity is
        // torn down.
        requestHandler.removeCallbacksAndMessages(null);
    }

}
