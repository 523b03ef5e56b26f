/*
 * Collects a phone number for password recovery and enables the next button only while the trimmed
 * input is non-empty. Tapping next asks the parent server whether that phone's parent is bound to
 * a student. The answer decides whether the first or the second registration screen opens, and
 * both get the phone and a forgot-password flag.
 */
package com.braralor.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.UnbindBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;

public class ForgetPasswordFirstActivity extends XActivity implements TextWatcher{

    /**
     * These fields have package access so the generated binder in the same package can assign and
     * clear them.
     */
    EditText edphone;
    RelativeLayout imbtnBack;
    TextView textTitleName;
    TextView tvNext;
    private String studentName;
    private String clazzId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password_first;
    }

    @Override
    public Object newP() {
        // No presenter is made; the one request goes through the base class's postRequest.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        textTitleName.setText("忘记密码");
    }

    @Override
    public void initListener() {
        // With this activity as the watcher, afterTextChanged re-checks the next button after
        // every edit.
        edphone.addTextChangedListener(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;

            case R.id.tv_next:
                // Sends the trimmed text; its only check is the non-empty rule that keeps the
                // button disabled.
                checkParentBindStudent(edphone.getText().toString().trim());
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes whitespace-only input count as empty: "  " disables next at 0.6 alpha,
        // while " 138 " enables it at full opacity.
        boolean isPhone = !CheckUtils.isEmpty(edphone.getText().toString().trim());
        if (isPhone) {
            tvNext.setEnabled(true);
            tvNext.setAlpha(1f);
        } else {
            tvNext.setEnabled(false);
            tvNext.setAlpha(0.6f);
        }
    }

    /**
     * 查询当前手机号家长是否绑定了学生
     */
    public void checkParentBindStudent(final String phone) {
        postRequest(URL.getInstance().parentServer, ParamsUtil.checkParentBindStudent(phone),
                new ResponseParser<UnbindBean>(UnbindBean.class), new GetCallBack() {
                    @Override
                    public void fail(ErrorInfo error) {

                    }

                    @Override
                    public void succeed(Object obj) {
                        // The cast holds because the parser passed above was built for UnbindBean.
                        UnbindBean bean= (UnbindBean) obj;
                        // Both branches pass isForgetPassword=true and the phone; only the unbound
                        // branch adds isExistCheckStudent=false and goes to the second
                        // registration screen.
                        if (bean.isBindStudent()) { //已绑定学生
                            IntentUtil.startActivity(mContext, RegisterFirstActivity.class,
                                    new Intent().putExtra("isForgetPassword", true).putExtra("phone", phone));
                        } else {
                            IntentUtil.startActivity(mContext, RegisterSecondActivity.class,
                                    new Intent().putExtra("isForgetPassword", true)
                                            .putExtra("isExistCheckStudent", false)
                                            .putExtra("phone", phone));
                        }
                    }
                }, true);
    }
}
