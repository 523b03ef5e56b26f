/*
 * Runs one phone-number screen in four modes chosen by intent extras: registration, password
 * reset, login by verification code, and binding a phone to an OauthLogin account passed in as
 * "weChatUse". initData reads the flags, sets the title, and hides the password row where no
 * password is needed. afterTextChanged keeps the submit button enabled only while the fields that
 * mode needs are filled. Requesting a code goes through a confirmation dialog, then the
 * presenter's slider check, then fillSmsSliderCheckCode, which asks for the SMS; fillCode starts
 * the countdown on tvCode. On submit the input is validated and the presenter request for each set
 * flag is sent; fillLogin stores the resulting session in BaseApplication and shared preferences
 * and opens the next screen.
 */
package com.braralor.ui.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.base.BaseApplication;
import com.braralor.dialog.DialogTool;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.LoginBean;
import com.braralor.model.jsonbean.OauthLogin;
import com.braralor.mvp.XActivity;
import com.braralor.ui.login.present.RegisteerPager;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.CountDownButtonHelperforBind;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.NetUtil;
import com.braralor.utils.SPUtils;
import com.braralor.utils.StringUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.widget.ClearEditText;
import com.braralor.widget.InputManagerHelper;

public class RegisterActivity extends XActivity<RegisteerPager> implements TextWatcher {
    /**
     * These view fields are assigned by RegisterActivity$$ViewBinder.bind and cleared in unbind,
     * so they must stay non-private and keep these names.
     */
    TextView textRegisterNumber;
    TextView tvWelcome;
    ClearEditText editPhoneNumber;
    ClearEditText editCode;
    ClearEditText editPassword;
    CheckBox checkBox;
    TextView tvPrivacy;
    TextView tvCode;
    View lin;
    LinearLayout rlLoginPwd;
    TextView imgPhone;
    LinearLayout tagOfThis;

    View viewLine;

    /**
     * The mode flags are read once in initData and never change afterwards. Nothing shown stops
     * two of them from being true together.
     */
    private boolean isRegisterEnter;
    private boolean isForgetPassWordEnter;
    private boolean isVerifyEnter;
    private boolean isBingWeChat;


    TextView btnLogin;

    /**
     * strPhone is captured on each submit and read later by fillLogin, so the stored phone is the
     * one from the most recent btn_login click.
     */
    private String strPhone;

    LinearLayout layoutBottom;
    TextView tvHb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        InputManagerHelper.attachToActivity(this)
                .bind(tagOfThis, btnLogin)
                .offset(DisplayUtil.dip2px(this, 30));

        Intent intent = getIntent();
        isRegisterEnter = intent.getBooleanExtra("isRegisterEnter", false);
        isForgetPassWordEnter = intent.getBooleanExtra("isForgetPassWordEnter", false);
        isVerifyEnter = intent.getBooleanExtra("isVerifyEnter", false);
        isBingWeChat = intent.getBooleanExtra("isBingWeChat", false);
        // getParcelableExtra returns null when the extra is absent. mWeChatUse is used only for
        // the isBingWeChat submit and is passed to the presenter as is.
        mWeChatUse = intent.getParcelableExtra("weChatUse");
        // helper is started by fillCode and cancelled in onDestroy. The finish listener puts the
        // "get code" label back on tvCode when the countdown ends.
        helper = new CountDownButtonHelperforBind(tvCode, "", 60, 1, this);
        helper.setOnFinishListener(new CountDownButtonHelperforBind.OnFinishListener() {
            @Override
            public void finish() {
                tvCode.setText("获取验证码");
            }
        });

        // Code login needs no password, so the field and its divider are hidden. afterTextChanged
        // then enables the button without checking any field.
        if (isVerifyEnter) {
            editPassword.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

        // The titles are assigned in sequence, so if several flags are set the later assignment
        // wins: isBingWeChat over isRegisterEnter over isForgetPassWordEnter.
        if (isForgetPassWordEnter) {
            tvWelcome.setText("密码找回");
        }
        if (isRegisterEnter) {
            tvWelcome.setText("新用户注册");
        }
        if (isBingWeChat) {
            tvWelcome.setText("绑定手机号码");
            editPassword.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            tvHb.setVisibility(View.VISIBLE);
            btnLogin.setText("绑定手机号码");
        } else {
            btnLogin.setText("完成");
        }

        // The bottom agreement area shows only in register and bind modes. The checkbox inside it
        // is enforced on submit only in register mode.
        if (isRegisterEnter || isBingWeChat) {
            layoutBottom.setVisibility(View.VISIBLE);
        } else {
            layoutBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        // All three fields share this activity as their watcher, so any edit re-evaluates the
        // whole form in afterTextChanged.
        editPhoneNumber.addTextChangedListener(this);
        editCode.addTextChangedListener(this);
        editPassword.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Register and reset modes need all three fields non-blank after trimming; bind mode needs
        // only phone and code; code-login mode always enables. For example, in register mode with
        // phone "138", code "12" and a blank password, the first branch fails and so does the
        // second, so the button is disabled at alpha 0.6.
        if (!isVerifyEnter && !isBingWeChat && !CheckUtils.isEmpty(editPhoneNumber.getText().toString().trim())
                && !CheckUtils.isEmpty(editCode.getText().toString().trim())
                && !CheckUtils.isEmpty(editPassword.getText().toString().trim())) {
            btnLogin.setEnabled(true);
            btnLogin.setAlpha(1.0f);
            btnLogin.setText("完成");
        } else if (isVerifyEnter || (isBingWeChat && !CheckUtils.isEmpty(editPhoneNumber.getText().toString().trim())
                && !CheckUtils.isEmpty(editCode.getText().toString().trim()))) {
            btnLogin.setEnabled(true);
            btnLogin.setAlpha(1.0f);
        } else {
            btnLogin.setEnabled(false);
            btnLogin.setAlpha(0.6f);
        }
    }

    @Override
    public RegisteerPager newP() {
        return new RegisteerPager();
    }

    /**
     * Dispatches on the clicked view's id. Ids with no case here, such as edit_code, fall through
     * and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_register_number:
                finish();
                break;
            case R.id.tv_code:
                // phone is final so the dialog callback sends the number as it was at click time,
                // even if the field is edited while the dialog is open.
                final String phone = editPhoneNumber.getText().toString().trim();
                if (!StringUtil.hasLength(phone)) {
                    ToastUtil.show(this, "请输入手机号码");
                    return;
                }
                if (!StringUtil.isPhone(phone)) {
                    ToastUtil.show(this, "无效手机号码错误");
                    return;
                }
                // the SMS code is only requested after the dialog is confirmed
                DialogTool.getSingleton().showLiveActionDialog(getSupportFragmentManager(), new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int layoutResId, Object obj) {
                        getP().getSmsSliderCheckCode(phone);
                    }
                });
                break;
            // The checks run in order and the first failure shows its hint and returns, so only
            // one hint appears at a time. The format checks also run before the network and
            // agreement checks.
            case R.id.btn_login:
                String password = editPassword.getText().toString().trim();
                String code = editCode.getText().toString().trim();
                strPhone = editPhoneNumber.getText().toString().trim();
                if (!StringUtil.hasLength(strPhone)) {
                    showHint(this, "请输入手机号码", R.id.tag_of_this);
                    return;
                }
                if (!StringUtil.isPhone(strPhone)) {
                    showHint(this, "请输入正确手机号码", R.id.tag_of_this);
                    return;
                }
                if (!StringUtil.hasLength(code)) {
                    showHint(this, "请输入验证码", R.id.tag_of_this);
                    return;
                }
                // The password format is checked only in register and reset modes. Code login and
                // phone binding never read the password.
                if (!isVerifyEnter && !isBingWeChat && !StringUtil.isPassword(password)) {
                    showHint(this, "密码长度错误,请输入6-20位字母、数字组合", R.id.tag_of_this);
                    return;
                }
                if (!NetUtil.isNetworkAvailable(this)) {
                    showHint(this, "没有网络，请先连接网络", R.id.tag_of_this);
                    return;
                }
                if (isRegisterEnter && !checkBox.isChecked()) {
                    showHint(this, "请先同意底部隐私协议", R.id.tag_of_this);
                    return;
                }
                // Each flag is tested on its own rather than with else-if, so every flag that is
                // set sends its own request.
                if (isRegisterEnter) {
                    getP().goRegister(strPhone, password, code);
                }
                if (isVerifyEnter) {
                    getP().codeLogin(strPhone, code);
                }
                if (isForgetPassWordEnter) {
                    getP().resetPassWord(strPhone, code, password);
                }
                if (isBingWeChat) {
                    getP().parentBingLogin(mWeChatUse, strPhone, code);
                }
                break;
            case R.id.tv_privacy:
                IntentUtil.startActivity(mContext, MainBannerActivity.class, new Intent().
                        putExtra("title", "隐私协议").putExtra("link", "https://h5.app.example/app-middle-resources/html/agreement.html"));
                break;
            case R.id.tv_use_privacy:
                IntentUtil.startActivity(mContext, MainBannerActivity.class, new Intent().
                        putExtra("title", "用户协议").putExtra("link", "https://h5.app.example/app-middle-resources/html/app-agreement.html"));
                break;
        }
    }

    private CountDownButtonHelperforBind helper;

    /**
     * result is not read here. The countdown starts only after the code request has come back
     * through this method.
     */
    public void fillCode(String result) {
        helper.start();
    }

    public void fillCodeFail(ErrorInfo errorInfo) {
        // Only error code 1000 is acted on: it opens a new RegisterActivity in register mode and
        // closes this one. Any other error leaves the screen as it is.
        if (errorInfo.getErrorCode() == 1000) {
            Intent intent = new Intent();
            IntentUtil.startActivity(mContext, RegisterActivity.class, intent.putExtra("isRegisterEnter", true));
            finish();
        }
    }

    public void fillSmsSliderCheckCode(OauthLogin weChatUse, String result) {
        // The slider check passed: the SMS is requested with its validateCode (result is the phone).
        getP().getVerificationCode(result, isRegisterEnter, isForgetPassWordEnter, weChatUse.getValidateCode());
    }

    private OauthLogin mWeChatUse;

    /**
     * The token is pushed to BaseApplication only when it is non-empty, but it is written to
     * preferences either way, possibly as null or "". studentId is reset to "" and set again only
     * when a student is present.
     */
    public void fillLogin(LoginBean loginBean) {

        LoginBean.StudentBean student = loginBean.getStudent();
        String token = loginBean.getToken();
        String type = loginBean.getType();
        boolean vip = loginBean.isMember();
        BaseApplication.getInstance().setVip(vip);
        if (token != null && !"".equals(token)) {
            BaseApplication.getInstance().setToken(token);
        }
        BaseApplication.getInstance().setPhone(strPhone);
        BaseApplication.getInstance().setStudentId("");
        SharedPreferences.Editor editor = getSharedPreferences("ajia_sp", MODE_PRIVATE).edit();
        editor.putString("phone", strPhone);
        editor.putString("token", token);
        editor.putString("projectId", "");
        editor.putString("student", type);
        BaseApplication.getInstance().setConfig("phoneNumber", strPhone);
        BaseApplication.getInstance().setHasbinded(false);
        BaseApplication.getInstance().setProjectId("");
        BaseApplication.getInstance().setStudentId("");
        SPUtils.put("isVip",false);//设置未购买
        BaseApplication.getInstance().setProjectName("");
        // With no student in the response, every profile key is overwritten with an empty value,
        // so data from an earlier account does not carry over.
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
            editor.putBoolean("isLogin", true);
        }
        // With a student present, the profile and gradeId are copied into preferences and
        // BaseApplication is marked as bound. The editor's isVip follows the member flag from the
        // response.
        if (student != null) {
            LogUtil.e("hasBinded true");
            editor.putString("areaName", student.getAreaName());
            editor.putString("area", student.getArea());
            editor.putString("studentId", student.getStudentId());
            editor.putString("schoolId", student.getSchoolId());
            editor.putString("schoolName", student.getSchoolName());
            editor.putString("gradeName", student.getGradeName());
            editor.putInt("gradeId", student.getGrade());
            BaseApplication.getInstance().setGradeId(student.getGrade());//初始设置年纪
            editor.putString("className", student.getClassName());
            editor.putString("provinceName", student.getProvinceName());
            editor.putString("provinceId", student.getProvince());
            editor.putString("cityName", student.getCityName());
            editor.putString("cityId", student.getCity());
            editor.putString("classId", student.getClassId());
            editor.putBoolean("hasAddedStudent", true);
            BaseApplication.getInstance().setHasbinded(true);
            editor.putString("studentName", student.getStudentName());
            editor.putString("examNo", student.getExamNo());
            editor.putBoolean("isLogin", true);
            BaseApplication.getInstance().setStudentId(student.getStudentId());
            if (vip) {
                editor.putBoolean("isVip",true);
            }
            else {
                editor.putBoolean("isVip",false);
            }
        }
        // These keys are reset on every login whichever branch ran above. remember_account records
        // the phone for the login screen.
        editor.putString("showTestEvaluat", "");
        editor.putString("LiveAction", "");
        editor.putString("salesShowTime", "");
        editor.putString("remember_account", strPhone);
        editor.putBoolean("lastis_remember_passwordUseTime", true);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so the screen started next already sees the new values.
        editor.apply();
        // An empty or missing type routes to UserIdentityChooseActivity. Any other value opens
        // the main activity.
        if (type == null || type.equals("")) {
            IntentUtil.startActivity(mContext, UserIdentityChooseActivity.class);
        } else {
            IntentUtil.startMainActivity(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating tvCode after the activity is gone.
        helper.cancel();
    }
}
