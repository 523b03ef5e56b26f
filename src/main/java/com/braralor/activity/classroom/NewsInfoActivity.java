/*
 * Shows one knowledge article by id and lets the user share it. onCreate reads the infoId extra
 * and configures the WebView in init. netWork then sends a request whose reply reaches
 * RequestHandler, which calls analyse to set the title and load the article body, wrapped in
 * styled HTML, into the WebView. The share button goes through getPermission, which opens the
 * share dialog at once, or later from onRequestPermissionsResult once storage access is granted;
 * the dialog builds a link from infoId and posts it with the title and summary stored by analyse.
 * Back, from the key or the button, first steps through WebView history before closing.
 */
package com.braralor.activity.classroom;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.basevalue.HttpUrl;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.LogUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.BottomDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsInfoActivity extends BaseActivity {
    @Bind(R.id.rl_back)
    ImageView rlBack;
    @Bind(R.id.text_title_name)
    TextView textTitleName;
    @Bind(R.id.rl_share)
    ImageView rlShare;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.activity_news_info)
    LinearLayout activityNewsInfo;
    /**
     * Created with the activity so it exists before netWork hands it to the request; it refers to
     * the activity only weakly.
     */
    private RequestHandler mHandler = new RequestHandler(this);
    /**
     * Article id from the launching intent, used in the request URL, the share link and the
     * JSBridge reply; null if the extra was absent.
     */
    private String infoId;
    /**
     * Set from the reply's link value, then replaced by the link that showBottonDialog builds
     * before any share.
     */
    private String link;
    //标题
    private String name;
    /**
     * Share description; like name, it stays null until analyse has parsed a reply.
     */
    private String summary;
    /**
     * Logs the platform on success and the error message on failure; cancel and start are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_info);
        ButterKnife.bind(this);
        // infoId must be read before netWork, which puts it in the request path.
        infoId = getIntent().getStringExtra("infoId");
        init();
        // init runs first so the WebView client and bridge are in place before the reply loads
        // content.
        netWork();
    }

    @Override
    public void init() {
        super.init();
        // Wide viewport with overview mode fits the page to the screen width; zoom works by pinch
        // only, because the on-screen controls are hidden below.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);// 设置支持缩放
        mWebView.getSettings().setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //隐藏缩放按钮
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setSavePassword(false);
        // Removes the interface names that older platform versions inject into every WebView,
        // leaving JSBridge as the only Java object page script can reach.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        // The client keeps link taps inside this WebView, which builds the history that back
        // navigation walks.
        mWebView.setWebViewClient(new MyWebViewClient());
        // Page script calls JSBridge.getData to obtain the article id as JSON.
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "JSBridge");
    }

    private void netWork() {
        // The id is appended as the last path segment; a null infoId would end the path in the
        // text null.
        String url = "https://app.knowledge-host.example/app-middle-server-v4/publicity/todayKnowledge/" + infoId;
        // 1023 is the request code that analyse checks; the handler passes the message's arg1
        // through as that code.
        UtilSendRequest.sendRequest(this, 0, url, null, mHandler, 1023);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued request replies so analyse does not run against the views after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Parses the article reply and fills the title and the WebView. Only requestCode 1023 with a
     * non-null body is handled. Each getString throws if its key is missing, which stops parsing
     * at that key: a reply without summary, for example, leaves summary and name unset and loads
     * nothing. The exception is only printed.
     */
    private void analyse(String result, int requestCode) {
        if (requestCode == 1023 && result != null) {
            try {
                JSONObject jsArray = new JSONObject(result);
                //分享用的链接
                link = jsArray.getString("link");
                //发布时间
                jsArray.getString("createTime");
                summary = jsArray.getString("summary");
                //标题栏
                name = jsArray.getString("name");
                //内容
                String content = jsArray.getString("content");
                textTitleName.setText(name);
                // Empty content leaves the title set but the WebView blank.
                if (!CheckUtils.isEmpty(content)) {
                    // Wraps the body in a div whose p rules give 15px grey text with 1.8 line
                    // height, centres images capped at full width, and adds a device-width
                    // viewport. Every literal <br/> is removed first, so a<br/>b becomes ab, while
                    // other spellings such as <br> stay.
                    String datacontent = "<style>*#webview_content_wrapper p{font-size:15px; color:#888888; line-height:1.8} img {margin: auto;text-align: center;max-width:100% ;display:block;}</style>"
                            + "<body><meta name='viewport' content='width=device-width, " + "initial-scale=1.0 maximum-scale=1'>"
                            + "<div id='webview_content_wrapper'>" + content.replaceAll("<br/>", "")
                            + "</div></body>";
                    initWebView(datacontent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initWebView(String content) {
        // With a null base URL, relative links or image paths in the content have no base to
        // resolve against.
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks WebView history, which exists only after
        // shouldOverrideUrlLoading has loaded a link; otherwise the default handling runs.
        boolean canGoBack = mWebView.canGoBack();// 是否可以后退
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack) {// 点击返回按钮的时候判断有没有上一页
            WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
            if (mWebBackForwardList.getSize() > 0) {
                mWebView.goBack();// 后退
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the share content and shows the platform picker. Title and description come from name
     * and summary, so they are null until the reply is parsed. The link is rebuilt from
     * HttpUrl.SHARE and infoId, replacing the one from the reply: for an id of 42 it ends in
     * ?id=42&method=QueryTodayKnowledgeById.
     */
    private void showBottonDialog() {
        // An empty id shows a failure hint anchored on the root layout instead of opening the
        // dialog.
        if ("".equals(infoId)) {
            showHint(this, "分享失败", R.id.activity_news_info);
            return;
        }
        // The launcher icon serves as the share thumbnail.
        UMImage thumb = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        link = HttpUrl.SHARE + "?" + "id=" + infoId + "&method=" + "QueryTodayKnowledgeById";
        // web and dialog are final because the click listeners below capture them.
        final UMWeb web = new UMWeb(link);
        web.setTitle(name);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(summary);//描述
        final BottomDialog dialog = BottomDialog.create(getSupportFragmentManager());
        // Each of the four platform rows shares the same web object to its own platform and then
        // dismisses the dialog; cancel only dismisses.
        dialog.setLayoutRes(R.layout.layout_share_dialog)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        View rl_wx = v.findViewById(R.id.rl_wx);
                        rl_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareAction(NewsInfoActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(web)//分享内容
                                        .setCallback(umShareListener)//回调监听器
                                        .share();
                                dialog.dismiss();
                            }
                        });
                        View rl_wx_friend = v.findViewById(R.id.rl_wx_friend);
                        rl_wx_friend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareAction(NewsInfoActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(web)//分享内容
                                        .setCallback(umShareListener)//回调监听器
                                        .share();
                                dialog.dismiss();
                            }
                        });
                        View rl_qq = v.findViewById(R.id.rl_qq);
                        rl_qq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareAction(NewsInfoActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                        .withMedia(web)//分享内容
                                        .setCallback(umShareListener)//回调监听器
                                        .share();
                                dialog.dismiss();
                            }
                        });
                        View rl_qzone = v.findViewById(R.id.rl_qzone);
                        rl_qzone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareAction(NewsInfoActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                                        .withMedia(web)//分享内容
                                        .setCallback(umShareListener)//回调监听器
                                        .share();
                                dialog.dismiss();
                            }
                        });
                        View cancel = v.findViewById(R.id.tv_cancel);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();

    }

    /**
     * Back mirrors onKeyDown: it steps back in WebView history when possible and finishes
     * otherwise. Share starts the permission check instead of the dialog, because getPermission
     * opens the dialog only once write access is held or not needed.
     */
    @OnClick({R.id.rl_back, R.id.rl_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                if (mWebView != null && mWebView.canGoBack()) {
                    WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
                    if (mWebBackForwardList.getSize() > 0) {
                        mWebView.goBack();// 后退
                        return;
                    }
                }
                finish();
                break;
            case R.id.rl_share:
                getPermission();
                break;
        }
    }

    //数据处理类
    private static class RequestHandler extends Handler {
        /**
         * Weak so a pending reply does not keep a closed activity reachable; handleMessage checks
         * for null before use.
         */
        private WeakReference<NewsInfoActivity> atyInstance;

        public RequestHandler(NewsInfoActivity activity) {
            atyInstance = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewsInfoActivity activity = atyInstance.get();
            // Replies that arrive after the activity is collected, or while it is finishing, are
            // dropped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            final int param = msg.arg1;
            // Only what 0 is handled, with obj as the reply body and arg1 as the request code;
            // other values are ignored.
            switch (msg.what) {
                case 0:
                    activity.analyse(msg.obj.toString(), param);
                    break;
            }
        }
    }

    /**
     * Keeps navigation inside this WebView: URLs accepted by CheckUtils.isHttpUrl load here, and
     * because true is returned in every case, any other URL is not opened at all.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("aini", "url=" + url);
            if (CheckUtils.isHttpUrl(url)) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    private class JavaScriptInterface {
        @JavascriptInterface
        public String getData(String dataType) {
            LogUtil.e("getData:" + infoId);
            Map<String, String> params = new HashMap<>();
            if (dataType.equals("userInfo")) {
                params.put("id", infoId);
            }
            //通过json传递给Webview
            return (new JSONObject(params)).toString();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so the share library receives the outcome of
        // the platform screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On API 23 and later without WRITE_EXTERNAL_STORAGE, the dialog is not shown here and opens
     * only from onRequestPermissionsResult after a grant.
     */
    private void getPermission() {
        // Below API 23, permissions are granted at install, so the dialog opens directly. If the
        // user denied before and a rationale is due, a toast is shown before the request is made
        // again. Request code 1 is matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, "您已禁止该权限，需要重新开启手机读写权限。", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            } else {
                showBottonDialog();
            }
        } else {
            showBottonDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults means the request was interrupted, so nothing happens; only the
        // first result is read because a single permission was requested.
        if (requestCode == 1 && grantResults.length >= 1) {
            boolean b = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (b) {
                showBottonDialog();
            } else {
                // A denial shows a toast and leaves the share dialog closed.
                Toast.makeText(this, "您已禁止该权限，需要重新开启手机读写权限。", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
