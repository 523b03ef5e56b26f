/*
 * Hosts a WebView that loads the link passed in the intent and lets the page drive the app through
 * a JavaScript bridge. MyWebViewClient intercepts every navigation: some URLs open native login,
 * register or logout flows, URLs on the start host or the app's own domain load in place, and
 * others go to an external viewer. The bridge hands stored user data to the page and dispatches
 * named actions. Payment actions start either an Alipay task on a background thread or a WeChat
 * pay request, and results reach paySucceedData, which calls the page's payResult function with
 * the saved orderId. The back key and back button step back through WebView history before
 * closing.
 */
package com.braralor.activity.homefrag;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.dialog.DialogTool;
import com.braralor.dialog.HintDialogFragment;
import com.braralor.eventbus.PayEvent;
import com.braralor.model.jsonbean.WXOrderInfoBean;
import com.braralor.pay.alipay.PayResult;
import com.braralor.ui.home.answer.CheckAnswerMainActivity;
import com.braralor.ui.home.study.reports.ErrorPdfActivity;
import com.braralor.ui.login.LoginActivity;
import com.braralor.ui.login.RegisterActivity;
import com.braralor.ui.main.MainActivity;
import com.braralor.ui.use.bing.ToBindActivity;
import com.braralor.ui.use.vip.GoodSubconBuyActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalvinActivity extends BaseActivity {


    /**
     * Package-private so the generated view binder can assign them in onCreate; it sets them back
     * to null on unbind.
     */
    ProgressBar progressBar;
    WebView webview;
    LinearLayout activityMainBanner;
    TextView textTitleName;
    RelativeLayout imbtnBack;
    RelativeLayout chooseProjectTop;

    /**
     * The starting URL; its host also decides which later URLs are loaded inside the WebView
     * instead of being sent out.
     */
    private String link;
    private String title;
    private IWXAPI iwxapi;
    private String infoId = "";
    /**
     * Set when the main frame fails to load and cleared when the next page starts; onPageFinished
     * reads it to decide whether the WebView is shown.
     */
    private boolean isError = false;
    /**
     * Created during construction on the main thread, so its messages are handled there: what 11
     * carries an Alipay result map from the pay thread, and what 12 carries a WeChat order bean
     * sent from the JavaScript bridge.
     */
    Handler mHander = new Handler() {

        @Override

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResult();
                    // Only result status "9000" is reported to the page as success; every other
                    // status, including an empty one, is reported as error.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        paySucceedData(succeed);
                    } else {
                        paySucceedData(error);
                    }
                    break;
                case 12:
                    WXOrderInfoBean wxpay;
                    // Reads back the bean that action("goStudy") stored under the "WechatPay" key.
                    wxpay = (WXOrderInfoBean) msg.getData().getSerializable("WechatPay");
                    startWXPay(wxpay);
                    break;
            }
        }
    };
    /**
     * Values sent to the page as payState by paySucceedData.
     */
    public String succeed = "success";
    public String error = "error";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calvin);
        ButterKnife.bind(this);
        initWebView();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void initWebView() {
        Intent intent = getIntent();
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        title = CheckUtils.isEmptyString(intent.getStringExtra("title"));
        link = getIntent().getStringExtra("link");
        LogUtil.e("link=" + link);
        webview.loadUrl(link);
        webview.setWebViewClient(new MyWebViewClient());
        webview.getSettings().setJavaScriptEnabled(Boolean.TRUE);
        // Exposes JavaScriptInterface to page scripts as the JSBridge object; only its methods
        // annotated with @JavascriptInterface can be called from the page.
        webview.addJavascriptInterface(new JavaScriptInterface(), "JSBridge");
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles that are empty, contain "http" or equal "tetx" leave the toolbar text
                // unchanged; any other page title replaces it.
                if (CheckUtils.isEmpty(title) || title.contains("http") || title.equals("tetx")) {
                } else {
                    textTitleName.setText(CheckUtils.isEmptyString(title));
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // At 100 the bar is hidden; below that it is made visible again if hidden and set
                // to the value, so 40 shows a bar at 40.
                if (i >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(i);
                }
                super.onProgressChanged(webView, i);
            }
        });
    }

    //重写onKeyDown，当浏览网页，WebView可以后退时执行后退操作。
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean ifCanBack = webview.canGoBack(); //是否可以后退

        // Only a back press with history is consumed here; other keys, and back with no history,
        // fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && ifCanBack && webview.copyBackForwardList().getSize() > 0) {
            webview.goBack(); //如果可以后退，点击了后退键退回到上一页
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 未登陆
     */
    public void showNoLogin(final boolean hasbinded, String msg) {
        HintDialogFragment.createBuilder(getSupportFragmentManager())
                .setmDialogTitle("温馨提示")
                .setStrHite(CheckUtils.isEmpty(msg) ? "请先登录并绑定后重试" : msg)
                .setCanceledOnTouchOutside(Boolean.FALSE)
                .setListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int rootId, Object obj) {
                        if (rootId == R.id.edit_name_submit) {
                            if (!CheckUtils.isLogin()) {
                                IntentUtil.startActivity(mContext, LoginActivity.class);
                            } else {
                                if (!hasbinded) {
                                    IntentUtil.startActivity(mContext, ToBindActivity.class);
                                }
                            }
                        } else if (rootId == 112155551) {
                            finish();
                        }
                    }
                }).show();
    }


    /**
     * Every branch of shouldOverrideUrlLoading returns true, so the WebView never navigates by
     * itself; in-page loads happen only through the explicit view.loadUrl calls below.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("aini", "url=" + url);
            // A logout URL is kept in quitUrl and a confirm dialog is shown; confirming clears
            // binding data and passes LoginActivity to finishAllActivity. The WebView stays on the
            // current page.
            if (url.contains("zym.edu-app.example/accounts/logout?")) {
                quitUrl = url;
                DialogTool.getSingleton().showQuitLoginDialog(getSupportFragmentManager(), new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int rootId, Object obj) {
                        if (rootId == R.id.edit_name_submit) {
                            BaseApplication.getInstance().clearBindinfo(false);
                            BaseApplication.getInstance().finishAllActivity(LoginActivity.class);
                        }
                    }
                });
            } else if (url.contains("edu-app.example/main/login.html")) {
                IntentUtil.startActivity(mContext, LoginActivity.class);
            } else if (url.contains("edu-app.example/main/register.html")) {
                IntentUtil.startActivity(mContext, RegisterActivity.class, new Intent().putExtra("JumpActivity", 2));
            } else if (url.contains("zym.edu-app.example/accounts/openVip?memberType=")) {
                if (CheckUtils.isLogin()){
                    view.loadUrl("https://wechat.edu-app.example/app-middle-resources/appH5/volunteer.html");
                }else {
                    IntentUtil.startActivity(mContext, LoginActivity.class);
                }
            } else {
                // Other URLs stay in the WebView when their host equals the start link's host, is
                // the app's domain, or ends with a dot plus that domain. For example, a subdomain
                // loads in place while an unrelated host goes to an ACTION_VIEW intent. Because
                // the suffix check includes the dot, a host that merely ends in the same letters
                // does not match. A URL with no host is always sent out.
                String host = Uri.parse(url).getHost();
                if (host != null && ((link != null && host.equals(Uri.parse(link).getHost())) || host.equals("edu-app.example") || host.endsWith(".edu-app.example"))) {
                    view.loadUrl(url);
                } else {
                    try {
                        // If no app can take the intent, the exception is printed and the tap does
                        // nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return Boolean.TRUE;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failures of subresources are ignored; only a main-frame failure hides the WebView
            // and the progress bar.
            if (!request.isForMainFrame()) {
                return;
            }
            //联网失败
            isError = true;
            webview.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clearing the flag here keeps an error from the previous page from hiding the new
            // one.
            isError = false;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!isError) {
                webview.setVisibility(View.VISIBLE);
            } else {
                webview.setVisibility(View.GONE);
            }
            webview.setLayerType(View.LAYER_TYPE_NONE, null);
            progressBar.setVisibility(View.GONE);
        }
    }

    // 返回按钮：WebView 可后退时后退，否则关闭页面
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imbtn_back) {
            if (webview != null && webview.canGoBack() && webview.copyBackForwardList().getSize() > 0) {
                webview.goBack();
                return;
            }
            finish();
        }
    }

    public void onViewClicked() {

    }

    /**
     * 提供给Js的交互方法
     */
    class JavaScriptInterface {

        @JavascriptInterface
        public String getData(String json) {
            LogUtil.e("getData:"+json);
            Map<String, String> map = new HashMap();
            SharedPreferences sp = getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
            String phone = CheckUtils.isEmptyString(BaseApplication.getInstance().getPhone());
            String className = sp.getString("className", "");
            String schoolName = sp.getString("schoolName", "");
            String schoolId = sp.getString("schoolId", "");
            String token = sp.getString("token", "");
            String gradeId = String.valueOf(sp.getInt("gradeId", 0));
            String studentName = sp.getString("studentName", "");
            String gradeName = sp.getString("gradeName", "");
            String studentId = sp.getString("studentId", "");
            boolean isEnabledSixty = sp.getBoolean("hasAddedStudent", false);


            map.put("phone", phone);
            map.put("token", token);
            map.put("userName", !CheckUtils.isEmpty(studentName) ? studentName : phone);
            return new JSONObject(map).toString();
        }

        @JavascriptInterface
        public void closeWindow() {
            LogUtil.e("closeWindow()");
            finish();
        }

        @JavascriptInterface
        public String getUserInfo(String json) {
            SharedPreferences sp = getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
            String studentName = sp.getString("studentName", "");
            String phone = CheckUtils.isEmptyString(BaseApplication.getInstance().getPhone());
            String className = sp.getString("className", "");
            String schoolName = sp.getString("schoolName", "");
            String schoolId = sp.getString("schoolId", "");
            String token = sp.getString("token", "");
            String gradeId = String.valueOf(sp.getInt("gradeId", 0));
            String gradeName = sp.getString("gradeName", "");

            JSONObject mMaxObject = new JSONObject();
            try {
                JSONArray data_array = new JSONArray();
                JSONObject data_object = new JSONObject();
                data_object.put("userName", studentName);
                data_object.put("token",token);
                data_object.put("phone",phone);

                data_array.put(data_object);

                mMaxObject.put("success", "true");
                mMaxObject.put("message", "");
                mMaxObject.put("errorCode", "1");
                mMaxObject.put("token", token);
                mMaxObject.put("phone", phone);
                mMaxObject.put("userName", studentName);
                mMaxObject.put("data", data_array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return mMaxObject.toString();
        }

        @JavascriptInterface
        public void action(final String actionName, final String params) {

            LogUtil.e("params:" + params);
            JSONObject jsonObject;

            if (actionName.equals("goStudy")) {
                try {
                    JSONObject jsonObject1 = new JSONObject(params);
                    // goStudy expects a "result" object; orderId is saved before paying so that
                    // paySucceedData can echo it back with the outcome.
                    jsonObject = jsonObject1.getJSONObject("result");
                    orderId = jsonObject.getString("orderId");
                    // Any payment value other than "AliPay" is treated as WeChat, and the whole
                    // result object is mapped onto WXOrderInfoBean by fastjson.
                    if ("AliPay".equals(jsonObject.getString("payment"))) {
                        final String body = jsonObject.getString("body");
                        ThreadUtils.runOnUiThread(() -> startAliPay(body));
                    } else {
                        WXOrderInfoBean wxpay = JSON.parseObject(jsonObject.toString(), WXOrderInfoBean.class);
                        Message msg = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("WechatPay", wxpay);
                        msg.setData(bundle);
                        // Posted to mHander instead of calling startWXPay directly, so the request
                        // is sent from the main thread.
                        msg.what = 12;
                        mHander.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (actionName.equals("goLogin") || actionName.equals("toBindAlert")) {
                try {
                    JSONObject jsonObject1 = new JSONObject(params);
                    // Both actions pass hasbinded false, so a logged-in user who confirms the
                    // dialog is sent to binding.
                    showNoLogin(false, jsonObject1.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (actionName.equals("back")) {
                finish();
            } else if (actionName.equals("scanPdf")) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject1 = new JSONObject(params);
                            String pdfUrl = jsonObject1.getString("pdfUrl");
                            IntentUtil.startActivity(mContext, ErrorPdfActivity.class, new Intent()
                                    .putExtra("pdfFilePath", pdfUrl)
                                    .putExtra("title", "")
                                    .putExtra("isShoppMainEnter", true));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (actionName.equals("ad")) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject1 = new JSONObject(params);
                            String url = jsonObject1.getString("adLink");
                            IntentUtil.startActivity(mContext, MainBannerActivity.class, new Intent()
                                    .putExtra("link", url)
                                    .putExtra("isShowToolbar", true));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else if ("notVip".equals(actionName)) {

                // The hasAddedStudent flag gates purchase: it is passed to showNoLogin as
                // hasbinded and must be true, together with login, to open the purchase screen.
                SharedPreferences sp = getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
                boolean isEnabledSixty = sp.getBoolean("hasAddedStudent", false);

                // Empty params and an "active" action behave alike: a logged-in user with a stored
                // student opens the purchase screen and this page closes, otherwise the login
                // dialog appears. Any other action value does nothing.
                if (CheckUtils.isEmpty(params)) {
                    if (CheckUtils.isLogin() && isEnabledSixty) {
                        IntentUtil.startActivity(mContext, GoodSubconBuyActivity.class);
                        finish();
                    } else {
                        showNoLogin(isEnabledSixty, "");
                    }

                } else {
                    try {
                        JSONObject jsonObject1 = new JSONObject(params);
                        String action = jsonObject1.getString("action");
                        if (action.equals("active")) {
                            if (CheckUtils.isLogin() && isEnabledSixty) {
                                Intent intent = new Intent(CalvinActivity.this, GoodSubconBuyActivity.class);
                                intent.putExtra("isEnabledSixty", false);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            } else {
                                showNoLogin(isEnabledSixty, "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if ("examination".equals(actionName)) {
                IntentUtil.startActivity(mContext, CheckAnswerMainActivity.class);
            } else if ("homework".equals(actionName)) {
            }

            // The codes are compared as plain strings: 401 and 4011 prompt a fresh login, -101
            // clears binding first and its button passes MainActivity to finishAllActivity, and
            // 500 reports a server failure. Any other code shows nothing.
            if (actionName.equals("tokenExpired")) {
                LogUtil.e("tokenExpired params:" + params);
                if (params.equals("401") || params.equals("4011")) {
                    showHint(CalvinActivity.this, "用户失效或账号在其它地方登陆，" + "跳转重新登陆", R.id.activity_main_banner);
                    hintwindow.getBottomview().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hintwindow.closeWindow();
                            BaseApplication.getInstance().finishAllActivity(LoginActivity.class);
                        }
                    });
                }
                if (params.equals("-101")) {
                    clearBindinfo();
                    showHint(CalvinActivity.this, "您已解绑成功， 请重新绑定学生！", R.id.activity_main_banner);
                    hintwindow.getBottomview().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hintwindow.closeWindow();
                            BaseApplication.getInstance().finishAllActivity(MainActivity.class);
                        }
                    });
                }
                if (params.equals("500")) {
                    showHint(CalvinActivity.this, "获取服务器数据失败， " + "请重新登陆", R.id.activity_main_banner);
                    hintwindow.getBottomview().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseApplication.getInstance().finishAllActivity(LoginActivity.class);
                            hintwindow.closeWindow();
                        }
                    });
                }
            }
        }
    }

    /**
     * Written by goStudy on the bridge thread and read when a payment result is reported; only the
     * latest order is kept.
     */
    private String orderId;

    //清除WebView缓存
    public void clearCookies(Context context) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(Boolean.TRUE);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is stopped and destroyed here and must not be used after onDestroy.
        webview.stopLoading();
        webview.destroy();
    }

    private String quitUrl;

    /**
     * payV2 blocks until the payment flow returns, so it runs on a new thread; the result map goes
     * back as what 11 for mHander to report to the page.
     */
    private void startAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CalvinActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, Boolean.TRUE);
                Message msg = new Message();
                msg.what = 11;
                msg.obj = result;
                mHander.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     *
     * @param wxOrderInfo
     */
    private void startWXPay(WXOrderInfoBean wxOrderInfo) {
        PayReq req = new PayReq();
        req.appId = wxOrderInfo.getAppid();
        req.partnerId = wxOrderInfo.getPartnerid();
        req.prepayId = wxOrderInfo.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxOrderInfo.getNoncestr();
        req.timeStamp = wxOrderInfo.getTimestamp();
        req.sign = wxOrderInfo.getSign();
        iwxapi.sendReq(req);
    }


    /**
     * Builds a payState and orderId object and, on the UI thread, calls the page's payResult with
     * that JSON quoted as one JavaScript string literal. For example, a success gives payResult
     * with the string {"payState":"success","orderId":...}. The UI-thread hop is needed because
     * callers run on the pay handler or the event thread.
     */
    private void paySucceedData(String succeedstring) {
        final JSONObject paySucceed = new JSONObject();
        try {
            paySucceed.put("payState", succeedstring);
            paySucceed.put("orderId", orderId);
            ThreadUtils.runOnUiThread(() -> {
                webview.loadUrl("javascript:payResult(" + JSONObject.quote(paySucceed.toString()) + ")");
                LogUtil.i("payState=" + paySucceed.toString());
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only PAY_SUCCEED messages are handled: code 0 reports success, -1 and -2 report error, and
     * any other code sends nothing to the page.
     */
    @Subscribe
    public void onEvent(PayEvent event) {
        switch (event.getMessage()) {
            case PAY_SUCCEED:
                int payCode = (int) event.getData();
                LogUtil.i("payCode=" + payCode);
                if (payCode == -2 || payCode == -1) {
                    paySucceedData(error);
                } else if (payCode == 0) {
                    paySucceedData(succeed);
                }
                break;
        }
    }
}
