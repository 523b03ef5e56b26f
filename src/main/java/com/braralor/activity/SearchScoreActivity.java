/*
 * Shows a web page whose address and title come from the launching Intent's "link" and "name"
 * extras, in a WebView with JavaScript and built-in zoom controls turned on. onCreate inflates the
 * layout, findView binds the views and initView then reads the extras, configures the WebView and
 * loads the page, so findView must run before initView. The back key steps back through the
 * WebView's page history before it leaves the screen, while the header's back button closes the
 * screen at once.
 */
package com.braralor.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.base.BaseActivity;

/**
 * 成绩查询
 */
public class SearchScoreActivity extends BaseActivity {

    /**
     * Set in findView and read by initView and onKeyDown, so both rely on findView having run
     * first.
     */
    private WebView webview;
    private RelativeLayout imbtn_back;
    private RelativeLayout choose_project_top;
    private TextView text_title_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_score);
        findView();
        initView();
    }

    private void findView() {
        webview = (WebView) findViewById(R.id.webview);
        imbtn_back = (RelativeLayout) findViewById(R.id.imbtn_back);
        choose_project_top = (RelativeLayout) findViewById(R.id.choose_project_top);
        text_title_name = (TextView) findViewById(R.id.text_title_name);
    }

    private void initView() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String scoreUrl = intent.getStringExtra("link");
        // A name equal to this fixed label hides the whole top bar; any other name, a missing
        // (null) one included, keeps the bar visible and uses the name as its title.
        if ("岗位练兵".equals(name)) {
            choose_project_top.setVisibility(View.GONE);
        } else {
            choose_project_top.setVisibility(View.VISIBLE);
            text_title_name.setText(name);
        }
        // JavaScript is switched on before the page loads so scripts on the first page already
        // run.
        webview.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webview.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webview.loadUrl(scoreUrl);
        webview.setWebViewClient(new MyWebViewClient());
        webview.setWebChromeClient(new MyWebChromeClient());
        webview.getSettings().setSavePassword(false);

        // Some older Android WebView versions add JavaScript interfaces under these three names by
        // themselves; removing them keeps the loaded page from calling into them.
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");

        // setMixedContentMode exists only from API 21; compatibility mode lets an HTTPS page still
        // load some HTTP subresources instead of blocking all of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The header button closes the screen directly, without walking back through page history.
        imbtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks back through the WebView history; only when there is no earlier page
        // does the key fall through to the default handling, which finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class MyWebViewClient extends WebViewClient {
        public boolean shouldOverviewUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Each override here just calls the default WebChromeClient behaviour, so titles, progress and
     * confirm dialogs are handled as the platform does by default.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }
    }
}
