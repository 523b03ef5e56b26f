/*
 * Collects a feedback message and sends it with the stored phone, studentId, student name and
 * device model through UtilSendRequest. The reply arrives on requestHandler, which on what == 0
 * shows a thank-you hint and clears the input. The customer-service entry opens a chat built by
 * MQIntentBuilder with the stored name and phone. In onCreate, getSpInfo runs first, then
 * initView, then the handler is created, and the click handlers depend on all three.
 */
package com.braralor.activity.usercenter;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.http.ParamsUtil;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.StringUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.UtilSendRequest;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 意见反馈的Activity
 */
public class FeedbackActivity extends BaseActivity {

    TextView textTitleName;
    RelativeLayout imbtnBack;
    RelativeLayout printTop;
    EditText feedbackEdit;
    Button submit;
    LinearLayout activityFeedback;
    private String phone;
    TextView myCustomerService;
    private String username;
    /**
     * Passed to UtilSendRequest so the server reply comes back as a Message handled in onCreate.
     */
    private Handler requestHandler;
    /**
     * The same feedback_edit view as feedbackEdit, found again with findViewById; sendFeedback
     * reads it and the handler clears it.
     */
    private EditText inputEdit;
    private String name;
    private String extension;

    private static Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        getSpInfo();
        initView();
        // Created on the UI thread, so it runs there. Only what == 0 is acted on; any other code
        // is ignored with no message to the user.
        requestHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    FeedbackActivity activity = FeedbackActivity.this;
                    showHint(activity, "您的意见我们已经收到，感谢您的反馈", R.id.activity_feedback);
                    // Clearing the text keeps a second tap of submit from sending the same message
                    // again.
                    inputEdit.setText("");
                }
            }
        };
    }

    public void goService() {
        Map<String, String> clientInfo = new HashMap<>();
        clientInfo.put("name",CheckUtils.isEmptyString(name));
        clientInfo.put("tel", phone);


        // The client info map supplies name and tel, so getSpInfo must have run first or both
        // would be null.
        Intent intent = new MQIntentBuilder(this).setClientInfo(clientInfo).build();
        startActivity(intent);
    }


    private void initView()
    {
        Button tt = (Button) findViewById(R.id.submit);
        inputEdit = (EditText) findViewById(R.id.feedback_edit);
    }

    private void getSpInfo() {
        // Keys missing from "ajia_sp" fall back to "", so an unsaved user sends empty phone and
        // name values rather than nulls.
        @SuppressWarnings("deprecation") SharedPreferences sp = getSharedPreferences("ajia_sp",
                Context.MODE_MULTI_PROCESS);
        phone = sp.getString("phone", "");
        studentId = sp.getString("studentId", "");
        username = sp.getString("studentName", "");
        name = sp.getString("studentName", "");
        // MessageFormat fills {0}, {1} and {2} with student name, class name and school name in
        // that order.
        extension = MessageFormat.format("学生姓名：{0}, 班级名称：{1}, 学校名称：{2}",
                sp.getString("studentName", ""), sp.getString("className", ""),
                sp.getString("schoolName", ""));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_customer_service:
                goService();
                break;
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.submit:
                sendFeedback();
                break;
            default:
                break;
        }
    }


    /**
     * PermissionGen calls this when request code 100 is granted, after the result is forwarded in
     * onRequestPermissionsResult.
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        goService();
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        ToastUtil.show(this, "未获得SD权限");
    }

    private void getPermission() {
        PermissionGen.with(this).addRequestCode(100).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
    }

    /**
     * The result must be passed to PermissionGen, or the methods annotated for code 100 are never
     * called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(FeedbackActivity.this, requestCode, permissions, grantResults);
    }

    private void sendFeedback() {
        String inputData = inputEdit.getText().toString();
        // When StringUtil.hasLength rejects the text, a hint is shown and no request is sent.
        if (!StringUtil.hasLength(inputData)) {
            showHint(this, "输入不能为空", R.id.activity_feedback);
            return;
        }
        // requestHandler receives the server reply; the hint and clearing happen only when the
        // reply has what == 0.
        UtilSendRequest.sendRequest(this,1,
                "https://app.youxue.example/app-middle-server-v4/api/ParentServer/single",
                ParamsUtil.addUserFeedback(this, phone, studentId, inputData, username, Build.MODEL),
                requestHandler,1031);
    }

}
