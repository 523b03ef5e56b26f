/*
 * Lets a logged-in user change their password. initData takes the stored phone number from the
 * application and finds the three input fields and the two buttons. The submit button runs
 * submitPassword, which checks, in order, network access, empty fields, the password format of all
 * three fields, and whether the new password and its confirmation match. It stops with a hint at
 * the first check that fails. Once every check passes, the old password, new password and phone
 * are posted, and on success a toast is shown and the screen closes.
 */
package com.braralor.activity.usercenter;

import android.os.Bundle;
import android.view.View;

import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.base.BaseApplication;
import com.braralor.http.RequestObject;
import com.braralor.model.ErrorInfo;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.NetUtil;
import com.braralor.utils.StringUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.widget.ClearEditText;

public class RetPwdActivity extends XActivity implements View.OnClickListener {

    private ClearEditText editOldpassword;
    private ClearEditText editNewpassword;
    private ClearEditText editSubmitpassword;
    private String phone;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ret_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phone = BaseApplication.getInstance().getPhone();


        // The three input fields stay null until this runs, so submitPassword depends on initData
        // having run.
        initView();
    }

    @Override
    public void initListener() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        findViewById(R.id.imbtn_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        editOldpassword = (ClearEditText) findViewById(R.id.edit_oldpassword);
        editNewpassword = (ClearEditText) findViewById(R.id.edit_newpassword);
        editSubmitpassword = (ClearEditText) findViewById(R.id.edit_submitpassword);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.btn_submit:
                submitPassword();
                break;

        }
    }

    private void submitPassword() {
        // Each field's onFocusChange handler is called with false, as though focus had left it,
        // before its text is read.
        editOldpassword.onFocusChange(editOldpassword, false);
        editNewpassword.onFocusChange(editNewpassword, false);
        editSubmitpassword.onFocusChange(editSubmitpassword, false);

        String oldpwd = editOldpassword.getText().toString();
        String newpwd = editNewpassword.getText().toString();
        String subpwd = editSubmitpassword.getText().toString();

        // Network access is checked before any field, so an offline user sees only the network
        // hint.
        if (!NetUtil.isNetworkAvailable(RetPwdActivity.this)) {
            showHint(RetPwdActivity.this, "没有网络，请先连接网络", R.id.activity_ret_pwd);
            return;
        }
        //为空
        if (!StringUtil.hasLength(oldpwd) || !StringUtil.hasLength(newpwd) || !StringUtil.hasLength(subpwd)) {
            showHint(RetPwdActivity.this, "密码不能为空", R.id.activity_ret_pwd);
            return;
        } else if (!StringUtil.isPassword(oldpwd) || !StringUtil.isPassword(newpwd) || !StringUtil.isPassword(subpwd)) {
            showHint(RetPwdActivity.this, "请输入6到16位字母或数字", R.id.activity_ret_pwd);
            return;
        } else if (!newpwd.equals(subpwd)) {
            showHint(RetPwdActivity.this, "密码不相同请重新输入", R.id.activity_ret_pwd);
            return;
        } else {
            // The request body is the string form of the object built from the old password, the
            // new password and the phone. The failure callback leaves the screen and its fields as
            // they were.
            postRequest("https://app.example/app-middle-server-v4/user/updatePassword", RequestObject.resetPwdobj(oldpwd, newpwd, phone).toString(), new ResponseParser<String>(String.class), new GetCallBack() {
                @Override
                public void succeed(Object o) {
                    ToastUtil.show(RetPwdActivity.this, "密码修改成功");
                    finish();
                }

                @Override
                public void fail(ErrorInfo errorInfo) {

                }
            }, true);


        }
    }
}
