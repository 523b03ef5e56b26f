/*
 * Payment screen for buying a service. It shows the account, service name and price from the
 * launching intent and lets the user pick Alipay or WeChat; after a confirm dialog it sends an
 * order request whose reply reaches requestHandler and then paycall. paycall parses the reply into
 * the gateway's bean, records payTime and orderId, and starts either the Alipay SDK on a
 * background thread, whose result returns through mHandler, or a WeChat PayReq. Success or failure
 * can also arrive as a PayEvent. Each success path ends in goSucceedResults. payPayment is set
 * before the request and read again when the reply arrives.
 */
package com.braralor.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.adapter.PayTypedapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.dialog.DialogTool;
import com.braralor.eventbus.PayEvent;
import com.braralor.http.HttpUrl;
import com.braralor.http.ParamsUtil;
import com.braralor.model.jsonbean.AliOrderInfoBean;
import com.braralor.model.jsonbean.WXOrderInfoBean;
import com.braralor.pay.alipay.PayResult;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 选择支付方式dialog
 */

public class PayTypeActivity extends BaseActivity {
    @Bind(R.id.image_back)
    ImageView imageBack;//返回
    @Bind(R.id.tv_account)
    TextView tvAccount;//充值账户
    @Bind(R.id.tv_service)
    TextView tvService;//服务类型
    @Bind(R.id.tv_price)
    TextView tvPrice;//价格
    @Bind(R.id.radio_button1)
    RadioButton radioButton1;//支付宝
    @Bind(R.id.radio_button2)
    RadioButton radioButton2;//微信
    @Bind(R.id.fast_open_button)
    Button fastOpenButton;//立即开通
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;//服务协议
    /**
     * Receives the order request reply; it holds the activity weakly and drops replies once the
     * activity is gone or finishing.
     */
    private RequestHandler requestHandler = new RequestHandler(this);
    private String price;//开通价格
    private String vipTypeName;//服务名称
    private String subjectId;//科目Id
    private String subjectName;//科目名称
    private String projectIds;//试题Id
    private String projectName;//试题名称
    private IWXAPI iwxapi; //微信支付
    /**
     * Either "AliPay" or "WechatPay", chosen when the purchase is confirmed; paycall depends on it
     * to pick which bean to parse.
     */
    private String payPayment;//支付方式
    private String payType;//支付类型
    private String payId;//业务ID
    private String enterMode;//进入模式
    /**
     * payTime and orderId start empty and are filled from the order reply in paycall.
     */
    private String payTime = "";//支付时间
    private String orderId = "";//订单编号
    private boolean isOpenActivity;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Tags Alipay results posted from the pay thread so mHandler can recognise them.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created on the thread that builds the activity, so Alipay results are handled on that
     * thread's looper rather than the pay thread.
     */
    private PayHandler mHandler = new PayHandler(this);
    private PayTypedapter mPayTypedapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_typese);
        // Views must be bound before getIntentData, which writes into tvAccount, tvPrice and
        // tvService; those stay null until bind runs.
        ButterKnife.bind(this);
        getIntentData();
        registerWX();

    }


    private void getIntentData() {
        isOpenActivity = getIntent().getBooleanExtra("isOpenActivity", false);
        enterMode = CheckUtils.isEmptyString(getIntent().getStringExtra("enterMode"));
        subjectId = getIntent().getStringExtra("subjectId");
        subjectName = getIntent().getStringExtra("subjectName");
        projectIds = getIntent().getStringExtra("projectIds");
        projectName = getIntent().getStringExtra("projectName)");
        vipTypeName = getIntent().getStringExtra("vipTypeName");
        price = getIntent().getStringExtra("price");
        payType = getIntent().getStringExtra("payType");
        payId = getIntent().getStringExtra("payId");
        SharedPreferences sharedPreferences = BaseApplication.getInstance().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        String phone = sharedPreferences.getString("phone", "");
        // Masks the stored phone by keeping the first three characters and everything from index
        // 7, with four stars between; for example 12345678901 becomes 123****8901. The value needs
        // at least seven characters, otherwise substring throws StringIndexOutOfBoundsException.
        if (!CheckUtils.isEmpty(phone)) {
            StringBuilder builder = new StringBuilder();
            String photoCut = builder.append(phone.substring(0, 3)).append("****").append(phone.substring(7, phone.length())).toString();
            tvAccount.setText(photoCut);
        }
        tvPrice.setText(price + "元");
        tvService.setText(vipTypeName);
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void registerWX() {
        // startWXPay sends its PayReq through the IWXAPI created here, so it must exist before any
        // order reply arrives.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    @OnClick({R.id.wechat_layout, R.id.alipay_layout, R.id.fast_open_button, R.id.tv_agreement, R.id.image_back})
    public void onViewClicked(View view) {
        // The payment rows only check a radio button; nothing is requested until the open button's
        // dialog is confirmed.
        switch (view.getId()) {
            case R.id.wechat_layout://微信
                radioButton2.setChecked(true);
                break;
            case R.id.alipay_layout://支付宝
                radioButton1.setChecked(true);
                break;
            case R.id.tv_agreement://服务协议
                IntentUtil.startActivity(MainBannerActivity.class, new Intent().putExtra("title", "服务协议").putExtra("link", HttpUrl.PROTOCOL).putExtra("shouldShow", false));
                break;
            case R.id.fast_open_button:
                DialogTool.getSingleton().showDeterBuyDialogFragment(getSupportFragmentManager(), new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int buttonId, Object data) {
                        if (buttonId == R.id.edit_name_submit) {
                            // The choice is read at confirmation time: radioButton1 checked means
                            // AliPay, and anything else, including neither checked, means
                            // WechatPay.
                            payPayment = radioButton1.isChecked() ? "AliPay" : "WechatPay";
                            // The condition reduces to "Alipay chosen, or the com.tencent.mm
                            // package installed"; otherwise a toast asks for Alipay and no request
                            // is sent.
                            if (radioButton1.isChecked() || (!radioButton1.isChecked() && CheckUtils.checkAppInstalled(PayTypeActivity.this, "com.tencent.mm"))) {
                                commitPayOrderinfo();
                            } else {
                                ToastUtil.show(PayTypeActivity.this, "您还未安装微信，请选择支付宝支付");
                            }
                        }
                    }
                });
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }


    /**
     * 确认支付
     */
    private void commitPayOrderinfo() {
        // The reply is delivered to requestHandler, which acts only on what 0 and passes its
        // payload to paycall.
        UtilSendRequest.sendRequest(this, 1, "https://api.example/app-middle-server-v4/order/jfb", ParamsUtil.payOrder(payPayment, payId, projectIds, subjectId), requestHandler, 1067);
    }

    /**
     * 支付请求回调
     */
    public void paycall(String data) {
        // payPayment is always assigned before commitPayOrderinfo, so it is non-null by the time a
        // reply arrives here.
        if (payPayment.equals("AliPay")) {
            AliOrderInfoBean infoBean = JSON.parseObject(data, AliOrderInfoBean.class);
            // The raw pay time is turned into text by concatenating it with "" and is then
            // formatted as yyyy/MM/dd HH:mm:ss.
            payTime = Utils.timeStamp2Date(infoBean.getPayTime() + "", "yyyy/MM/dd HH:mm:ss");
            orderId = infoBean.getOrderId();
            startAliPay(infoBean);
        } else {
            WXOrderInfoBean infoBean = JSON.parseObject(data, WXOrderInfoBean.class);
            payTime = Utils.timeStamp2Date(infoBean.getPayTime() + "", "yyyy/MM/dd HH:mm:ss");
            orderId = infoBean.getOrderId();
            startWXPay(infoBean);
        }

    }

    @Subscribe
    public void onEvent(PayEvent payEvent) {
        // PAY_SUCCEED leads to the success dialog and PAY_FAILED to the failure dialog; any other
        // message is ignored here.
        switch (payEvent.getMessage()) {
            case PAY_SUCCEED:
                goSucceedResults();
                break;
            case PAY_FAILED:
                DialogTool.getSingleton().showPayFailDialog(getSupportFragmentManager());
                break;
        }
    }


    private class PayHandler extends Handler {

        private WeakReference<PayTypeActivity> atyInstance;

        public PayHandler(PayTypeActivity activity) {
            atyInstance = new WeakReference<PayTypeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayTypeActivity activity = atyInstance.get();
            // Skips results that arrive after the activity is gone or finishing, so no dialog is
            // shown on a closing screen.
            if (null == activity || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    // "6001" is deliberately left without any dialog, "9000" is treated as
                    // success, and every other status shows the failure dialog.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "6001")) {
                        // 6001 不做处理
                    } else if (TextUtils.equals(resultStatus, "9000")) {
                        goSucceedResults();
                    } else {
                        DialogTool.getSingleton().showPayFailDialog(getSupportFragmentManager());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Static, and holding only a weak reference, so a pending reply does not keep a finished
     * activity alive.
     */
    private static class RequestHandler extends Handler {

        private WeakReference<PayTypeActivity> atyInstance;

        public RequestHandler(PayTypeActivity activity) {
            atyInstance = new WeakReference<PayTypeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayTypeActivity activity = atyInstance.get();
            if (null == activity || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // Assumes msg.obj is non-null for what 0; toString on null would throw.
                    activity.paycall(msg.obj.toString());
                    break;
            }
        }
    }

    /**
     * 吊起微信支付
     */
    private void startWXPay(WXOrderInfoBean info) {
        PayReq req = new PayReq();
        // The request fields are copied from the server's order reply; only packageValue is fixed
        // here rather than taken from the reply.
        req.appId = info.getAppid();
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();//返回的预订单号
        req.packageValue = "Sign=WXPay";
        req.nonceStr = info.getNoncestr();
        req.timeStamp = info.getTimestamp();
        req.sign = info.getSign();
        iwxapi.sendReq(req);
    }

    /**
     * 支付宝支付业务
     */
    private void startAliPay(AliOrderInfoBean info) {
        // The reply body is passed unchanged to payV2 as the order string.
        final String orderInfo = info.getBody();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayTypeActivity.this);
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread;
                // true asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The result map goes back to mHandler, tagged SDK_PAY_FLAG, so the dialogs are
                // shown from the handler and not from this pay thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }

        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    void goSucceedResults() {
        DialogTool.getSingleton().showPaySucceedDialog(getSupportFragmentManager(), new DialogTool.DialogSubmitListener() {
            @Override
            public void onSubmitClick(int buttonId, Object data) {
                // Only the button with this id ends the flow; any other dismissal leaves the
                // screen open.
                if (buttonId == 112155551) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("enterMode", enterMode);
                    map.put("subjectId", CheckUtils.isEmptyString(subjectId));
                    map.put("projectIds", CheckUtils.isEmptyString(projectIds));
                    // Posts PAY_FINISG with the entry mode and ids so subscribers elsewhere can
                    // react, then closes this screen.
                    PayEvent.postHasData(PayEvent.Message.PAY_FINISG, map);
                    finish();
                }
            }
        });
    }

    /**
     * 返回
     */

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back only closes the screen once the confirm
        // dialog's submit button is pressed.
        DialogTool.getSingleton().showCancelLoginDialog(getSupportFragmentManager(), new DialogTool.DialogSubmitListener() {
            @Override
            public void onSubmitClick(int buttonId, Object data) {
                if (buttonId == R.id.edit_name_submit) {
                    finish();

                }
            }
        });
    }

    public void goActivity() {

    }
}
