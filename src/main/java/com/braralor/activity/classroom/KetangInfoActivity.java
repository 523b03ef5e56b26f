/*
 * Shows one parent class in detail. initData reads the class id from the launching intent,
 * prepares the WebView, then posts a lookup for that id. On success, the title, author, first tag,
 * view count and creation time are written into the views. The body HTML is rewritten so each
 * image is scaled to 84% width, then loaded into the WebView. A click on the back bar closes the
 * screen.
 */
package com.braralor.activity.classroom;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.KetangInfo;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.StringUtil;
import com.braralor.utils.Utils;

import java.lang.ref.WeakReference;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class KetangInfoActivity extends XActivity {

    RelativeLayout rlBack;
    RelativeLayout rlShare;
    TextView       tvTitle;
    TextView       tvName;
    TextView       tvTag;
    TextView       tvLookNum;
    TextView       tvTime;
    WebView        webview;

    /**
     * Read from the "infoId" extra set when a row is opened in the list screen; it is null if the
     * extra is absent.
     */
    private String infoId;
    /**
     * Filled from the loaded class; both stay empty strings until a reply arrives.
     */
    private String title = "";
    private String des = "";

    public void queryParentClassById(){
        String param = ParamsUtil.queryParentClassById(infoId);
        // succeed receives the object built by the KetangInfo parser, which fillData casts back to
        // KetangInfo.
        postRequest(URL.getInstance().parentServer, param, new ResponseParser<>(KetangInfo.class), new GetCallBack() {
            @Override
            public void succeed(Object info) {
                fillData((KetangInfo) info);
            }

            @Override
            public void fail(ErrorInfo error) {

            }
        },true);
    }

    /**
     * A null info changes nothing; otherwise every view is filled from info.getItem().
     */
    private void fillData(KetangInfo info){
        if (info!=null){
            title = info.getItem().getName();
            des = info.getItem().getIntro();
            // A null or empty intro is stored as a single space, so des is never null or empty
            // after a reply.
            if(des == null || "".equals(des)){
                des = " ";
            }
            tvTitle.setText(info.getItem().getName());
            tvName.setText(info.getItem().getAuthor());
            // Only the first tag is shown; a class with no tags shows none.
            tvTag.setText(info.getItem().getTags().isEmpty() ? "" : (CharSequence) info.getItem().getTags().get(0));
            tvLookNum.setText("浏览次数："+info.getItem().getView());
            // The numeric createTime is turned into a string for the formatter and shown as
            // year-month-day hour:minute.
            tvTime.setText(Utils.timeStamp2Date(info.getItem().getCreateTime()+"","yyyy-MM-dd HH:mm"));
            String content = info.getItem().getContent();
            // An empty or missing body leaves the WebView blank.
            if (StringUtil.isNotEmpty(content)) {
                Document doc = Jsoup.parse(content);
                Elements imgs = doc.getElementsByTag("img");
                for (Element img : imgs) {
                    // The attributes are set on every img element and overwrite any width or
                    // height the HTML already had, so images scale with the page width.
                    img.attr("width", "84%").attr("height", "auto");
                    img.attr("text-align", "center");
                }
                // Passes null as both the base URL and the history URL, with the rewritten
                // document given as UTF-8 HTML.
                webview.loadDataWithBaseURL(null, doc.toString(), "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        infoId = getIntent().getStringExtra("infoId");
        // The WebView is configured before the request, so its settings are in place when the body
        // is loaded.
        initWebView();
        queryParentClassById();
    }

    private void initWebView(){
        webview.getSettings().setJavaScriptEnabled(false);//不允许 JS代码
        // Pinch zoom stays available, while the on-screen zoom buttons are hidden two lines below.
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setSavePassword(false);
        // Removes any JavaScript interfaces registered under these three names.
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");
        webview.setWebViewClient(new MyWebViewClient());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ketang_info;
    }

    @Override
    public Object newP() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void initListener() {

    }

    private void analyse(String response, int requestCode) {

    }

    private static class RequestHandler extends Handler {
        private WeakReference<KetangInfoActivity> atyInstance;

        public RequestHandler(KetangInfoActivity instance) {
            atyInstance = new WeakReference(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            KetangInfoActivity activity = atyInstance.get();
            if (activity != null && !activity.isFinishing()) {
                int code = msg.arg1;
                switch (msg.what) {
                    case 0:
                        activity.analyse(msg.obj.toString(), code);
                        break;
                }
            }
        }
    }

    public class MyWebViewClient extends WebViewClient {

        public boolean shouldOverviewUrlLoading(WebView view, String url) {
            view.loadUrl(url);//使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面
            return true;//return true表明处理网页加载的事件，不需要WebView加载该url
        }
    }

    /**
     * Only the back bar closes the screen; any other id falls through and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;

        }

    }
}
