/*
 * Serves as both the registration screen and the password recovery screen, chosen by the
 * JumpActivity extra (2 or 3). After local checks it first asks the server whether the phone is
 * already in use (code 1002). That reply decides whether to request a verification code (code
 * 1003), and when that request returns, the screen opens RegisterCodeActivity with the phone and
 * the mode. Both requests report back through a handler that holds the activity by weak reference
 * and reads the request code from arg1. The privacy link opens MainBannerActivity with the
 * agreement's title and link.
 */
package com.braralor.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.base.BaseActivity;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.NetUtil;
import com.braralor.utils.StringUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.ClearEditText;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述: 注册界面 和忘记密码是使用同一个界面，通过标识 JumpActivity 来切换：2 为 注册，3 为 忘记密码
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private TextView text_title_name;
    private TextView tv_hint;
    private ClearEditText edit_phone_number;

    private TextView tvPrivacy;//隐私协议
    private CheckBox checkBox;//隐私协议
    private View layoutBottom;

    /**
     * Is 0 when the extra is missing; then neither title branch in onCreate runs, the consent
     * check in onClick is skipped, and getJsonAnalyze always goes on to request a code.
     */
    private int JumpActivity ;// 区分 2注册 3忘记密码
    /**
     * Set from the trimmed input on each submit and read by both requests and by the handler when
     * it builds the intent for the code page.
     */
    private String phone;// 手机号码

    private final int GET_SECURITY_CODE = 1;
    private RequestHandler requestHandler = new RequestHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        JumpActivity = getIntent().getIntExtra("JumpActivity", 0);
        initView();

        if (3 == JumpActivity) {
            text_title_name.setText("忘记密码");
            // Recovery hides the bottom privacy area, which matches onClick, where the checkbox
            // has to be ticked only in mode 2.
            layoutBottom.setVisibility(View.GONE);
            tv_hint.setText("接下来需要获得验证码，请输入手机号码");
        } else if (2 == JumpActivity) {
            text_title_name.setText("注册");
            tv_hint.setText("同一手机号码只允许注册一次");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestHandler.removeCallbacksAndMessages(null);

    }

    /**
     * Static, with a weak reference to the activity, so a pending reply does not hold a strong
     * reference to a closed screen.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<RegisterActivity> atyInstance;

        public RequestHandler(RegisterActivity activity) {
            atyInstance = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RegisterActivity activity = atyInstance.get();
            if (activity != null && !activity.isFinishing()) {
                int code = msg.arg1;
                // msg.obj is converted before the switch, so every message that reaches a live
                // activity must carry a non-null object, whatever its what value.
                String json = msg.obj.toString();
                switch (msg.what) {
                    // For what 0, a 1002 reply is the availability check and is passed to
                    // getJsonAnalyze; a 1003 reply means the code was sent, and its JSON goes to
                    // the code page as jsonStr.
                    case 0:
                        // 先判断一下返回的JSON数据是否存在。为true,表明这个手机号码已经被占用
                        // false,表明该手机号码可以使用。
                        if (code == 1002)
                            activity.getJsonAnalyze(json);
                        // 获取验证码成功，跳转到验证码页面
                        if (code == 1003) {
                            // 跳转到短信验证界面，把标识参数和本页面的返回json信息传递过去
                            IntentUtil.startActivity(RegisterCodeActivity.class,
                                    new Intent().putExtra("phone", activity.phone)
                                    .putExtra("JumpActivity", activity.JumpActivity)
                                    .putExtra("jsonStr", json));
                        }
                        break;
                    // For what -103, only the code request is acted on, and the code page opens
                    // with the phone and mode but without a jsonStr extra.
                    case -103:
                        if (code == 1003) {
                            IntentUtil.startActivity(RegisterCodeActivity.class,
                                    new Intent().putExtra("phone", activity.phone)
                                    .putExtra("JumpActivity", activity.JumpActivity));// 把标识参数传递过去
                        }
                        break;
                }

            }
        }
    };

    /**
     * If exist is missing or the JSON is malformed, the stack trace is printed and nothing else
     * happens, so the user sees no hint. For example, mode 2 with exist false or mode 3 with exist
     * true requests a code, while mode 2 with true or mode 3 with false shows a hint.
     */
    private void getJsonAnalyze(String json) {
        boolean exist = false;

        try {
            JSONObject jsonObject = new JSONObject(json);
            exist = jsonObject.getBoolean("exist");
        } catch (JSONException e1) {
            e1.printStackTrace();
            return;
        }
        // 注册时号码已存在、找回密码时号码不存在则提示，否则执行getVerificationCode方法
        if (exist && 2 == JumpActivity)
            showHint(RegisterActivity.this, "该账号已被注册！请直接登录。", R.id.tag_of_this);
        else if (!exist && 3 == JumpActivity)// 代表找回密码的手机号码并不存在于系统中
            showHint(RegisterActivity.this, "账号不存在", R.id.tag_of_this);
        else
            getVerificationCode();
    }


    /**
     * Sends the phone as a JSON object with a single phone field, using code 1003, so the handler
     * can tell this reply apart from the availability check.
     */
    private void getVerificationCode() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("phone", phone);
        JSONObject jsonObject = new JSONObject(map);
        UtilSendRequest.sendRequest(this, 1, "https://app.edu-service.example/app-middle-server-v4/authcode"
                , jsonObject, requestHandler, 1003);

    }

    private void initView() {
        layoutBottom = findViewById(R.id.layout_bottom);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        tvPrivacy = (TextView) findViewById(R.id.tv_privacy);
        text_title_name = (TextView) findViewById(R.id.text_title_name);
        tv_hint = (TextView) findViewById(R.id.textView2);
        RelativeLayout imbtn_back = (RelativeLayout) findViewById(R.id.imbtn_back);
        edit_phone_number = (ClearEditText) findViewById(R.id.edit_phone_number);
        TextView btn_commit_phone = (TextView) findViewById(R.id.btn_commit_phone);

        // Puts focus on the phone field as soon as the screen opens.
        edit_phone_number.requestFocus();

        btn_commit_phone.setOnClickListener(this);
        imbtn_back.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.btn_commit_phone:
                // The input is trimmed before validation, so leading or trailing spaces do not
                // make isPhone fail, and the trimmed value is what both requests send.
                phone = edit_phone_number.getText().toString().trim();
                edit_phone_number.onFocusChange(edit_phone_number,false);

                // Consent is checked before the phone itself, and only in registration mode.
                if (2 == JumpActivity && !checkBox.isChecked()) {
                    showHint(RegisterActivity.this, "请先同意底部隐私协议", R.id.tag_of_this);
                    return;
                }

                // Empty input, then the format checked by StringUtil.isPhone, then the network;
                // only when all three pass does checkCount start the two requests.
                if (!StringUtil.hasLength(phone)) {
                    showHint(RegisterActivity.this, "手机号码为空，请输入手机号码", R.id.tag_of_this);
                } else if (!StringUtil.isPhone(phone)) {
                    showHint(RegisterActivity.this, "无效手机号码错误", R.id.tag_of_this);
                } else if (!NetUtil.isNetworkAvailable(this)) {
                    showHint(RegisterActivity.this, "没有网络，请先连接网络", R.id.tag_of_this);
                } else
                    checkCount();
                break;
            case R.id.tv_privacy:
                // Opens the agreement page in MainBannerActivity, giving it the title and link as
                // extras.
                IntentUtil.startActivity(MainBannerActivity.class, new Intent()
                        .putExtra("title", "隐私协议")
                        .putExtra("link", "https://p.edu-service.example/word-card/agreement.html"));
                break;

        }

    }

    /*********************************检查账号是否可以用来注册或者找回密码的方法： checkCount()**********************************/
    private void checkCount() {
        /*注册的过程分为两步
		 * 第一步，先发送phone,到系统中检查，该手机号码是否可以被注册。- checkCount()
		 * 第二部，当该手机号码符合注册规则的时候，再去向第2个Httpurl发送获取验证码请求  - getVerificationCode()
		 *   */
        // 检查手机号码是否符合注册规则。
        String http = "https://app.edu-service.example/app-middle-server-v4/user/verify?" + "username=" + phone;
        // Uses method flag 0 and no body, with the phone carried in the query string, unlike the
        // code request, which passes 1 and a JSON body; the reply arrives with code 1002.
        UtilSendRequest.sendRequest(this,0, http, null,
                requestHandler, 1002);
    }

}
