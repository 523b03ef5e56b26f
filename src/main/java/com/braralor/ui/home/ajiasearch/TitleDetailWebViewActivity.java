/*
 * Shows one question's detail in a WebView that always loads the same fixed page and feeds it data
 * through a JavaScript bridge named JSBridge. Intent extras fill unitId, page, questionnum and
 * index, and getData hands these to the page; it adds the login token only when the current page
 * has the same origin as link. Page load callbacks keep currentPageUrl and isError current, and
 * these choose between the WebView and the no-data view. Image taps inside the page come through
 * action, are posted to the main-thread mHander, and open a zoomable overlay that the back key or
 * a tap closes. Adding to the review book sends request code 1056, whose reply returns through
 * RequestHandler to notifyUI.
 */
package com.braralor.ui.home.ajiasearch;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braralor.R;
import com.braralor.adapter.TitleListAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.http.ParamsUtil;
import com.braralor.http.RequestObject;
import com.braralor.model.jsonbean.TitleDisplayBean;
import com.braralor.others.PhotoViewAttacher;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.UtilSendRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 题目详情,使用WebView
 */
public class TitleDetailWebViewActivity extends BaseActivity implements View.OnClickListener {

    private GridView titlelist;
    private WebView webview;
    private JavaScriptInterface javaScriptInterface;
    private ImageView scale_img;//缩放到原比例并居中图片

    private TitleListAdapter titleListAdapter;
    private String bookId;
    private String unitId;
    private String page;
    private String questionnum;
    /**
     * When false, findView hides the bottom question strip and its divider; when true, tapping a
     * strip item switches the question.
     */
    private boolean isFromDisplay = false;
    /**
     * Positions here match positions in the titlelist grid, since onItemClick uses the tapped
     * position to index this list.
     */
    private List<TitleDisplayBean.QuestionsBean> bottomTitleListBeanList = new ArrayList<>();
    private HorizontalScrollView mScrollView;
    private LinearLayout title_list;
    private View divider;
    private TextView tv_findtitle;//快速找题
    private TextView tv_addreview;//加入复习本
    private TextView tv_teacherhelping;//老师限教
    private LinearLayout ll_nodata;//无网络显示
    private TitleDisplayBean.QuestionsBean questionsBean;
    private RequestHandler requestHandler;
    private PhotoViewAttacher mAttacher;
    /**
     * Every question uses this one page; the question shown is chosen by the values getData
     * returns, not by the URL. It is also the origin that isSameOriginAsLink compares against.
     */
    private String link = "https://app.learning.example/app-middle-resources/html/subject_detail.html";

    /**
     * Cleared in onPageStarted, set by onReceivedError during the load, and read in
     * onPageFinished.
     */
    private boolean isError = false;
    /**
     * Volatile because WebViewClient callbacks write it on the main thread while getData reads it
     * on the bridge's background thread.
     */
    private volatile String currentPageUrl;
    private RelativeLayout rl_scale;

    /**
     * True while the zoom overlay is visible; it routes the back key and blocks new image taps.
     */
    private boolean isScaleViewshow = false;
    /**
     * Overwritten by the intent extra in getBaseInfo and onNewIntent, so it can become null when
     * that extra is missing.
     */
    private String index = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_detail);
        // Created before findView, so a reply handler exists before any request can be sent.
        requestHandler=new RequestHandler(this);

        // Extras must be read first, because findView starts the page load and the page's getData
        // calls read these fields.
        getBaseInfo();
        findView();
    }

    private void getBaseInfo() {
        Intent intent = getIntent();
        unitId = intent.getStringExtra("unitId");
        page = intent.getStringExtra("page");
        questionnum = intent.getStringExtra("questionNum");
        bookId = intent.getStringExtra("bookId");
        isFromDisplay = intent.getBooleanExtra("isFromDisplay",false);
        index = intent.getStringExtra("index");
    }

    private void findView() {
        rl_scale = findViewById(R.id.rl_scale);
        scale_img = findViewById(R.id.scale_img);
        // Wraps scale_img to add zoom gestures; a tap on the photo closes the overlay.
        mAttacher = new PhotoViewAttacher(scale_img);
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                hideScaleView();
            }
        });

        rl_scale.setOnClickListener(this);

        findViewById(R.id.imbtn_back).setOnClickListener(this);
        titlelist = (GridView) findViewById(R.id.titlelist);
        mScrollView = findViewById(R.id.mScrollView);
        mScrollView.setHorizontalScrollBarEnabled(false);

        title_list = findViewById(R.id.title_list);
        divider = findViewById(R.id.divider);

        tv_findtitle = (TextView) findViewById(R.id.tv_findtitle);//快速找题
        tv_addreview = (TextView) findViewById(R.id.tv_addreview);//加入复习本
        tv_teacherhelping = (TextView) findViewById(R.id.tv_teacherhelping);//老师限教
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);//无网显示
        webview = (WebView) findViewById(R.id.webview);//webView



        // No cache, so each reload of link fetches the page again.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setJavaScriptEnabled(true);//加载JavaScript
        webview.getSettings().setSupportZoom(false);    //禁止缩放


        // 去除可能存在安全隐患的方法
        webview.getSettings().setSavePassword(false);
        // These removals leave JSBridge as the only interface this code adds.
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");

        myWebViewClient = new MyWebViewClient();
        javaScriptInterface = new JavaScriptInterface();

        webview.setWebViewClient(myWebViewClient);
        webview.setWebChromeClient(new WebChromeClient());
        // The page reaches getData and action under the name JSBridge.
        webview.addJavascriptInterface(javaScriptInterface, "JSBridge");

        WebSettings webSettings = webview.getSettings();

        // Remote debugging is switched off first and turned back on only when the app is built
        // debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        // A fixed text zoom of 100 keeps the page's text size independent of the system font
        // scale.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webSettings.setTextZoom(100);
        }

        webview.loadUrl(link);

        if (isFromDisplay) {
            titlelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Updating questionnum before the reload makes the next bookInfo request from
                    // the page return the tapped question.
                    questionsBean = bottomTitleListBeanList.get(position);
                    questionnum = questionsBean.getQuestionNum();
                    //webview下标跳转
                    webview.loadUrl(link);
                    titleListAdapter.updatePosition(position);
                }
            });
        } else {
            title_list.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        tv_findtitle.setOnClickListener(this);
        tv_addreview.setOnClickListener(this);
        tv_teacherhelping.setOnClickListener(this);
    }

    private MyWebViewClient myWebViewClient;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.tv_addreview:
                addToReviewNote();
                break;
            case R.id.tv_findtitle:
                IntentUtil.startActivity(mContext, QuickFindTopicActivity.class, new Intent().putExtra("bookId", bookId));
                break;
            case R.id.tv_teacherhelping:
                showHint(this, "即将上线， 敬请期待~", R.id.activity_title_detail);
                break;
            case R.id.rl_scale:
                hideScaleView();
                break;
        }
    }


    private void addToReviewNote() {
        // Sends the current bookId, unitId, page and questionnum; request code 1056 is what
        // notifyUI matches when the reply arrives.
        UtilSendRequest.sendRequest(this, 1, "https://app.learning.example/app-middle-server-v4/v1/sta/review/addQuestion", RequestObject.addQuestionToreviewnote(bookId, unitId, page, questionnum), requestHandler, 1056);
    }


    private void setValue() {
        LogUtil.e("setvalue");
        Point size = DisplayUtil.getScreenPoint(this);
        int screenWid = size.x;
        int numColumns;
        int columnWidth;
        LogUtil.e("screen wid:" + screenWid);
        if (null != bottomTitleListBeanList && 0 < bottomTitleListBeanList.size()) {
            columnWidth = screenWid * 135 / 720;//单个GridView项的宽度
        } else {
            columnWidth = 0;
        }

        // 计算gridView的宽度
        int gridviewWidth = titleListAdapter.getCount() * (columnWidth + 16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        titlelist.setLayoutParams(params);
        titlelist.setColumnWidth(columnWidth);// 设置列表项宽
        titlelist.setHorizontalSpacing(16); // 设置列表项水平间距
        titlelist.setStretchMode(GridView.NO_STRETCH);
        numColumns = titleListAdapter.getCount(); // 列数
        titlelist.setNumColumns(numColumns); // 设置列数
    }

    /**
     * 更新界面数据
     *
     * @param responseStr
     * @param requestCode
     */
    private void notifyUI(String responseStr, int requestCode) {
        // Only code 1056 produces a hint; other request codes are ignored.
        switch (requestCode) {
            case 1056:
                showHint(this, "已添加到复习本", R.id.activity_title_detail);
                break;

        }

    }

    /**
     * Runs on the main thread through mHander; Glide loads the image URL from the page into the
     * overlay image.
     */
    private void showScaleView(String src) {
        isScaleViewshow = true;
        rl_scale.setVisibility(View.VISIBLE);
        Glide.with(this).load(src).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(scale_img);
        mAttacher.update();
    }

    private void hideScaleView() {
        isScaleViewshow = false;
        rl_scale.setVisibility(View.GONE);
    }

    private boolean isSameOriginAsLink(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(link);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the open overlay and consumes the key instead of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && isScaleViewshow) {
            hideScaleView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        unitId = intent.getStringExtra("unitId");
        page = intent.getStringExtra("page");
        questionnum = intent.getStringExtra("questionNum");
        index = intent.getStringExtra("index");
        webview.loadUrl(link);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending request replies so notifyUI does not run after the screen is destroyed.
        requestHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Methods marked JavascriptInterface are called by page scripts on a WebView background
     * thread, not the main thread.
     */
    class JavaScriptInterface {

        /**
         * 获取Android端的数据
         *
         * @param id userInfo 或 bookInfo
         * @return JSON字符串
         */
        @JavascriptInterface
        public String getData(String id) {
            LogUtil.e("getData");
            String token = BaseApplication.getInstance().getToken();
            Map<String, Object> map = new HashMap<>();

            // The token goes only to a page whose origin matches link; for userInfo from any other
            // page, the result is an empty JSON object.
            if (id.equals("userInfo") && isSameOriginAsLink(currentPageUrl)) {
                map.put("token", token);
            }
            // Each value is passed through ParamsUtil.stringToList. childrenNum is left out when
            // index is the text "null". An id other than these two returns "{}".
            if (id.equals("bookInfo")) {
                map.put("unitId", ParamsUtil.stringToList(unitId));
                map.put("page", ParamsUtil.stringToList(page));
                map.put("questionNum", ParamsUtil.stringToList(questionnum));
                if (!"null".equals(index)) {
                    map.put("childrenNum", ParamsUtil.stringToList(index));
                }
            }

            LogUtil.e("map:" + map.keySet());
            return new JSONObject(map).toString();
        }

        /**
         * 接收webView的点击回调事件
         *
         * @param id     事件类型
         * @param params 图片大图链接
         */
        @JavascriptInterface
        public void action(String id, String params) {
            // Only questionImageView is handled, and params is the image URL. The work is handed
            // to mHander because view changes must happen on the main thread; taps arriving while
            // the overlay is already shown are dropped.
            if (id.equals("questionImageView")) {
                LogUtil.e("src:" + params);
                if (!isScaleViewshow) {
                    Message msg = new Message();
                    msg.obj = params;
                    mHander.sendMessage(msg);
                }
            }

        }

    }

    /**
     * Built during construction on the main thread, so handleMessage runs there; msg.obj carries
     * the image URL from action.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String src = msg.obj.toString();
            showScaleView(src);
        }
    };


    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (CheckUtils.isHttpUrl(url)) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtil.e("onReceivedError");
            isError = true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded at load start so getData calls from the new page check the right origin.
            currentPageUrl = url;
            // Each load starts clean; an error from a previous load must not hide a page that now
            // succeeds.
            isError = false;
            super.onPageStarted(view, url, favicon);
            LogUtil.e("onPageStarted");
            showLoadingDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            currentPageUrl = url;
            super.onPageFinished(view, url);
            LogUtil.e("onPageFinished");
            // Shows the no-data view in place of the WebView when any error was recorded since
            // onPageStarted.
            if (isError) {
                ll_nodata.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
            } else {
                ll_nodata.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
            }
            hideLoadingDialog();
        }
    }

    /**
     * Holds the activity only weakly, so queued replies do not keep a closed screen alive;
     * messages that arrive after it is gone or finishing are dropped.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<TitleDetailWebViewActivity> atyInstance;

        public RequestHandler(TitleDetailWebViewActivity instance) {
            atyInstance = new WeakReference<>(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TitleDetailWebViewActivity instance = atyInstance == null ? null : atyInstance.get();
            if (instance == null || instance.isFinishing()) {
                return;
            }

            // arg1 carries the request code, such as 1056; only what equal to 0 reaches notifyUI,
            // together with the response text in obj.
            int requestCode = msg.arg1;
            switch (msg.what) {
                case 0:
                    instance.notifyUI(msg.obj.toString(), requestCode);
                    break;
            }
        }
    }

}
