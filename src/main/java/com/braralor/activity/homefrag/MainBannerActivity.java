/*
 * Shows the web page named by the starting intent and bridges it to native code. Page scripts call
 * JSBridge to read the stored profile or to trigger navigation, login prompts and payment, but
 * only while the host of the current page equals trustedHost. A goStudy action stores orderId and
 * pays through an Alipay worker thread or a WeChat request via mHander. The outcome, from the
 * Alipay handler message or from a PayEvent, goes back to the page through its payResult function.
 * Long-pressing an image stores its address so it can be saved later.
 */
package com.braralor.activity.homefrag;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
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
import com.braralor.ui.main.MainActivity;
import com.braralor.ui.use.bing.ToBindActivity;
import com.braralor.ui.use.vip.GoodSubconBuyActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.ThreadUtils;
import com.braralor.utils.ToastUtil;
import com.braralor.widget.WevViewV5;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainBannerActivity extends BaseActivity {
    /**
     * These view fields stay package-private because MainBannerActivity$$ViewBinder assigns them
     * in bind and nulls them in unbind.
     */
    ImageView imbtnBack;
    TextView textTitleName;
    ImageView rlShare;
    ProgressBar progressBar;
    WevViewV5 webview;
    LinearLayout activityMainBanner;
    LinearLayout lyToolbar;
    /**
     * Start URL from the link extra. It is also the shared link and the default source of
     * trustedHost.
     */
    private String link;
    private String title;
    private String infoId = "";
    private String orderId;
    /**
     * Defaults to true when the extra is absent. It is read only by goPay, which opens
     * GoodSubconBuyActivity before finishing only when this is false.
     */
    private boolean isSingleSubjectEnter;
    /**
     * When true, both the back key and the back button close the activity instead of stepping back
     * through WebView history.
     */
    private boolean goLastBack;
    private boolean isShowToolbar;
    private boolean todayNewEnter;
    private String todayNewName;
    private String todayNewSummary;
    /**
     * Host that every bridge method compares against. It is null when neither the trustedHost
     * extra nor link is given, and then isTrustedPage always returns false.
     */
    private String trustedHost;
    /**
     * Written on the UI thread by onPageStarted and read by bridge methods on WebView's JavaScript
     * thread, hence volatile.
     */
    private volatile String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_banner);
        // Binding must happen before initWebView, which dereferences lyToolbar, rlShare and
        // webview straight away.
        ButterKnife.bind(this);
        initWebView();
    }

    /**
     * Builds a webpage share from the todayNew extras and link, using the launcher icon as the
     * image. The text or title is null when the intent lacked that extra.
     */
    private void showShareAction() {
        Platform.ShareParams sp = new Platform.ShareParams();

        sp.setText(todayNewSummary);
        sp.setTitle(todayNewName);
        sp.setUrl(link);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitleUrl(link); // 标题的超链接

        sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

        DialogTool.getSingleton().showShareDialog(sp, getSupportFragmentManager());

    }

    private void initWebView() {
        Intent intent = getIntent();

        // This is the only assignment of iwxapi, and startWXPay depends on it.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID"); //初始化微信api

        title = CheckUtils.isEmptyString(intent.getStringExtra("title"));
        link = intent.getStringExtra("link");
        infoId = intent.getStringExtra("id");
        isSingleSubjectEnter = intent.getBooleanExtra("isSingleSubjectEnter", true);//是否是单科进入
        goLastBack = intent.getBooleanExtra("goLastBack", false);//是否是直接返回上一页
        isShowToolbar = getIntent().getBooleanExtra("isShowToolbar", true);
        todayNewEnter = getIntent().getBooleanExtra("todayNewEnter", false);
        todayNewName = getIntent().getStringExtra("todayNewName");
        todayNewSummary = getIntent().getStringExtra("todayNewSummary");
        // An explicit trustedHost extra wins; otherwise the host of link is used. The ad action
        // forwards this value, so pages opened from an ad keep the same allowed host.
        trustedHost = intent.hasExtra("trustedHost") ? intent.getStringExtra("trustedHost") : (link == null ? null : Uri.parse(link).getHost());
        lyToolbar.setVisibility(isShowToolbar ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the share view's space, so the toolbar layout is the
        // same whether or not sharing is offered.
        rlShare.setVisibility(todayNewEnter ? View.VISIBLE : View.INVISIBLE);
        // Seeded before loading so that a bridge call arriving before the first onPageStarted is
        // checked against the start link.
        pageUrl = link;
        webview.loadUrl(link);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Updating at the start of each navigation makes isTrustedPage follow redirects
                // and in-page links, not just the first URL.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("weixin://")) {//微信链接处理
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                }
                return false;
            }
        });
        //支持JavaScript
        webview.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach native code under the name JSBridge; only methods annotated
        // @JavascriptInterface are callable.
        webview.addJavascriptInterface(new JavaScriptInterface(), "JSBridge");
        webview.getSettings().setSavePassword(false);
        // Removes interfaces that older platform versions add on their own, so JSBridge is the
        // only native object added here.
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");
        //长按图片时记录图片地址
        webview.setOnLongClickListener((View v) -> {
            WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
            // Only image hit types update imagePath, so other long-presses keep the previous
            // address. Returning false lets the default long-press handling continue.
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                imagePath = hitTestResult.getExtra();
            }
            return false;
        });
        //监听progressbar加载进度
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Leaves the header unchanged for an empty title, for any title containing http,
                // and for the exact text tetx.
                if (!CheckUtils.isEmpty(title) && !title.contains("http") && !title.equals("tetx")) {
                    textTitleName.setText(CheckUtils.isEmptyString(title));
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A value of 100 hides the bar. Any lower value shows it again if it was hidden,
                // so a later navigation brings the bar back.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);//加载完成
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Compares hosts case-insensitively. A null pageUrl, a URL without a host such as about:blank,
     * or a null trustedHost all give false.
     */
    private boolean isTrustedPage() {
        String url = pageUrl;
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(trustedHost);
    }

    /**
     * Bridge methods run on a WebView-managed thread rather than the UI thread. That is why
     * several branches go through ThreadUtils.runOnUiThread or mHander before opening screens or
     * paying.
     */
    class JavaScriptInterface {
        @android.webkit.JavascriptInterface
        public String getUserInfo() {
            // Returns an empty JSON object rather than null when the host check fails, so page
            // code can parse the reply either way.
            if (!isTrustedPage()) return "{}";
            JSONObject mMaxObject = getJsonObject();
            return mMaxObject.toString();
        }

        @android.webkit.JavascriptInterface
        public String getUserInfo(String info) {
            if (!isTrustedPage()) return "{}";
            JSONObject mMaxObject = getJsonObject();
            return mMaxObject.toString();
        }

        @android.webkit.JavascriptInterface
        public String getData(final String params) {
            LogUtil.e("getData:" + params);
            if (!isTrustedPage()) return "{}";
            Map<String, String> map = new HashMap<>();
            SharedPreferences preferences = getSharedPreferences("ajia_sp", MODE_PRIVATE);
            String phone = BaseApplication.getInstance().getPhone();
            phone = CheckUtils.isEmptyString(phone);
            String className = preferences.getString("className", "");
            String schoolName = preferences.getString("schoolName", "");
            String schoolId = preferences.getString("schoolId", "");
            String token = preferences.getString("token", "");
            String gradeId = String.valueOf(preferences.getInt("gradeId", 0));
            String studentName = preferences.getString("studentName", "");
            String gradeName = preferences.getString("gradeName", "");
            String studentId = preferences.getString("studentId", "");
            boolean hasAddedStudent = preferences.getBoolean("hasAddedStudent", false);
            String areaName = preferences.getString("gradeName", "");

            String area = preferences.getString("area", "");
            String classId = preferences.getString("classId", "");
            String provinceStr = preferences.getString("provinceName", "");
            String cityStr = preferences.getString("cityName", "");
            String countyStr = preferences.getString("areaName", "");

            map.put("phone", phone);
            map.put("studentId", studentId);
            map.put("className", className);
            map.put("schoolId", schoolId);
            map.put("schoolName", schoolName);
            map.put("isBind", hasAddedStudent ? "1" : "0");
            map.put("gradeId", gradeId);
            // The id key appears only when the intent carried an id extra.
            if (!CheckUtils.isEmpty(infoId)) {
                map.put("id", CheckUtils.isEmptyString(infoId));
            }
            map.put("token", token);
            map.put("grade", gradeName);
            map.put("phonenumber", phone);
            map.put("username", studentName);
            map.put("userName", studentName);
            // Built only when a province is stored; for example, province P, city C and an empty
            // county give "P-C-". Without a province the areaName key is left out entirely.
            if (!CheckUtils.isEmpty(provinceStr)) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(provinceStr).append("-").append(cityStr).append("-").append(countyStr);
                map.put("areaName", buffer.toString());
            }

            map.put("areaId", area);
            map.put("classId", classId);
            map.put("gradeName", areaName);

            return new JSONObject(map).toString();
        }

        @android.webkit.JavascriptInterface
        public void action(final String method, final String params) {
            LogUtil.e("params:" + params + "method=" + method);
            if (!isTrustedPage()) return;
            // Expects params shaped like {"result":{"orderId":...,"payment":...}}. orderId is
            // stored first so that paySucceedData can echo it back to the page once the payment
            // finishes.
            if (method.equals("goStudy")) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    JSONObject result = jsonObject.getJSONObject("result");
                    orderId = result.getString("orderId");
                    String payment = result.getString("payment");
                    // AliPay passes result.body as the order string. Any other payment value is
                    // treated as WeChat, and the whole result object is parsed into
                    // WXOrderInfoBean.
                    if ("AliPay".equals(payment)) {//支付宝支付
                        String body = result.getString("body");
                        ThreadUtils.runOnUiThread(() -> startAliPay(body));

                    } else {//微信支付
                        WXOrderInfoBean wxOrderInfoBean = JSON.parseObject(result.toString(), WXOrderInfoBean.class);
                        Message msg = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("WechatPay", wxOrderInfoBean);
                        msg.setData(bundle);
                        // what 12 makes mHander call startWXPay on the main thread.
                        msg.what = 12;
                        mHander.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (method.equals("goLogin") || method.equals("toBindAlert")) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String msg = jsonObject.getString("msg");
                    showNoLogin(false, msg);
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }
            } else if (method.equals("back")) {
                finish();
            } else if (method.equals("scanPdf")) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            String pdfUrl = jsonObject.getString("pdfUrl");
                            // The pdfUrl from the page is passed as pdfFilePath with an empty
                            // title.
                            IntentUtil.startActivity(mContext, ErrorPdfActivity.class, new Intent().putExtra("pdfFilePath", pdfUrl).putExtra("title", "")
                                    .putExtra("isShoppMainEnter", true));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else if (method.equals("ad")) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            String adLink = jsonObject.getString("adLink");
                            // Opens a new instance of this screen for adLink and forwards the
                            // current trustedHost. The new bridge therefore answers only pages on
                            // that host, even if adLink itself points elsewhere.
                            IntentUtil.startActivity(mContext, MainBannerActivity.class, new Intent().putExtra("link", adLink).putExtra("isShowToolbar", true).putExtra("trustedHost", trustedHost));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else if ("notVip".equals(method)) {
                SharedPreferences preferences = getSharedPreferences("ajia_sp", MODE_PRIVATE);
                boolean hasAddedStudent = preferences.getBoolean("hasAddedStudent", false);
                // With empty params, a logged-in user who has added a student goes to the purchase
                // screen and this page closes; anyone else gets the login dialog. With non-empty
                // params, only action "active" does anything.
                if (CheckUtils.isEmpty(params)) {
                    //提示购买
                    if (CheckUtils.isLogin() && hasAddedStudent) {
                        IntentUtil.startActivity(mContext, GoodSubconBuyActivity.class);
                        finish();
                    } else {
                        showNoLogin(hasAddedStudent, "");
                    }


                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(params);
                        String action = jsonObject.getString("action");
                        if (action.equals("active")) {//立即激活
                            if (CheckUtils.isLogin() && hasAddedStudent) {
                                Intent intent = new Intent(MainBannerActivity.this, GoodSubconBuyActivity.class);
                                intent.putExtra("isEnabledSixty", false);
                                startActivity(intent);
                                MainBannerActivity.this.finish();
                                // The fade animation applies to the transition caused by the
                                // finish just above.
                                MainBannerActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            } else {
                                showNoLogin(hasAddedStudent, "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else if ("examination".equals(method)) {//考试
                IntentUtil.startActivity(mContext, CheckAnswerMainActivity.class);

            } else if ("homework".equals(method)) {//作业

            } else if ("goBind".equals(method)) {
                finish();
            } else if ("goPay".equals(method)) {//去支付
                // Both branches close this page. Only entries not made for a single subject also
                // open GoodSubconBuyActivity first.
                if (!isSingleSubjectEnter) {
                    IntentUtil.startActivity(mContext, GoodSubconBuyActivity.class);
                    finish();
                } else {
                    finish();
                }
            }

            if (method.equals("tokenExpired")) {
                LogUtil.e("tokenExpired params:" + params);
                // 401 and 4011 lead to the login screen.
                if (params.equals("401") || params.equals("4011")) {
                    showHint(MainBannerActivity.this, "用户失效或账号在其它地方登陆，跳转重新登陆", R.id.activity_main_banner);
                    hintwindow.getBottomview().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hintwindow.closeWindow();//重新登陆
                            BaseApplication.getInstance().finishAllActivity(LoginActivity.class);
                        }
                    });
                }
                // -101 clears the binding first and returns to MainActivity. 500 leads to login.
                // Any other code shows nothing.
                if (params.equals("-101")) {
                    clearBindinfo();
                    showHint(MainBannerActivity.this, "您已解绑成功， 请重新绑定学生！", R.id.activity_main_banner);
                    hintwindow.getBottomview().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hintwindow.closeWindow();
                            BaseApplication.getInstance().finishAllActivity(MainActivity.class);
                        }
                    });
                }
                if (params.equals("500")) {
                    showHint(MainBannerActivity.this, "获取服务器数据失败， 请重新登陆", R.id.activity_main_banner);
                    hintwindow.getBottomview().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseApplication.getInstance().finishAllActivity(LoginActivity.class);
                            hintwindow.closeWindow();//重新登陆
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionGen can invoke the @PermissionSuccess or
        // @PermissionFail method matching the request code: 100 saves an image, 200 shares.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Android的返回键所对应的KeyCode是KEYCODE_BACK
        boolean canGoBack = webview.canGoBack(); //是否可以后退
        // Back with WebView history steps back one page, unless goLastBack is set; in that case
        // the default handling runs and closes the screen. Any other key falls through to the
        // default as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack && webview.copyBackForwardList().getSize() > 0) { //点击返回按钮的时候判断有没有上一页
            if (!goLastBack) {
                webview.goBack(); // goBack()表示返回WebView的上一页面
            } else {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event); //退出H5界面
    }


    /**
     * Follows the same back rule as onKeyDown but also tolerates a null webview. The share button
     * calls showShareAction directly, without asking for permissions.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                if (webview != null && webview.canGoBack() && webview.copyBackForwardList().getSize() > 0) {
                    if (!goLastBack) {
                        webview.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.rl_share:
                showShareAction();
                break;
        }
    }

    /**
     * Returns the profile twice: once as top-level fields with constant success, message and
     * errorCode, and once inside a one-element data array. gradeName fills both grade and
     * gradeName. A JSONException is only logged, and the fields put so far are returned.
     */
    private JSONObject getJsonObject() {
        SharedPreferences preferences = getSharedPreferences("ajia_sp", MODE_PRIVATE);
        String studentName = preferences.getString("studentName", "");
        String phone = BaseApplication.getInstance().getPhone();
        phone = CheckUtils.isEmptyString(phone);
        String className = preferences.getString("className", "");
        String schoolName = preferences.getString("schoolName", "");
        String schoolId = preferences.getString("schoolId", "");
        String token = preferences.getString("token", "");
        String gradeId = String.valueOf(preferences.getInt("gradeId", 0));
        String gradeName = preferences.getString("gradeName", "");

        String area = preferences.getString("area", "");
        String classId = preferences.getString("classId", "");

        JSONObject mObject = new JSONObject();
        try {
            JSONArray mMaxArray = new JSONArray();
            JSONObject mMinObject = new JSONObject();
            mMinObject.put("userName", studentName);
            mObject.put("username", studentName);
            mMinObject.put("token", token);
            mMinObject.put("phone", phone);
            mMinObject.put("className", className);
            mMinObject.put("schoolId", schoolId);
            mMinObject.put("schoolName", schoolName);
            mMinObject.put("isBind", BaseApplication.getInstance().isHasbinded() ? "1" : "0");
            mMinObject.put("schoolName", schoolName);
            mMinObject.put("phonenumber", phone);
            mMinObject.put("grade", gradeName);
            mMinObject.put("gradeId", gradeId);

            mMinObject.put("areaId", area);
            mMinObject.put("classId", classId);
            mMinObject.put("gradeName", gradeName);
            mMaxArray.put(mMinObject);

            mObject.put("success", "true");
            mObject.put("message", "");
            mObject.put("errorCode", "1");
            mObject.put("isBind", BaseApplication.getInstance().isHasbinded() ? "1" : "0");
            mObject.put("schoolId", schoolId);
            mObject.put("schoolName", schoolName);
            mObject.put("phonenumber", phone);
            mObject.put("token", token);
            mObject.put("grade", gradeName);
            mObject.put("gradeId", gradeId);
            mObject.put("phone", phone);
            mObject.put("className", className);
            mObject.put("username", studentName);
            mObject.put("userName", studentName);
            mObject.put("data", mMaxArray);
        } catch (JSONException mE) {
            mE.printStackTrace();
        }
        return mObject;
    }

    public void showNoLogin(boolean hasbinded, String msg) {
        // The dialog cannot be dismissed by touching outside it, and an empty msg falls back to
        // the default prompt.
        HintDialogFragment.createBuilder(getSupportFragmentManager())
                .setmDialogTitle("温馨提示")
                .setStrHite(CheckUtils.isEmpty(msg) ? "请先登录并绑定后重试" : msg)
                .setCanceledOnTouchOutside(false)
                .setListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object o) {
                        // id 112155551 closes the page. The submit button sends a logged-out user
                        // to LoginActivity and a logged-in user with hasbinded false to
                        // ToBindActivity; a logged-in, bound user gets no action.
                        if (id == 112155551) {
                            finish();
                        } else if (id == R.id.edit_name_submit) {
                            if (!CheckUtils.isLogin()) {//未登录先去登录
                                IntentUtil.startActivity(mContext, LoginActivity.class);
                            } else if (!hasbinded) {//未绑定先去绑定
                                IntentUtil.startActivity(mContext, ToBindActivity.class);
                            }
                        }
                    }
                }).show();
    }

    private IWXAPI iwxapi;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * UI thread. what 11 carries the Alipay result map, and what 12 carries a bundle holding the
     * WXOrderInfoBean.
     */
    Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11://支付宝支付
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    // Status 9000 reports success to the page, and every other status reports
                    // error; a cancelled payment, for example, becomes error.
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        paySucceedData(succeed);

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。

                        paySucceedData(error);
                    }
                    break;
                case 12://微信支付
                    Bundle bundle = msg.getData();
                    WXOrderInfoBean wxOrderInfoBean = (WXOrderInfoBean) bundle.getSerializable("WechatPay");
                    startWXPay(wxOrderInfoBean);
                    break;
            }

        }
    };

    /**
     * 支付宝支付
     *
     * @param orderInfo
     */
    private void startAliPay(String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands
                // its result map back through mHander. The true argument asks the SDK to show its
                // loading view.
                PayTask alipay = new PayTask(MainBannerActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 11;
                msg.obj = result;
                mHander.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     *
     * @param wxOrderInfoBean
     */
    private void startWXPay(WXOrderInfoBean wxOrderInfoBean) {
        PayReq req = new PayReq();
        req.appId = wxOrderInfoBean.getAppid();
        req.partnerId = wxOrderInfoBean.getPartnerid();
        req.prepayId = wxOrderInfoBean.getPrepayid();
        // A fixed value that a WeChat app-pay request expects; every other field comes from the
        // server order.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxOrderInfoBean.getNoncestr();
        req.timeStamp = wxOrderInfoBean.getTimestamp();
        req.sign = wxOrderInfoBean.getSign();
        iwxapi.sendReq(req);
    }

    /**
     * Despite the parameter name, either the success or the error flag is passed in. For example,
     * success with orderId 42 runs javascript:payResult('{"payState":"success","orderId":"42"}')
     * on the UI thread.
     */
    private void paySucceedData(String succeed) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("payState", succeed);
            jsonObject.put("orderId", orderId);
            ThreadUtils.runOnUiThread(() -> {
                webview.loadUrl("javascript:payResult('" + jsonObject.toString() + "')");
                LogUtil.i("payState=" + jsonObject.toString());
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * These strings become payState in the JSON sent to the page.
     */
    public String succeed = "success";//支付成功放回的状态标志
    public String error = "error";//支付失败放回的状态标志

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(PayEvent event) {
        // Only PAY_SUCCEED events are handled, and their data must be an int. payCode 0 reports
        // success, -1 and -2 report error, and any other code sends nothing to the page.
        switch (event.getMessage()) {
            case PAY_SUCCEED:
                int payCode = (int) event.getData();
                LogUtil.i("payCode=" + payCode);
                switch (payCode) {
                    case -1://支付失败
                    case -2://支付取消

                        paySucceedData(error);
                        break;

                    case 0://支付成功:
                        paySucceedData(succeed);
                        break;


                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any load before destroying the WebView; webview must not be used after this point.
        webview.stopLoading();
        webview.destroy();
    }

    /**
     * 验证是否允许外部存储
     */
    private void getPermission(int request) {
        PermissionGen.with(MainBannerActivity.this)
                .addRequestCode(request)
                .permissions(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    private String imagePath;//长按图片的地址

    /**
     * Downloads the image through Glide at its original size on a background thread, blocking on
     * get, then adds it to the gallery. The result toast appears only if the screen is not
     * finishing, but any exception always shows the failure toast.
     */
    public void analyzeBitmap(final String path) {
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("aini", "path=" + path);
                    File file = Glide.with(MainBannerActivity.this)
                            .load(path)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                    if (!isFinishing()) {
                        if (saveImageToGallery(MainBannerActivity.this, file.getAbsolutePath())) {
                            showToast(true);
                        } else {
                            showToast(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(false);
                }
            }
        });
    }

    /**
     * Can be called from any thread because the toast itself is posted to the UI thread.
     */
    private void showToast(final boolean isSucceed) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(MainBannerActivity.this, isSucceed ? "图片保存成功" : "图片保存失败");
            }
        });

    }

    /**
     * The display name is the text after the last slash; for example, /a/b/c.jpg gives c.jpg. Only
     * a FileNotFoundException from insertImage returns false.
     */
    public boolean saveImageToGallery(Context context, String path) {
        File file = new File(path);
        try {
            //图片文件名
            String fileName = path.substring(path.lastIndexOf('/') + 1);
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            // 最后通知图库更新
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                        null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                mediaScanIntent.setData(uri);
                                context.sendBroadcast(mediaScanIntent);
                            }
                        });

            } else {
                String relationDir = file.getParent();
                File file1 = new File(relationDir);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file1.getAbsoluteFile())));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        return true;

    }

    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        // Saves whichever image was long-pressed most recently; imagePath stays null if no image
        // was long-pressed.
        analyzeBitmap(imagePath);
    }

    @PermissionSuccess(requestCode = 200)
    public void doSomethingShare() {
        // Runs once permission request 200 is granted; the matching failure method below only
        // shows a toast.
        showShareAction();
    }

    @PermissionFail(requestCode = 200)
    public void doFailSomethingShare() {
        Toast.makeText(this, "您已禁止该权限，需要重新开启手机读写权限。", Toast.LENGTH_SHORT).show();

    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {

        Toast.makeText(this, "您已禁止该权限，需要重新开启手机读写权限。", Toast.LENGTH_SHORT).show();
    }

    private boolean isError = false;
}
