/*
 * Collects a six-digit verification code for the phone number passed in by Intent, one digit per
 * EditText, asks the server to verify it, and on success opens the password page. Six TextWatchers
 * walk focus forward as boxes fill, leaving only the current and next box focusable. When a box
 * briefly holds two characters, its watcher posts a message to MyHandler, which keeps only the
 * newer character. A shared key listener steps focus back when delete is pressed in an empty box.
 * Server replies arrive on RequestHandler, tagged 1003 for resending the code and 1009 for
 * verifying it, while the countdown helper and the iscounting flag decide when resending is
 * allowed.
 */
package com.braralor.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.ui.login.RegisterSecondActivity;
import com.braralor.utils.CountDownButtonHelper;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.NetUtil;
import com.braralor.utils.StringUtil;
import com.braralor.utils.UtilSendRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入验证码页面
 */

public class RegisterCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the Intent, shown on screen, sent with both requests and forwarded to the password
     * page.
     */
    private String phone;

    /**
     * Starts true because onCreate starts the countdown at once. Only the countdown's finish
     * listener sets it false, and the counter button acts only while it is false.
     */
    private boolean iscounting = true;
    private int JumpActivity;
    /**
     * Runs the resend countdown on btn_counter; its finish listener turns the label back into a
     * tappable resend prompt.
     */
    private CountDownButtonHelper helper;
    private TextView btn_counter;
    private EditText etCode1, etCode2, etCode3, etCode4, etCode5, etCode6;
    /**
     * Built in sendRegistered by joining code1 to code6, and reset to empty in getJsonAnalyze.
     */
    private String IdentifyingCode;
    private String code1,code2,code3,code4,code5,code6;

    /**
     * Receives network results. Both handlers reach the activity through a WeakReference, so a
     * queued message does not keep a destroyed activity in memory.
     */
    private RequestHandler requestHandler = new RequestHandler(this);
    /**
     * Handles messages 1 to 6, one per box, each trimming a two-character box down to its newer
     * character.
     */
    private MyHandler myHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_code);
        // Opens the soft keyboard on entry so the first box can be typed into at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);

        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        // Defaults to 0 when the extra is absent. Any value other than 2 or 3 leaves the layout's
        // title as it is. The value is also forwarded to the password page.
        JumpActivity = intent.getIntExtra("JumpActivity", 0);
        btn_counter = (TextView) findViewById(R.id.btn_counter);
        TextView textTitle = (TextView) findViewById(R.id.text_title_name);
        TextView tv_phone = (TextView) findViewById(R.id.tv_phone);
        RelativeLayout imbtn_back = (RelativeLayout) findViewById(R.id.imbtn_back);

        tv_phone.setText(phone);

        /**
         * 忘记密码==3    注册==2
         */
        if (3 == JumpActivity) {
            textTitle.setText("忘记密码");
        } else if (2 == JumpActivity) {
            textTitle.setText("注册");
        }

        TextView btn_commit_phone = (TextView) findViewById(R.id.btn_commit_phone);

        etCode1 = (EditText) findViewById(R.id.code1);
        etCode2 = (EditText) findViewById(R.id.code2);
        etCode3 = (EditText) findViewById(R.id.code3);
        etCode4 = (EditText) findViewById(R.id.code4);
        etCode5 = (EditText) findViewById(R.id.code5);
        etCode6 = (EditText) findViewById(R.id.code6);

        // Only box 1 can take focus at start; boxes 2 to 6 are locked so the user cannot tap
        // ahead, and the watchers unlock them one at a time.
        etCode1.requestFocus();
        setEditable(etCode2, false);
        setEditable(etCode3, false);
        setEditable(etCode4, false);
        setEditable(etCode5, false);
        setEditable(etCode6, false);

        etCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // A length of 2 means a second character was typed into a filled box. That case
                // skips the focus logic and posts message 1 instead. Example: box 1 holds "4", the
                // user types "7", the text becomes "47", MyHandler sets it to "7", and this
                // watcher runs again with length 1, which unlocks and focuses box 2.
                if (editable.toString().length() != 2) {
                    // With one character, this box and the next are unlocked, all later boxes are
                    // locked, and focus moves on. When emptied, every later box is locked and box
                    // 1 keeps its state.
                    if (StringUtil.hasLength(editable.toString())) {
                        setEditable(etCode1, true);
                        setEditable(etCode2, true);
                        setEditable(etCode3, false);
                        setEditable(etCode4, false);
                        setEditable(etCode5, false);
                        setEditable(etCode6, false);

                        etCode2.requestFocus();
                    } else {
                        setEditable(etCode2, false);
                        setEditable(etCode3, false);
                        setEditable(etCode4, false);
                        setEditable(etCode5, false);
                        setEditable(etCode6, false);
                    }
                }
                // The trim runs later on the main looper, after this callback has returned, not
                // from inside it.
                if (editable.toString().length() == 2)
                    myHandler.sendMessage(myHandler.obtainMessage(1));


                // Keeps the cursor at the end, so a newly typed character is appended and
                // substring(1, 2) in MyHandler picks the newest one.
                Editable etext = etCode1.getText();
                Selection.setSelection((Spannable) etext, etext.length());
            }

        });
        etCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same pattern shifted by one box. When filled, box 1 is locked and boxes 2 and 3
                // are open. When emptied, box 1 is reopened and this box locks itself.
                if (editable.toString().length() != 2) {
                    if (StringUtil.hasLength(editable.toString())) {
                        setEditable(etCode1, false);
                        setEditable(etCode2, true);
                        setEditable(etCode3, true);
                        setEditable(etCode4, false);
                        setEditable(etCode5, false);
                        setEditable(etCode6, false);

                        etCode3.requestFocus();
                    } else {
                        setEditable(etCode1, true);
                        setEditable(etCode3, false);
                        setEditable(etCode2, false);
                        setEditable(etCode4, false);
                        setEditable(etCode5, false);
                        setEditable(etCode6, false);
                    }
                }
                if (editable.toString().length() == 2)
                    myHandler.sendMessage(myHandler.obtainMessage(2));
                Editable etext = etCode2.getText();
                Selection.setSelection((Spannable) etext, etext.length());
            }
        });
        etCode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Box 3: filling it opens boxes 3 and 4; emptying it reopens only box 2.
                if (editable.toString().length() != 2) {
                    if (StringUtil.hasLength(editable.toString())) {
                        setEditable(etCode1, false);
                        setEditable(etCode2, false);
                        setEditable(etCode3, true);
                        setEditable(etCode4, true);
                        setEditable(etCode5, false);
                        setEditable(etCode6, false);

                        etCode4.requestFocus();
                    } else {
                        setEditable(etCode1, false);
                        setEditable(etCode2, true);
                        setEditable(etCode3, false);
                        setEditable(etCode4, false);
                        setEditable(etCode5, false);
                        setEditable(etCode6, false);
                    }
                }
                if (editable.toString().length() == 2)
                    myHandler.sendMessage(myHandler.obtainMessage(3));

                Editable etext = etCode3.getText();
                Selection.setSelection((Spannable) etext, etext.length());
            }
        });
        etCode4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Box 4: filling it opens boxes 4 and 5; emptying it reopens only box 3.
                if (editable.toString().length() != 2) {
                    if (StringUtil.hasLength(editable.toString())) {
                        setEditable(etCode1, false);
                        setEditable(etCode2, false);
                        setEditable(etCode3, false);
                        setEditable(etCode4, true);
                        setEditable(etCode5, true);
                        setEditable(etCode6, false);

                        etCode5.requestFocus();
                    } else {
                        setEditable(etCode1, false);
                        setEditable(etCode2, false);
                        setEditable(etCode3, true);
                        setEditable(etCode4, false);
                        setEditable(etCode5, false);
                        setEditable(etCode6, false);
                    }
                }
                if (editable.toString().length() == 2)
                    myHandler.sendMessage(myHandler.obtainMessage(4));
                Editable etext = etCode4.getText();
                Selection.setSelection((Spannable) etext, etext.length());

            }
        });
        etCode5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Box 5: filling it opens boxes 5 and 6 and focuses box 6; emptying it reopens
                // only box 4.
                if (editable.toString().length() != 2) {
                    if (StringUtil.hasLength(editable.toString())) {
                        setEditable(etCode1, false);
                        setEditable(etCode2, false);
                        setEditable(etCode3, false);
                        setEditable(etCode4, false);
                        setEditable(etCode5, true);
                        setEditable(etCode6, true);

                        etCode6.requestFocus();
                    } else {
                        setEditable(etCode1, false);
                        setEditable(etCode2, false);
                        setEditable(etCode3, false);
                        setEditable(etCode4, true);
                        setEditable(etCode5, false);
                        setEditable(etCode6, false);
                    }
                }
                if (editable.toString().length() == 2)
                    myHandler.sendMessage(myHandler.obtainMessage(5));

                Editable etext = etCode5.getText();
                Selection.setSelection((Spannable) etext, etext.length());
            }
        });
        etCode6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A two-character value posts a trim message. Whether it is filled or emptied, box 5 stays
                // focusable so the user can step back.
                if (StringUtil.hasLength(editable.toString())) {
                    // Box 6 is the last box, so filling it moves focus nowhere. Its own focus
                    // flags are left untouched here.
                    setEditable(etCode1, false);
                    setEditable(etCode2, false);
                    setEditable(etCode3, false);
                    setEditable(etCode4, false);
                    setEditable(etCode5, true);
                } else {
                    // Unlike the filled branch, this one also locks box 6 itself.
                    setEditable(etCode1, false);
                    setEditable(etCode2, false);
                    setEditable(etCode3, false);
                    setEditable(etCode4, false);
                    setEditable(etCode5, true);
                    setEditable(etCode6, false);
                }

                // Posts the same kind of trim as the other boxes, but here it runs outside any
                // length check, after the focus flags are already set.
                if (editable.toString().length() == 2)
                    myHandler.sendMessage(myHandler.obtainMessage(6));

                Editable etext = etCode6.getText();
                Selection.setSelection((Spannable) etext, etext.length());
            }
        });

        // A single listener serves all six boxes and tells them apart by view id.
        etCode1.setOnKeyListener(keyListener1);
        etCode2.setOnKeyListener(keyListener1);
        etCode3.setOnKeyListener(keyListener1);
        etCode4.setOnKeyListener(keyListener1);
        etCode5.setOnKeyListener(keyListener1);
        etCode6.setOnKeyListener(keyListener1);

        btn_commit_phone.setOnClickListener(this);
        imbtn_back.setOnClickListener(this);
        btn_counter.setOnClickListener(this);

        // The countdown starts as soon as the page opens, so resending stays blocked until it
        // finishes.
        helper = new CountDownButtonHelper(btn_counter, "", 120, 1);
        helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                btn_counter.setText("获取验证码");
                btn_counter.setTextColor(Color.rgb(254, 109, 119));
                iscounting = false;
            }
        });
        helper.start();
        btn_counter.setTextColor(getResources().getColor(R.color.stepTextcolor));
    }

    // 判断验证码是否正确
    private void verifyResult(String result) {
        // Expects a JSON object with a boolean "isValid". Malformed JSON or a missing key is only
        // printed, so no hint appears. On success, phone and JumpActivity are passed on, and
        // isForgetPassword tells the password page (RegisterSecondActivity) which flow it serves.
        boolean isvalid;
        try {
            JSONObject jsonObject=new JSONObject(result);
            isvalid=jsonObject.getBoolean("isValid");
            if(isvalid){
                IntentUtil.startActivity(RegisterSecondActivity.class, new Intent().putExtra("phone", phone)
                        .putExtra("JumpActivity", JumpActivity).putExtra("titleName", "设置密码")
                        .putExtra("isForgetPassword", 3 == JumpActivity));
            }else {
                // A false isValid only shows the hint. The entered digits stay in their boxes,
                // unlike in getJsonAnalyze.
                showHint(this, "验证码错误", R.id.activity_register_code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending network replies so none is handled after destruction. MyHandler's queue is
        // not cleared here; its handleMessage instead checks for a live, non-finishing activity.
        requestHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Changes only focusability, never the text. A locked box keeps its digit but cannot be tapped
     * or focused.
     */
    private void setEditable(EditText et, boolean i) {
        et.setFocusable(i);
        et.setFocusableInTouchMode(i);
    }

    private View.OnKeyListener keyListener1 = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Only the delete key is acted on. Returning false at the end lets the EditText still
            // handle every key, including this one, in the usual way.
            if (KeyEvent.KEYCODE_DEL == keyCode) {
                // There is no case for box 1 because there is no box before it. Each case tests
                // the box's text before the key reaches the EditText, so a box holding one digit
                // first loses that digit, and only a later delete in the now-empty box moves focus
                // back.
                switch (view.getId()) {
                    case R.id.code2:
                        if (!StringUtil.hasLength(etCode2.getText().toString()))
                            etCode1.requestFocus();
                        break;
                    case R.id.code3:
                        if (!StringUtil.hasLength(etCode3.getText().toString()))
                            etCode2.requestFocus();
                        break;
                    case R.id.code4:
                        if (!StringUtil.hasLength(etCode4.getText().toString()))
                            etCode3.requestFocus();
                        break;
                    case R.id.code5:
                        if (!StringUtil.hasLength(etCode5.getText().toString()))
                            etCode4.requestFocus();
                        break;
                    case R.id.code6:
                        if (!StringUtil.hasLength(etCode6.getText().toString()))
                            etCode5.requestFocus();
                        break;
                }
            }
            return false;
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.btn_counter:
                // Does nothing while the countdown runs. Otherwise it requests a new code,
                // restarts the countdown and marks it running without waiting for the server
                // reply.
                if (iscounting == false) {
                    getVerificationCode();
                    helper.start();
                    iscounting = true;
                }
                break;
            case R.id.btn_commit_phone:
                sendRegistered();
                break;
            default:
                break;
        }
    }

    // 获取验证码
    private void getVerificationCode() {
        // Sends the phone as a JSON body. Tag 1003 is returned in msg.arg1, so RequestHandler
        // shows the "code sent" hint.
        Map params = new HashMap();
        params.put("phone", phone);
        UtilSendRequest.sendRequest(this, 1, "https://api.example/app-middle-server-v4/authcode", new JSONObject(params),
                requestHandler, 1003);
    }

    // 验证码错误时清空输入
    private void getJsonAnalyze(String result) {
        // Clears the cached digits and all six boxes, then returns focus to box 1.
        showHint(this, "验证码错误", R.id.activity_register_code);
        code1 = "";
        code2 = "";
        code3 = "";
        code4 = "";
        code5 = "";
        code6 = "";
        IdentifyingCode = "";
        // Each setText("") fires that box's watcher and its empty branch changes focus flags, so
        // the setEditable calls at the end must come last to leave only box 1 open.
        etCode1.setText("");
        etCode2.setText("");
        etCode3.setText("");
        etCode4.setText("");
        etCode5.setText("");
        etCode6.setText("");
        etCode1.requestFocus();
        setEditable(etCode1, true);
        setEditable(etCode2, false);
        setEditable(etCode3, false);
        setEditable(etCode4, false);
        setEditable(etCode5, false);
        setEditable(etCode6, false);
    }

    private void sendRegistered() {
        // Each box normally holds one character, so six filled boxes give a six-character code.
        // Example: "1", "2", "3" and three empty boxes give "123", length 3, and the "six digits"
        // hint. All boxes empty gives an empty string and the "cannot be empty" hint.
        code1 = etCode1.getText().toString();
        code2 = etCode2.getText().toString();
        code3 = etCode3.getText().toString();
        code4 = etCode4.getText().toString();
        code5 = etCode5.getText().toString();
        code6 = etCode6.getText().toString();
        IdentifyingCode = (code1 + code2 + code3 + code4 + code5 + code6);
        if (!(StringUtil.hasLength(IdentifyingCode))) {
            showHint(this, "验证码不能为空", R.id.activity_register_code);
            return;
        } else if (StringUtil.hasLength(IdentifyingCode) && IdentifyingCode.length() != 6) {
            showHint(this, "请输入六位验证码", R.id.activity_register_code);
            return;
        } else if (!NetUtil.isNetworkAvailable(this)) {
            showHint(this, "没有网络，请先连接网络", R.id.activity_register_code);
            return;
        } else if (IdentifyingCode.length() != 6) {
            showHint(this, "验证码有误", R.id.activity_register_code);
            return;
        }
        // 判断验证码是否正确
        Map params = new HashMap();
        params.put("phone", phone);
        params.put("authCode", IdentifyingCode);
        JSONObject jsonObject = new JSONObject(params);
        // The phone and code go in the query string. Tag 1009 routes the reply to verifyResult
        // through RequestHandler.
        UtilSendRequest.sendRequest(this, 0, "https://api.example/app-middle-server-v4/authcode/verify?phone=" + phone + "&authCode=" + IdentifyingCode,
                null, requestHandler, 1009);
    }

    /**
     * Edit框
     */
    private static class MyHandler extends Handler {
        /**
         * A weak reference, so a trim message still in the queue does not keep the activity in
         * memory.
         */
        private WeakReference<RegisterCodeActivity> atyInstance;

        public MyHandler(RegisterCodeActivity aty) {
            atyInstance = new WeakReference<>(aty);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RegisterCodeActivity mActivity = atyInstance.get();
            // If the activity is gone or finishing, the message is dropped.
            if (mActivity != null && !mActivity.isFinishing()) {
                switch (msg.what) {
                    case 1:
                        // The message is posted only when the box holds exactly two characters, so
                        // substring(1, 2) keeps the second one. Setting the text runs the watcher
                        // again with one character, and that run moves focus forward.
                        mActivity.etCode1.setText(mActivity.etCode1.getText().toString().substring(1, 2));
                        break;
                    case 2:
                        mActivity.etCode2.setText(mActivity.etCode2.getText().toString().substring(1, 2));
                        break;
                    case 3:
                        mActivity.etCode3.setText(mActivity.etCode3.getText().toString().substring(1, 2));
                        break;
                    case 4:
                        mActivity.etCode4.setText(mActivity.etCode4.getText().toString().substring(1, 2));
                        break;
                    case 5:
                        mActivity.etCode5.setText(mActivity.etCode5.getText().toString().substring(1, 2));
                        break;
                    case 6:
                        mActivity.etCode6.setText(mActivity.etCode6.getText().toString().substring(1, 2));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 验证码
     */
    private static class RequestHandler extends Handler {
        private WeakReference<RegisterCodeActivity> atyInstance;

        public RequestHandler(RegisterCodeActivity aty) {
            atyInstance = new WeakReference<>(aty);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RegisterCodeActivity mActivity = atyInstance.get();
            if (mActivity != null && !mActivity.isFinishing()) {
                // A what of -103 shows msg.obj as a hint. A what of 0 is a reply whose arg1
                // carries the tag given to sendRequest. Any other value is ignored.
                int code = msg.what;
                switch (code) {
                    case -103:
                        mActivity.showHint(mActivity, msg.obj.toString(), R.id.activity_register_code);
                        break;
                    case 0:
                        String result = msg.obj.toString();
                        int requestType = msg.arg1;
                        // For a resend (1003) the reply body is not read; only the success hint is
                        // shown.
                        if (requestType == 1003) {
                            mActivity.showHint(mActivity, "验证码发送成功！", R.id.activity_register_code);
                        }
                        // For a verify request (1009) the raw reply string is parsed in
                        // verifyResult.
                        if (requestType == 1009) {
                            mActivity.verifyResult(result);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
