/*
 * Lets the user pay for a selected service with Alipay or WeChat, then routes to a result screen.
 * initData reads the order details from the launching Intent into fields, shows them, and then
 * creates the WeChat API object that the open button needs. When the user confirms the purchase
 * dialog, the chosen channel is recorded in payPayment and an order request is posted; paycall
 * then reads payPayment again to send the returned order bean to that channel. Alipay's result
 * comes back through a background thread and PayHandler on the main thread, and WeChat's arrives
 * as a PayEvent on the event bus. Either result ends in goSucceedResults, a fail dialog, or
 * nothing when the user cancels.
 */
package com.braralor.ui.use.vip;

import android.content.Intent;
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

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.adapter.PayTypedapter;
import com.braralor.base.BaseApplication;
import com.braralor.dialog.DialogTool;
import com.braralor.eventbus.PayEvent;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.AliOrderInfoBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.pay.alipay.PayResult;
import com.braralor.router.Router;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class PayTypeActivity extends XActivity {

    private static final int SDK_PAY_FLAG = 1;
    private final static int SDK_AUTH_FLAG = 2;

    ImageView imageBack;
    TextView tvAccount;
    TextView tvService;
    TextView tvPrice;
    RadioButton radioButton1;
    RadioButton radioButton2;
    Button fastOpenButton;
    TextView tvAgreement;

    private IWXAPI iwxapi; //微信支付

    private PayTypedapter mPayTypedapter;

    /**
     * Ids of the project and subject the user came from; goSucceedResults compares them with
     * projectIds and subjectId to choose the action offered on the result screen.
     */
    private String currentProjectId, currentSubjectId;


    private String price;

    private String payType;

    private String projectName;
    private String projectIds;
    private String subjectId;
    private String enterMode;
    private boolean isOpenActivity;

    /**
     * Sent with the order request; in goSucceedResults the values "1" and "2" lead to the report
     * action whenever both current ids are set.
     */
    private String payId;
    private String subjectName;
    private String vipTypeName;

    /**
     * Set to "AliPay" or "WechatPay" when the purchase is confirmed; both the order request and
     * paycall read it, so it must be set before commitPayOrderinfo runs.
     */
    private String payPayment;

    /**
     * Copies the Intent extras into fields and fills the account, price and service views from
     * them.
     */
    private void getIntentData() {
        currentProjectId = getIntent().getStringExtra("currentProjectId");
        currentProjectId = CheckUtils.isEmptyString(currentProjectId);
        currentSubjectId = getIntent().getStringExtra("currentSubjectId");
        currentSubjectId = CheckUtils.isEmptyString(currentSubjectId);
        isOpenActivity = getIntent().getBooleanExtra("isOpenActivity", false);
        enterMode = getIntent().getStringExtra("enterMode");
        enterMode = CheckUtils.isEmptyString(enterMode);
        subjectId = getIntent().getStringExtra("subjectId");
        subjectId = CheckUtils.isEmptyString(subjectId);
        subjectName = getIntent().getStringExtra("subjectName");
        projectIds = getIntent().getStringExtra("projectIds");
        projectIds = CheckUtils.isEmptyString(projectIds);
        projectName = getIntent().getStringExtra("projectName");
        vipTypeName = getIntent().getStringExtra("vipTypeName");
        price = getIntent().getStringExtra("price");

        payType = getIntent().getStringExtra("payType");
        payId = getIntent().getStringExtra("payId");
        // The phone number saved in preferences is masked before it is shown: "12345678901"
        // becomes "123" + "****" + "8901", which keeps the first three characters and everything
        // from index 7 on.
        String login = BaseApplication.getInstance().getSharedPreferences("ajia_sp", MODE_PRIVATE).getString("phone", "");
        if (!CheckUtils.isEmpty(login)) {
            login = login.substring(0, 3) + "****" + login.substring(7, login.length());
            tvAccount.setText(login);
        }
        tvPrice.setText(price + "元");
        tvService.setText(vipTypeName);
        //开通服务协议下方加下划线
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Must run before the open button is confirmed, because that path calls
     * iwxapi.isWXAppInstalled().
     */
    private void registerWX() {
        //微信
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }


    /**
     * Single click entry for every view bound by the view binder; the view id selects the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.alipay_layout:
                // Tapping a payment row only checks its radio button; the channel itself is read
                // from radioButton1 when the purchase is confirmed.
                radioButton1.setChecked(true);
                break;
            case R.id.wechat_layout:
                radioButton2.setChecked(true);
                break;
            case R.id.tv_agreement:

                IntentUtil.startActivity(mContext, MainBannerActivity.class, new Intent()
                        .putExtra("title", "服务协议")
                        .putExtra("link", "https://app.vendor.example/app-middle-resources/html/vip_protocol.html")
                        .putExtra("shouldShow", false));
                break;
            case R.id.fast_open_button:

                // The order is placed only when the confirmation dialog reports the submit button
                // id; any other id closes the dialog without a request.
                DialogTool.getSingleton().showDeterBuyDialogFragment(getSupportFragmentManager(), new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int tatu, Object object) {

                        if (tatu == R.id.edit_name_submit) {

                            //支付宝和微信
                            payPayment = radioButton1.isChecked() ? "AliPay" : "WechatPay";

                            // Alipay always proceeds. WeChat proceeds only if the WeChat app is
                            // installed; otherwise the user is told to choose Alipay and no order
                            // is posted.
                            if (radioButton1.isChecked() || iwxapi.isWXAppInstalled()) {

                                commitPayOrderinfo();
                            } else {
                                ToastUtil.show(PayTypeActivity.this, "您还未安装微信，请选择支付宝支付");
                            }
                        }
                    }
                });

                break;
            default:
                break;
        }
    }


    private void commitPayOrderinfo() {

            // Posts the channel, payId, projectIds and subjectId. A successful response is parsed
            // into an AliOrderInfoBean, which carries the fields for both channels, and handed to
            // paycall; a failed request does nothing here.
            postRequest(URL.getInstance().payOrder, ParamsUtil.payOrder(payPayment, payId, projectIds, subjectId), new ResponseParser<>(AliOrderInfoBean.class), new GetCallBack() {
                @Override
                public void succeed(Object object) {
                    paycall((AliOrderInfoBean) object);

                }

                @Override
                public void fail(ErrorInfo errorInfo) {

                }
            }, true);
    }


    /**
     * Sends the order to the channel named in payPayment: exactly "AliPay" goes to Alipay, and any
     * other value goes to WeChat.
     */
    public void paycall(AliOrderInfoBean aliOrderInfoBean) {

        aliOrderInfoBean.getPayTime();

        //支付宝
        if (payPayment.equals("AliPay")) {

            startAliPay(aliOrderInfoBean);
        }
        //微信支付
        else {

            startWXPay(aliOrderInfoBean);
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * getIntentData runs first, so the views show the order before the WeChat object is created.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        getIntentData();

        registerWX();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_typese;
    }

    @Override
    public Object newP() {
        return null;
    }

    public void goActivity() {
    }

    /**
     * Enables onEvent, which receives WeChat payment results and failure events.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(PayEvent payEvent) {
        switch (payEvent.getMessage()) {
            case PAY_SUCCEED:
                // WeChat's result code comes with it (WXPayEntryActivity): 0 paid, -2 cancelled by
                // the user (nothing shown, as for Alipay's 6001), anything else failed.
                int payCode = (int) payEvent.getData();
                if (payCode == 0) {
                    //跳转到付款成功界面
                    goSucceedResults();
                } else if (payCode != -2) {
                    DialogTool.getSingleton().showPayFailDialog(getSupportFragmentManager());
                }
                break;
            // A failed event shows the fail dialog without checking any result code.
            case PAY_FAILED:
                DialogTool.getSingleton().showPayFailDialog(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    //微信支付
    private void startWXPay(AliOrderInfoBean aliOrderInfoBean) {
        // Each signed field is copied from the server's order response, and packageValue is the
        // fixed value the WeChat SDK expects for app payments. The result does not come back from
        // sendReq; it arrives later as a PayEvent.
        final PayReq request = new PayReq();
        request.appId = aliOrderInfoBean.getAppid();
        request.partnerId = aliOrderInfoBean.getPartnerid();
        request.prepayId = aliOrderInfoBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = aliOrderInfoBean.getNoncestr();
        request.timeStamp = aliOrderInfoBean.getTimestamp();
        request.sign = aliOrderInfoBean.getSign();
        iwxapi.sendReq(request);
    }

    //支付宝支付
    private void startAliPay(AliOrderInfoBean aliOrderInfoBean) {
        // body holds the signed order string that Alipay's payV2 consumes.
        final String orderInfo = aliOrderInfoBean.getBody();   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayTypeActivity.this);
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread;
                // true asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The result map is passed to mHandler so that it is read on the main thread,
                // where dialogs and navigation are allowed.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during field initialization, when the activity is constructed on the main thread, so
     * its messages run on the main looper.
     */
    private PayHandler mHandler = new PayHandler(this);

    private class PayHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep the activity alive; handleMessage
         * drops the message once the activity is gone or finishing.
         */
        private WeakReference<PayTypeActivity> atyInstance;

        public PayHandler(PayTypeActivity activity) {
            this.atyInstance = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            PayTypeActivity activity = atyInstance.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    // For SDK_PAY_FLAG, msg.obj is the result map posted by startAliPay.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                        //跳转到付款成功界面
                        goSucceedResults();

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        //表示用户自己主动取消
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
     * Chooses the action offered on the result screen, opens PayResultActivity and closes this
     * screen. Worked case: currentProjectId "A", currentSubjectId "S", projectIds "A", subjectId
     * "S" and payId "3" give the report action with isGoLearning false. With projectIds "B" and
     * the rest unchanged, the result is the learning action.
     */
    void goSucceedResults() {

        String goContent;
        boolean isGoLearning;

        if (!CheckUtils.isEmpty(currentSubjectId) && !CheckUtils.isEmpty(currentProjectId)) {

            // && binds tighter than ||, so the test reads: payId is "1" or "2", or the paid
            // project is the current one and subjectId is either empty or equal to the current
            // subject.
            if (payId.equals("1") || payId.equals("2") || currentProjectId.equals(projectIds) && CheckUtils.isEmpty(subjectId) || currentProjectId.equals(projectIds) && subjectId.equals(currentSubjectId)) {


                //查看分析报告
                goContent = "查看分析报告";
                isGoLearning = false;
            } else {
                //查看学习
                goContent = "查看学情";
                isGoLearning = true;

            }
        } else {
            //查看学习
            goContent = "查看学情";
            // If either current id is empty, the result is always the learning action.
            isGoLearning = true;
        }

        tvService.setText(vipTypeName);

        Router.newIntent(this).to(PayResultActivity.class)
                .putBoolean("isGoLearning", isGoLearning)
                .putString("subjectId", subjectId)
                .putString("projectIds", projectIds)
                .putString("bugService", vipTypeName)
                .putString("enterMode", enterMode)
                .putString("goContent", goContent)
                .launch();

        // The screen is finished after the launch, so going back from the result screen does not
        // return to payment.
        finish();
    }


    /**
     * Back does not call super; the screen closes only when the cancel dialog reports its submit
     * id.
     */
    @Override
    public void onBackPressed() {

        DialogTool.getSingleton().showCancelLoginDialog(getSupportFragmentManager(), new DialogTool.DialogSubmitListener() {
            @Override
            public void onSubmitClick(int tatu, Object o) {

                if (tatu == R.id.edit_name_submit) {

                    finish();
                }
            }
        });

    }
}
