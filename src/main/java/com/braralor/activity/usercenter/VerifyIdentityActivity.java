/*
 * Account-cancellation screen guarded by an SMS code: it shows the stored phone number masked,
 * sends a code after a dialog step, and posts the cancellation with the typed code. Tapping the
 * code button opens DialogTool's live-action dialog. Submitting it calls getSmsSliderCheckCode,
 * whose OauthLogin reply supplies the validateCode for getVerificationCode, and only that second
 * request's success starts the countdown. The quit button is enabled only while etCode holds
 * non-blank text, and its click posts cancellationParentAccount; success opens LogOutOkActivity.
 * All three requests go to parentServer with parameters built by ParamsUtil.
 */
package com.braralor.activity.usercenter;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braralor.Interface.GetCallBack;
import com.braralor.Interface.MyTextWatcher;
import com.braralor.R;
import com.braralor.dialog.DialogTool;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.OauthLogin;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.CountDownButtonHelperforBind;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.SPUtils;

public class VerifyIdentityActivity extends XActivity {
    TextView backTv;
    TextView btnCode;
    EditText etCode;
    View lin;
    TextView toolbarTitle;
    TextView tvAccount;
    Button tvLogout;
    /**
     * mobile is the full stored number used in every request; phone is only the masked form shown
     * in tvAccount.
     */
    private String mobile, phone;
    private CountDownButtonHelperforBind helper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_identity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        helper = new CountDownButtonHelperforBind(btnCode, "", 60, 1,
                this);
        toolbarTitle.setText("注销账号");
        // The check assigns mobile as a side effect. Masking keeps characters 0 to 2 and from
        // index 7 on, so "13812345678" becomes "138****5678". A non-empty number needs at least
        // seven characters, or substring throws. With an empty number, phone stays null.
        if (!CheckUtils.isEmpty(mobile = SPUtils.get("phone", "").toString())) {
            phone = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        }
        tvAccount.setText(phone);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initListener() {
        etCode.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The text is trimmed, so whitespace alone keeps the quit button disabled and
                // dimmed to alpha 0.6.
                if (!CheckUtils.isEmpty(etCode.getText().toString().trim())) {
                    tvLogout.setEnabled(true);
                    tvLogout.setAlpha(1);
                } else {
                    tvLogout.setEnabled(false);
                    tvLogout.setAlpha((float) 0.6);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fills the annotated fields through the generated ViewBinder, after super.onCreate
        // has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the helper stops countdown ticks from reaching btnCode after the activity is
        // gone.
        helper.cancel();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.btn_code:
                DialogTool.getSingleton().showLiveActionDialog(getSupportFragmentManager(), new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int type, Object obj) {
                        // The dialog's type and obj are ignored; any submit starts the code chain
                        // with the full mobile number.
                        getSmsSliderCheckCode(mobile);
                    }
                });

                break;
            case R.id.quit:
              cancellationParentAccount(etCode.getText().toString().trim());
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    public void getVerificationCode(String mobile, String validateCode) {
        // "LOGOFF" is the purpose passed with the send request, and validateCode comes from the
        // earlier check reply.
        postRequest(URL.getInstance().parentServer, ParamsUtil.parentSendSmsVerificationCode(mobile, "LOGOFF",
                validateCode), new ResponseParser<>(String.class), new GetCallBack() {
            @Override
            public void succeed(Object obj) {
                // The countdown starts only after the code is actually sent, so a failed send
                // leaves the button as it was.
                helper.start();
                fillCode((String) obj);
            }

            @Override
            public void fail(ErrorInfo error) {
            }

        }, false);
    }

    /**
     * 获取滑块校验码，成功后发送短信验证码
     */
    public void getSmsSliderCheckCode(final String mobile) {
        postRequest(URL.getInstance().parentServer, ParamsUtil.getSmsSliderCheckCode(mobile), new ResponseParser<>(OauthLogin.class),
                new GetCallBack() {
                    @Override
                    public void succeed(Object obj) {
                        // This chains the second request: the validateCode from this reply is
                        // needed before an SMS code can be sent.
                        getVerificationCode(mobile, (((OauthLogin) obj).getValidateCode()));
                    }
                    @Override
                    public void fail(ErrorInfo error) {
                    }

                }, true);
    }

    public void fillCode(String obj) {

    }
    public void cancellationParentAccount(String smsCode){
        // The full mobile number and the trimmed code are sent. On success, LogOutOkActivity is
        // opened without finishing this activity, and a failure is ignored here.
        postRequest(URL.getInstance().parentServer, ParamsUtil.cancellationParentAccount(mobile, smsCode), new ResponseParser<>(String.class),
                new GetCallBack() {
                    @Override
                    public void succeed(Object obj) {
                        IntentUtil.startActivity(VerifyIdentityActivity.this,LogOutOkActivity.class);
                    }

                    @Override
                    public void fail(ErrorInfo error) {

                    }


                },false);
    }

}
