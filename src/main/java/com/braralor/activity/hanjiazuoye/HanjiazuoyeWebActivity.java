/*
 * Shows a web page in a WebView whose URL depends on the "FromPage" extra, with a share button and
 * a JavaScript bridge named "JSBridge". The value "isJiaofu" loads HANJIAZUOYE_JF and hides
 * sharing, while "isBlackboard" or "outLink" load HANJIAZUOYE and show it; any other value leaves
 * link empty. MyWebViewClient keeps navigation inside the WebView and records currentUrl at each
 * page start. getData reads currentUrl to return phone, token and grade only to pages whose scheme
 * and host match link. action opens HanjiazuoyeActivity for a task name sent by the page. The
 * share button first checks storage permission, then opens a bottom dialog that shares the
 * HANJIAZUOYE link to one of four platforms.
 */
package com.braralor.activity.hanjiazuoye;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.basevalue.HttpUrl;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.widget.BottomDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 寒假作业页面
 */
public class HanjiazuoyeWebActivity extends BaseActivity {
    private ImageView iv_share;
    private JavaScriptInterface javaScriptInterface;
    private WebView webview;
    private TextView text_title_name;
    /**
     * The shared link is HANJIAZUOYE for every FromPage value, even when the page shown is
     * HANJIAZUOYE_JF.
     */
    private String shareLink = "";
    private String fromPage = "";
    private String link = "";
    /**
     * The field is volatile because onPageStarted writes it on the UI thread, while getData reads
     * it on the WebView's JavaScript bridge thread.
     */
    private volatile String currentUrl = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hanjiazuoye_web);
        String mobile = BaseApplication.getInstance().getPhone();
        String token = BaseApplication.getInstance().getToken();
        shareLink = HttpUrl.HANJIAZUOYE;
        fromPage = getIntent().getStringExtra("FromPage");
        iv_share = (ImageView) findViewById(R.id.iv_share);
        // If the extra is null or unmatched, link stays "" and iv_share keeps the visibility set
        // in the layout.
        if ("isJiaofu".equals(fromPage)) {
            link = HttpUrl.HANJIAZUOYE_JF;
            iv_share.setVisibility(View.GONE);
        } else if ("isBlackboard".equals(fromPage) || "outLink".equals(fromPage)) {
            link = HttpUrl.HANJIAZUOYE;
            iv_share.setVisibility(View.VISIBLE);
        }
        initWeb();
    }

    private void initWeb() {
        text_title_name = (TextView) findViewById(R.id.text_title_name);
        webview = (WebView) findViewById(R.id.webview);
        WebSettings setting = this.webview.getSettings();
        // With LOAD_NO_CACHE, every load goes to the network instead of using cached copies.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(false);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                text_title_name.setText(title);

            }
        });
        setting.setSavePassword(false);
        // Older platform WebViews inject these objects on their own. Removing them leaves only the
        // interface added below.
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");
        webview.setWebViewClient(new MyWebViewClient());
        javaScriptInterface = new JavaScriptInterface();
        webview.addJavascriptInterface(javaScriptInterface, "JSBridge");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 仅调试包开启网页调试
            if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // A text zoom of 100 keeps the page's font size fixed regardless of the system
            // font-scale setting.
            setting.setTextZoom(100);
        }

        webview.loadUrl(link);
        findViewById(R.id.imbtn_back).setOnClickListener(v -> {
            // The title-bar back button steps back through web history first and closes the screen
            // only when there is no history left.
            if (webview != null && webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
        });
        iv_share.setOnClickListener(v -> {
            getPermission();
        });
    }

    private boolean isHomePage(String url) {
        if (url == null || link == null || link.isEmpty()) {
            return false;
        }
        Uri base = Uri.parse(link);
        Uri page = Uri.parse(url);
        return base.getHost() != null && base.getScheme() != null
                && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getScheme().equalsIgnoreCase(page.getScheme());
    }

    /**
     * On API 23 and up, lacking WRITE_EXTERNAL_STORAGE leads only to a permission request, with a
     * toast first if a rationale should be shown. The share dialog opens here only when the
     * permission is already held or the device is below API 23.
     */
    private void getPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    Toast.makeText(this, "您已禁止该权限，需要重新开启手机读写权限。", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);

                } else {

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                }
            } else {
                showBottonDialog("", "", shareLink, "");
            }
        } else {
            showBottonDialog("", "", shareLink, "");
        }
    }

    /**
     * A thumb of "" uses the launcher icon bitmap, and anything else is treated as an image URL.
     * The title and description of the shared item are fixed strings.
     */
    private void showBottonDialog(String title, String desc, String link, String thumb) {
        UMImage image = null;
        if ("".equals(thumb)) {
            image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));//本地资源，可以Bitmap,文件等
        } else {
            image = new UMImage(this, thumb);//网络图片
        }

        UMWeb web = new UMWeb(link);
        web.setTitle("寒假作业做完没？想不想看我的秘笈!");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("寒假倒计时，作业怕卡壳？打开示例教育查看寒假作业秘笈，完成任务将有机会获得神秘奖品！");//描述

        // Every platform row shares the same UMWeb object and then dismisses the dialog.
        BottomDialog dialog = BottomDialog.create(getSupportFragmentManager());
        dialog.setLayoutRes(R.layout.layout_share_dialog)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        v.findViewById(R.id.rl_wx).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The four rows differ only in platform: WEIXIN, WEIXIN_CIRCLE, QQ
                                // and QZONE.
                                new ShareAction(HanjiazuoyeWebActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(web)
                                        .setCallback(umShareListener)
                                        .share();
                                dialog.dismiss();

                            }
                        });
                        v.findViewById(R.id.rl_wx_friend).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareAction(HanjiazuoyeWebActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(web)
                                        .setCallback(umShareListener)
                                        .share();
                                dialog.dismiss();

                            }
                        });
                        v.findViewById(R.id.rl_qq).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareAction(HanjiazuoyeWebActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                        .withMedia(web)
                                        .setCallback(umShareListener)
                                        .share();
                                dialog.dismiss();

                            }
                        });
                        v.findViewById(R.id.rl_qzone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareAction(HanjiazuoyeWebActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                                        .withMedia(web)
                                        .setCallback(umShareListener)
                                        .share();
                                dialog.dismiss();

                            }
                        });

                        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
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
     * Share results are only logged and do not change anything on screen.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.e("share onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.e("share onResult");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Logs only the error message and skips logging when no Throwable is supplied.
            if (t != null)
                LogUtil.e("share onError：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.e("share onCancel");
        }
    };

    /**
     * Exposed to page scripts as window.JSBridge. Its methods run on the WebView's bridge thread,
     * not the UI thread.
     */
    class JavaScriptInterface {

        /*** 与js交互时用到的方法，在js里直接调用的  */
        @JavascriptInterface
        public String getData(String json) {
            LogUtil.e("getData");
            // Pages whose scheme or host differ from link get "{}" instead of the user's data.
            if (!isHomePage(currentUrl)) {
                return new JSONObject().toString();
            }
            String userName = BaseApplication.getInstance().getPhone();
            BaseApplication.getInstance().getStudentId();
            String token = BaseApplication.getInstance().getToken();
            // The grade is reported as 0 when the account is not bound.
            int gradeId = BaseApplication.getInstance().isHasbinded() ? BaseApplication.getInstance().getGradeId() : 0;
            Map<String, String> info = new HashMap<>();
            info.put("userName", userName);
            info.put("token", token);
            info.put("gradeId", gradeId + "");
            // The map yields, for example, {"userName":"...","token":"...","gradeId":"3"}, with
            // gradeId as a string and not a number.
            JSONObject obj = new JSONObject(info);
            return obj.toString();
        }

        @JavascriptInterface
        public void action(String json, String param) {
            // Only the command "taskName" is handled, and any other command is ignored. A param of
            // {"taskName":"PLAN_ONE"} opens HanjiazuoyeActivity with planType PLAN_ONE, which
            // setHint shows as task one. Malformed JSON or a missing key throws JSONException,
            // which is printed, and nothing is opened.
            if ("taskName".equals(json)) {
                try {
                    JSONObject obj = new JSONObject(param);
                    String taskName = obj.getString("taskName");
                    IntentUtil.startActivity(HanjiazuoyeActivity.class, new Intent().putExtra("planType", taskName));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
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
            super.onPageStarted(view, url, favicon);
            // getData checks this value, so it must change before the new page's scripts can call
            // the bridge.
            currentUrl = url;
            LogUtil.e("onPageStarted:" + url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtil.e("onPageStarted:" + error.toString());
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key mirrors the title-bar button, going back in web history before
        // closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && webview.canGoBack()) {
            webview.goBack();// 返回前一个页面
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
