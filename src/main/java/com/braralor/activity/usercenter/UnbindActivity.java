/*
 * First step of unbinding the stored phone number: the user asks for an SMS code, types it, and
 * the server's answer decides whether to move on to UnbindCommitActivity. initData reads the phone
 * from SPUtils, shows it, and sets up a countdown helper on the code button. onViewClicked
 * dispatches the three bound buttons. The iscounting flag is set when a code is requested and
 * cleared by the countdown's finish listener, so no second code request goes out while the
 * countdown runs. verifyCode sends the phone and code in a GET URL, and verifyResult reads the
 * isValid flag of the JSON reply.
 */
package com.braralor.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.http.RequestObject;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CountDownButtonHelperforBind;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.SPUtils;
import com.braralor.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UnbindActivity extends XActivity {

    TextView textTitleName;
    RelativeLayout imbtnBack;
    RelativeLayout unbindTop;
    TextView textViewphone;
    TextView phoneBind;
    RelativeLayout llPhone;
    EditText etVercode;
    TextView getvercode;
    Button btnUnbind;
    LinearLayout activityUnbind;

    private String phone;
    private CountDownButtonHelperforBind helper;
    private boolean iscounting = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unbind;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With nothing stored, phone becomes an empty string, and that empty value is what the
        // send and verify requests carry.
        phone = (String) SPUtils.get("phone", "");
        helper = new CountDownButtonHelperforBind(getvercode, "", 120, 1, getBaseContext());
        // When the countdown ends, this restores the button label and clears iscounting, which
        // allows a new code request.
        helper.setOnFinishListener(new CountDownButtonHelperforBind.OnFinishListener() {
            @Override
            public void finish() {
                getvercode.setText("获取验证码");
                iscounting = false;
            }
        });
        phoneBind.setText(phone);
    }

    @Override
    public void initListener() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getvercode:
                if (!iscounting) {
                    getVerificationCode();
                    startCount();
                    // The flag is set as soon as the request is sent, not when it succeeds, so a
                    // send that fails still blocks new requests until the countdown finishes.
                    iscounting = true;
                }
                break;
            case R.id.btn_unbind:
                unbind();
                break;
            case R.id.imbtn_back:
                finish();
                break;
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    private void unbind() {
        String code = etVercode.getText().toString().trim();
        // A code that is empty after trimming only shows a hint; no verify request is sent.
        if (!StringUtil.hasLength(code)) {
            showHint(this, "请输入验证码", R.id.activity_unbind);
            return;
        }
        verifyCode(code);
    }

    public void verifyCode(String autocode) {
        // The code is appended to the URL after the verifyCode base and the phone, and a failed
        // request is ignored here.
        getRequest(URL.getInstance().verifyCode + phone + "&authCode=" + autocode, new ResponseParser<>(String.class), new GetCallBack() {
            @Override
            public void succeed(Object obj) {
                verifyResult((String) obj);
            }

            @Override
            public void fail(ErrorInfo error) {

            }

        }, false);
    }

    /**
     * 验证结果
     */
    private void verifyResult(String obj) {
        try {
            JSONObject jsonObject = new JSONObject(obj);
            boolean isValid = jsonObject.getBoolean("isValid");
            // On a valid code this opens the commit screen and finishes this one, so Back from
            // there does not return to the code entry. A reply without isValid throws
            // JSONException, which is printed, and the screen stays as it is.
            if (isValid) {
                IntentUtil.startActivity(mContext, UnbindCommitActivity.class);
                finish();
            }else{
                showHint(this,"验证码错误",R.id.activity_unbind);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始倒计时
     */
    private void startCount() {
        helper.start();
    }

    /**
     * 获取验证码
     */
    public void getVerificationCode() {
        // The body is the JSON that RequestObject builds from the phone; its reply goes to
        // authCode, which does nothing with it.
        postRequest(URL.getInstance().sendCode, RequestObject.getSenjson(phone), new ResponseParser<>(String.class), new GetCallBack() {
            @Override
            public void succeed(Object obj) {
                authCode((String) obj);
            }

            @Override
            public void fail(ErrorInfo error) {
            }

        }, false);
    }

    private void authCode(String obj) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the helper stops countdown ticks from reaching the button after the activity
        // is gone.
        helper.cancel();
    }

}
