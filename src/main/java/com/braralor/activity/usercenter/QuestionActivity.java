package com.braralor.activity.usercenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.basevalue.HttpUrl;
import com.braralor.mvp.XActivity;

/**
 * 常见问题: the settings screen's FAQ. Shows the help center page (HttpUrl.HELPCENTER) in a
 * WebView under a title bar with a back button.
 */
public class QuestionActivity extends XActivity implements View.OnClickListener {

    private WebView webview;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TextView text_title_name = (TextView) findViewById(R.id.text_title_name);
        text_title_name.setText("常见问题");
        webview = (WebView) findViewById(R.id.webview);
        // Links open inside this WebView instead of handing off to a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSavePassword(false);
        // Interfaces some platform versions add to every WebView; removed now that JavaScript is on.
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");
        webview.loadUrl(HttpUrl.HELPCENTER);
    }

    @Override
    public void initListener() {
        findViewById(R.id.imbtn_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps through the page's own history first; the title-bar button always
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
