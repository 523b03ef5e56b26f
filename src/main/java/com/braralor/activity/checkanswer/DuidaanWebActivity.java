/*
 * Shows the answer-checking web page in a WebView and gives its scripts a "JSBridge" object.
 * onCreate sets up the WebView, installs MyWebViewClient and a chrome client that copies page
 * titles into the header, then loads HttpUrl.CHECKANSWER. MyWebViewClient stores each started page
 * URL in currentPageUrl. JavaScriptInterface.getData reads that URL to decide whether to return
 * the phone, student id and token. The header back button and the hardware back key step back
 * through WebView history before closing the screen.
 */
package com.braralor.activity.checkanswer;

import com.braralor.ui.home.answer.CheckAnswerMainActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.activity.hanjiazuoye.HanjiazuoyeWebActivity;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.basevalue.HttpUrl;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DuidaanWebActivity extends BaseActivity {


    private WebView webview;

    private TextView text_title_name;

    private JavaScriptInterface javaScriptInterface;

    /**
     * Written by onPageStarted on the UI thread and read by bridge calls, which WebView runs on
     * its own background thread, so volatile keeps the latest value visible to getData.
     */
    private volatile String currentPageUrl;

    private static boolean isAnswerPageOrigin(String url) {
        // No page started yet, or no base URL, counts as a mismatch, so getData returns "{}".
        if (url == null || HttpUrl.CHECKANSWER == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(HttpUrl.CHECKANSWER);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_answer);
        text_title_name = (TextView) findViewById(R.id.text_title_name);
        webview = (WebView) findViewById(R.id.webview);

        WebSettings webSettings = webview.getSettings();
        //  关闭webviewcache
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //  支持js
        webSettings.setJavaScriptEnabled(true);
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        //  屏蔽部分接口
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");

        webSettings.setSupportZoom(false);
        //  不保存密码
        webview.getSettings().setSavePassword(false);
        //  设置js打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // This client decides all link navigation; see shouldOverrideUrlLoading.
        webview.setWebViewClient(new MyWebViewClient());
        //  设置布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                text_title_name.setText(title);
            }
        });
        // The bridge is added before loadUrl so it is already present when the first page's
        // scripts run.
        javaScriptInterface = new JavaScriptInterface();
        //  注入js接口
        webview.addJavascriptInterface(javaScriptInterface, "JSBridge");
        webview.loadUrl(HttpUrl.CHECKANSWER);


        // Steps back through page history while there is any; otherwise closes the activity.
        findViewById(R.id.imbtn_back).setOnClickListener(view -> {
            if (webview != null && webview.canGoBack()) {
                if (webview.copyBackForwardList().getSize() > 0) {
                    webview.goBack();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Consumes the back key only when the WebView has history to return to. Every other key, and
     * back with no history, goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean t = false;
        if (webview != null) {
            t = webview.canGoBack();
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && t) {
            if (webview.copyBackForwardList().getSize() > 0) {
                webview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (CheckUtils.isHttpUrl(url)) {
                view.loadUrl(url);
            }

            LogUtil.e("shouldOverrideUrlLoading:" + url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.e("onPageFinished:" + url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Set before calling super so a bridge call from the new page is checked against the
            // new page's origin.
            currentPageUrl = url;
            super.onPageStarted(view, url, favicon);
            LogUtil.e("onPageStarted:" + url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtil.e("onPageStarted:" + error.toString());
        }
    }

    class JavaScriptInterface {
        @JavascriptInterface
        public String getData(String data) {
            LogUtil.e("getData");
            if (!isAnswerPageOrigin(currentPageUrl)) {
                return new JSONObject().toString();
            }
            String phone = BaseApplication.getInstance().getPhone();
            String studentId = BaseApplication.getInstance().getStudentId();
            String token = BaseApplication.getInstance().getToken();
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("studentId", studentId);
            map.put("token", token);
            JSONObject jsonObject = new JSONObject(map);
            return jsonObject.toString();
        }

        @JavascriptInterface
        public void action(String action, String value) {
            if ("examination".equals(action)) {
                IntentUtil.startActivity(CheckAnswerMainActivity.class);
            }
            if ("homework".equals(action)) {
                IntentUtil.startActivity(HanjiazuoyeWebActivity.class, new Intent().putExtra("FromPage", "isJiaofu"));
            }
        }
    }
}
