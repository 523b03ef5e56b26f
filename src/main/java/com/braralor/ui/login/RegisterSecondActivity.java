/*
 * Second step of a parent sign-up, also reused for resetting a forgotten password, chosen by the
 * Intent extras read in initData. initData sets the title and button texts and may show the preset
 * phone in masked form. All three inputs share one TextWatcher, which enables the submit button
 * only while every field is non-empty. On submit, onViewClicked validates the phone and passwords,
 * then calls goRegister or resetParentPwd. On success, both call goLogin with the same
 * credentials, and goLogin hands the parsed LoginBean to Constants.fillLogin.
 */
package com.braralor.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.commonsdk.UMConfigure;
import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.http.ParamsUtil;
import com.braralor.http.RequestObject;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.LoginBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.LogUtil;
import com.braralor.utils.StringUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.utils.Constants;

public class RegisterSecondActivity extends XActivity implements TextWatcher {

    /**
     * These fields are package-private rather than private so the view binder in the same package
     * can assign them; initData and initListener dereference them, so binding must have happened
     * first.
     */
    EditText edphone;
    EditText etPassword;
    EditText etSurePassword;
    RelativeLayout imbtnBack;
    LinearLayout lyStep;
    TextView textTitleName;
    TextView tvLast;
    TextView tvRegister;
    TextView tvSecond;

    /**
     * Phone number from the Intent; in forgot-password mode it replaces the input field's text on
     * submit, because the field then shows only a masked copy.
     */
    private String phone;
    private RequestObject mRequestObject;
    private String studentName;
    private String clazzId;
    private boolean isExistCheckStudent;
    private boolean isForgetPassword;//是否是忘记密码


    @Override
    public void initData(Bundle savedInstanceState) {
        clazzId = getIntent().getStringExtra("clazzId");
        studentName = getIntent().getStringExtra("studentName");
        isForgetPassword = getIntent().getBooleanExtra("isForgetPassword", false);
        phone = getIntent().getStringExtra("phone");
        // This defaults to true, so the step indicator is hidden only when the caller is in
        // forgot-password mode and explicitly passes false.
        isExistCheckStudent = getIntent().getBooleanExtra("isExistCheckStudent", true);
        if (isForgetPassword && !isExistCheckStudent) {
            lyStep.setVisibility(View.INVISIBLE);
        }
        // Masks the middle digits by keeping the first 3 characters and everything from index 7
        // on; e.g. "12345678901" gives "123" + "****" + "8901". This assumes the phone has at
        // least 7 characters, otherwise substring throws.
        if (isForgetPassword && !CheckUtils.isEmpty(phone)) {
            String head = phone.substring(0, 3);
            String end = phone.substring(7, phone.length());
            edphone.setText(head + "****" + end);
            // The masked text is display only; submit reads this.phone instead, so editing is
            // turned off.
            edphone.setEnabled(false);
        }
        if (isForgetPassword) {
            tvSecond.setText("重置密码");
            textTitleName.setText("忘记密码");
            tvRegister.setText("确定");
        } else {
            textTitleName.setText("新用户注册");
        }
    }

    @Override
    public void initListener() {
        // One watcher serves all three fields because afterTextChanged rechecks every field on
        // each change, whichever one fired.
        edphone.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        etSurePassword.addTextChangedListener(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_register_second;
    }

    @Override
    public Object newP() {
        return null;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
            case R.id.tv_last:
                finish();
                break;
            case R.id.tv_register:
                // This local shadows the phone field. In forgot-password mode the typed value is
                // swapped for the unmasked Intent phone, since "123****8901" would fail isPhone.
                String phone = edphone.getText().toString().trim();
                if (isForgetPassword) {
                    phone = this.phone;
                }
                String password = etPassword.getText().toString().trim();
                String secondPassword = etSurePassword.getText().toString().trim();
                // The checks run in order: empty phone, phone format, password rule, then password
                // match. The first failure shows a toast and returns before any request is sent.
                if (CheckUtils.isEmpty(phone)) {
                    ToastUtil.show(this, "请输入手机号码");
                    return;
                }
                if (!StringUtil.isPhone(phone)) {
                    ToastUtil.show(this, "请输入正确得手机号");
                    return;
                }
                if (!StringUtil.isPassword(password)) {
                    ToastUtil.show(this, "请输入6-20位字母、数字组合");
                    return;
                }
                if (!password.equals(secondPassword)) {
                    ToastUtil.show(this, "两次密码不一致");
                    return;
                }
                if (isForgetPassword) {
                    resetParentPwd(phone, password);
                } else {
                    goRegister(phone, password);
                }
                break;
        }
    }


    /**
     * 注册
     */
    public void goRegister(final String phone, final String password) {
        // Sends phone, password, clazzId and studentName (each as read from the Intent, possibly
        // null) to the parent server. On success it logs in straight away with the same
        // credentials. The fail callback takes no action of its own.
        postRequest(URL.getInstance().parentServer, ParamsUtil.parentRegister(phone, password, clazzId, studentName), new ResponseParser<>(String.class), new GetCallBack() {
            @Override
            public void succeed(Object object) {
                goLogin(phone, password);
            }

            @Override
            public void fail(ErrorInfo errorInfo) {
            }
        }, true);
    }

    /**
     * 修改密码
     */
    public void resetParentPwd(final String phone, final String password) {
        // The reset request also carries the device UMID string from UMConfigure, which is logged
        // before sending.
        String umid = UMConfigure.getUMIDString(this);
        LogUtil.e("umid=" + umid);
        postRequest(URL.getInstance().parentServer, ParamsUtil.resetParentPwd(phone, password, clazzId, studentName, umid), new ResponseParser<>(String.class), new GetCallBack() {
            @Override
            public void succeed(Object object) {
                goLogin(phone, password);
            }

            @Override
            public void fail(ErrorInfo errorInfo) {
            }
        }, true);
    }

    /**
     * 跳转登录
     */
    public void goLogin(final String phone, final String password) {
        if (mRequestObject == null) {
            mRequestObject = new RequestObject();
        }
        // The login body comes from RequestObject.getLoginjson and the response is parsed into a
        // LoginBean. On success, the bean and the unmasked phone go to Constants.fillLogin.
        postRequest(URL.getInstance().login, RequestObject.getLoginjson(phone, password).toString(), new ResponseParser<>(LoginBean.class), new GetCallBack()
                {
                    @Override
                    public void succeed(Object object) {
                        Constants.fillLogin(RegisterSecondActivity.this, (LoginBean) object, phone);
                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {
                    }
                }
                , true);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses trimmed text, so whitespace-only input counts as empty. A disabled button is drawn
        // at 0.6 alpha, an enabled one at full opacity. In forgot-password mode the masked phone
        // counts as non-empty.
        if (!CheckUtils.isEmpty(edphone.getText().toString().trim()) && !CheckUtils.isEmpty(etPassword.getText().toString().trim()) && !CheckUtils.isEmpty(etSurePassword.getText().toString().trim())) {
            tvRegister.setEnabled(true);
            tvRegister.setAlpha(1.0f);
        } else {
            tvRegister.setEnabled(false);
            tvRegister.setAlpha(0.6f);
        }

    }

    /**
     * Intentionally empty; TextWatcher requires it, and only afterTextChanged is used.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
