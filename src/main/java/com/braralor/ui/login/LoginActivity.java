/*
 * Drives the login screen: password login, WeChat login and links to sign-up, password reset, code
 * login and guest mode. After ButterKnife.bind fills the view fields, typing in either field turns
 * the login button on or off. A password login goes through the LoginPager presenter. A WeChat
 * login authorizes through ShareSDK, then posts the result to the parent server. Both paths end in
 * getJsonAnalyze, which saves the token and student profile to the app and shared preferences
 * before opening the main screen. Password and WeChat login both need the privacy checkbox ticked.
 */
package com.braralor.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.base.BaseApplication;
import com.braralor.http.ParamsUtil;
import com.braralor.http.RequestObject;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.LoginBean;
import com.braralor.model.jsonbean.OauthLogin;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.ui.login.present.LoginPager;
import com.braralor.ui.main.MainActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.SPUtils;
import com.braralor.utils.StringUtil;
import com.braralor.utils.ThreadUtils;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.UtilsApp;

import java.util.HashMap;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * Registered as the TextWatcher of both input fields so that every edit re-checks whether login
 * can be enabled.
 */
public class LoginActivity extends XActivity<LoginPager> implements TextWatcher {
    /**
     * These view fields are null until ButterKnife.bind runs in onCreate and again after unbind.
     */
    EditText editPhoneNumber;
    EditText editPassword;
    TextView btnLogin;
    TextView textForgetPassword;
    TextView textRegisterNumber;
    TextView textVtouristsMode;
    ImageView srcWeChatLogin;
    TextView imgPhone;
    View lin;
    View aligline;
    RelativeLayout rlLoginPhone;
    RelativeLayout rlLoginPwd;
    LinearLayout tagOfThis;
    CheckBox checkBox;
    TextView tvPrivacy;
    LinearLayout layoutBottom;
    TextView textVerifyLogin;
    /**
     * Set by sendLogin, replaced by the phone in a successful response if that phone is not empty,
     * and then saved as the stored account.
     */
    private String mPhoneNumber = "";//手机号
    private String mPassword = "";//密码
    /**
     * Created lazily in sendLogin; the login JSON itself comes from the static getLoginjson.
     */
    RequestObject mRequestObject;


    @Override
    public int getLayoutId() {//获取布局
        return R.layout.activity_login;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Reached through the binder's listeners; ids without a case here, such as tv_privacy, fall
     * through and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login://登录
                sendLogin();
                break;
            case R.id.src_we_chat_login://微信端登录
                // WeChat login is blocked until the privacy checkbox is ticked, and the hint is
                // shown at tag_of_this.
                if (!checkBox.isChecked()) {
                    showHint(this, "请先同意底部隐私协议", R.id.tag_of_this);
                    return;
                }
                WeChat();
                break;
            case R.id.text_forget_password://忘记密码
                IntentUtil.startActivity(mContext, ForgetPasswordFirstActivity.class, new Intent().putExtra("isForgetPassWordEnter", true));
                break;
            case R.id.text_register_number://注册
                IntentUtil.startActivity(mContext, RegisterFirstActivity.class, new Intent().putExtra("isRegisterEnter", true));
                break;
            case R.id.text_verify_login://验证码登录
                IntentUtil.startActivity(mContext, RegisterActivity.class, new Intent().putExtra("isVerifyEnter", true));
                break;
            case R.id.text_vtourists_mode://游客模式
                // Guest mode clears binding info, opens the main screen and finishes this one, so
                // Back does not return to login.
                BaseApplication.getInstance().clearBindinfo(false);
                IntentUtil.startActivity(mContext, MainActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {//初始化数据
        // Pre-fills the last saved phone number and puts the cursor at its end.
        String phone = (String) SPUtils.get("phoneNumber", "");
        if (StringUtil.isNotEmpty(phone)) {
            editPhoneNumber.setText(phone);
            editPhoneNumber.setSelection(phone.length());
        }


        // The 25-character text is split by offsets: 0–3 is plain text, 4–9 the first bracketed
        // title (span 1), 10–15 the second (span 2) and 16–24 the third (span 3). Editing this
        // text means moving these offsets too.
        SpannableStringBuilder ssb = new SpannableStringBuilder("请先同意《隐私协议》《用户协议》《第三方服务列表》");
        ssb.setSpan(new TextPrivacyClick(1), 4, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new TextPrivacyClick(2), 10, 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new TextPrivacyClick(3), 16, 25, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans get no touches and the links cannot be
        // clicked.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());//一定要调用
        tvPrivacy.setHighlightColor(getResources().getColor(R.color.transparent));//点击链接时不显示高亮背景

        tvPrivacy.setText(ssb);
    }

    @Override
    public void initListener() {//初始化监听
        editPhoneNumber.addTextChangedListener(this);
        editPassword.addTextChangedListener(this);

    }

    /**
     * Both fields are trimmed first, so a password of only spaces counts as empty; for example, a
     * phone number plus "   " leaves the button disabled and at 60% alpha.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (CheckUtils.isEmpty(editPhoneNumber.getText().toString().trim()) || CheckUtils.isEmpty(editPassword.getText().toString().trim())) {
            btnLogin.setEnabled(false);
            btnLogin.setAlpha(0.6f);
        } else {
            btnLogin.setEnabled(true);
            btnLogin.setAlpha(1f);
        }
    }

    @Override
    public LoginPager newP() {
        return new LoginPager();
    }

    /**
     * Shared end point of password and WeChat login: it stores the session in BaseApplication and
     * shared preferences, then opens the main screen.
     */
    public void getJsonAnalyze(LoginBean jsonBean) {//解析成功返回数据


        LoginBean.StudentBean student = jsonBean.getStudent();
        String pToken = jsonBean.getToken();
        String ptype = jsonBean.getType();
        boolean isVip = jsonBean.isMember();
        BaseApplication.getInstance().setVip(isVip);
        // A null or empty token leaves the one already held by BaseApplication in place, yet the
        // empty token is still written to preferences below.
        if (pToken != null && !"".equals(pToken)) {
            BaseApplication.getInstance().setToken(pToken);
        }
        // The server's phone takes precedence over the typed one; for WeChat login, mPhoneNumber
        // keeps its last value unless the response has a phone.
        if (!CheckUtils.isEmpty(jsonBean.getPhone())) {
            mPhoneNumber = jsonBean.getPhone();
        }


        BaseApplication.getInstance().setPhone(mPhoneNumber);
        // All profile data goes to the private preferences file "ajia_sp"; project and binding
        // state is reset first, then filled from student if there is one.
        SharedPreferences sp = getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();//保存数据
        editor.putString("phone", mPhoneNumber);
        // Any stored password is removed, so only the phone and token persist.
        editor.remove("pwd");
        editor.putString("token", pToken);
        editor.putString("student", ptype);
        BaseApplication.getInstance().setConfig("phoneNumber", mPhoneNumber);
        editor.putString("projectId", "");
        editor.putBoolean("isLogin", true);
        BaseApplication.getInstance().setConfig("login", "yes");
        BaseApplication.getInstance().setHasbinded(false);
        BaseApplication.getInstance().setProjectId("");
        SPUtils.put("isVip", false);
        BaseApplication.getInstance().setStudentId("");
        BaseApplication.getInstance().setProjectName("");
        // With no student, every profile key is blanked, so data from an earlier account does not
        // carry over; gradeId, areaName and isVip are left as they were.
        if (student == null) {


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
            editor.putBoolean("hasAddedStudent", false);
            editor.putString("studentName", "");
            editor.putString("examNo", "");

        }
        // A bound student fills both the preferences and the BaseApplication fields, and
        // hasAddedStudent and hasbinded become true.
        if (student != null) {


            editor.putString("studentId", student.getStudentId());//绑定成功获取studentId
            editor.putString("schoolId", student.getSchoolId());
            editor.putString("schoolName", student.getSchoolName());
            BaseApplication.getInstance().setConfig("schoolname", student.getSchoolName());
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
            editor.putBoolean("hasAddedStudent", true);
            BaseApplication.getInstance().setHasbinded(true);
            editor.putString("studentName", student.getStudentName());
            BaseApplication.getInstance().setConfig("studentName", student.getStudentName());
            editor.putString("examNo", student.getExamNo());
            BaseApplication.getInstance().setStudentId(student.getStudentId());

            editor.putBoolean("isVip", isVip);
        }
        editor.putString("showProjectId", "");
        editor.putString("showTestEvaluat", "");
        editor.putString("LiveAction", "");
        editor.putString("salesShowTime", "");
        editor.putString("remember_account", mPhoneNumber);
        editor.remove("remember_password");
        editor.putBoolean("lastis_remember_passwordUseTime", true);//记住密码的状态
        // apply writes asynchronously, but the in-memory SharedPreferences already hold the new
        // values when the main screen starts.
        editor.apply();
        IntentUtil.startMainActivity(this);
    }


    /**
     * Checks run in order: empty phone first, then the privacy checkbox; an empty password is not
     * checked here because afterTextChanged keeps the button disabled in that case.
     */
    private void sendLogin() {//发送登录
        String phone = editPhoneNumber.getText().toString().trim();//获取帐号
        String password = editPassword.getText().toString().trim();//获取密码
        if (!StringUtil.hasLength(phone)) {
            showHint(this, "手机号码不能为空", R.id.tag_of_this);
            return;
        }
        if (!checkBox.isChecked()) {
            showHint(this, "请先同意隐私协议", R.id.tag_of_this);
            return;
        }
        sendLogin(phone, password);
    }


    /**
     * Stores the credentials, builds the login JSON and passes it to the presenter, which does the
     * request.
     */
    private void sendLogin(String phoneNumber, String mUserPwd) {
        mPhoneNumber = phoneNumber;
        mPassword = mUserPwd;
        if (mRequestObject == null) {
            mRequestObject = new RequestObject();
        }
        String message = RequestObject.getLoginjson(phoneNumber, mPassword).toString();
        getP().goLogin(message);
    }


    /**
     * Posts the WeChat authorization data to the parent server; on success, fillWeChatLogin
     * decides between binding and logging in, and on failure nothing changes on screen.
     */
    public void parentOauthLogin(final OauthLogin oauthLogin) {//第三方登录
        postRequest(URL.getInstance().parentServer, ParamsUtil.parentOauthLogin(oauthLogin), new ResponseParser<>(OauthLogin.class), new GetCallBack() {
            @Override
            public void succeed(Object result) {
                fillWeChatLogin((OauthLogin) result, oauthLogin);

            }

            @Override
            public void fail(ErrorInfo errorInfo) {

            }
        }, true);

    }


    //填充微信登录的数据
    public void fillWeChatLogin(OauthLogin result, OauthLogin login) {
        // An empty token means the WeChat account has no linked phone, so the register screen
        // opens in bind mode and receives the original authorization data.
        if (CheckUtils.isEmpty(result.getParent().getToken())) {
            //去绑定页面
            IntentUtil.startActivity(mContext, RegisterActivity.class, new Intent().putExtra("isRegisterEnter", true).putExtra("isBingWeChat", true).putExtra("weChatUse", login));
        } else {
            //登录成功
            LoginBean parent = result.getParent();
            getJsonAnalyze(parent);
        }
    }


    /*********************************************微信登录*****************************************************/
    public void WeChat() {
        // Starts WeChat authorization through ShareSDK; the listener's callbacks turn the result
        // into a server login or an error toast.
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.SSOSetting(false);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                LogUtil.e("===========================登录" + hashMap.toString());
                platform.getDb().exportData();

                // The platform database export is JSON, which Gson maps into an OauthLogin.
                final OauthLogin oauthLogin = GsonUtil.fromJson(platform.getDb().exportData(), OauthLogin.class);

                // The request and the screen changes after it are moved onto the UI thread, since
                // this callback is not assumed to run there.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        parentOauthLogin(oauthLogin);
                    }
                });


            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                // Toasts must be shown on the UI thread, so the error message is posted there too.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(UtilsApp.getContext(), "微信，授权失败");
                    }
                });
                LogUtil.e("===========================登录失败" + throwable.toString());
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // showUser with a null account starts authorization and the user-info fetch that ends in
        // onComplete or onError.
        plat.showUser(null);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * bind must run before any view field is used; it fills the fields and attaches the click
     * listeners through LoginActivity$$ViewBinder.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One span per agreement link; isPrivacy (1, 2 or 3) chooses which page and title onClick
     * opens.
     */
    private class TextPrivacyClick extends ClickableSpan {
        private int isPrivacy;

        public TextPrivacyClick(int anInt) {
            this.isPrivacy = anInt;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.main_red));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            String privacy = "", title = "";

            // Values other than 1–3 leave both link and title empty, and the screen still opens.
            if(isPrivacy == 1) {
                URL.getInstance();
                privacy = "https://h5.portal.example/app-middle-resources/html/agreement.html";
                title = "隐私协议";
            }else if(isPrivacy == 2) {
                URL.getInstance();
                privacy = "https://h5.portal.example/app-middle-resources/html/app-agreement.html";
                title = "用户协议";
            }else if(isPrivacy == 3) {
                URL.getInstance();
                privacy = "https://h5.portal.example/app-middle-resources/html/app-parent-sdk-agreement.html";
                title = "第三方服务列表";
            }



            // The agreement page is shown by MainBannerActivity, which reads the "link" and
            // "title" extras.
            Intent intent = new Intent(LoginActivity.this, MainBannerActivity.class);
            intent.putExtra("link", privacy);
            intent.putExtra("title", title);
            startActivity(intent);
        }
    }
}
