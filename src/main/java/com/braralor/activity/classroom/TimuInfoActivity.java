/*
 * Shows one recommended question fetched by the id passed in the starting intent, and lets the
 * user share a link to it. onCreate stores the id, binds the views and sends request 10008.
 * RequestHandler passes successful results to analyse, which fills the title, view count and time,
 * widens the images in the returned HTML and loads it into the WebView. The share button first
 * goes through a storage permission check on API 23 and later. The share dialog then opens either
 * right away or from onRequestPermissionsResult once the permission is granted.
 */
package com.braralor.activity.classroom;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;

import com.google.gson.Gson;
import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.dialog.DialogTool;
import com.braralor.model.NetWorkModel;
import com.braralor.model.Parameters;
import com.braralor.model.TimuInfo;
import com.braralor.utils.GsonsUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.StringUtil;
import com.braralor.utils.UtilSendStringRequest;
import com.braralor.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TimuInfoActivity extends BaseActivity {
    WebView webview;
    TextView tvTitle;
    RelativeLayout rlBack;
    RelativeLayout rlShare;
    TextView tvLookNum;
    TextView tvTime;

    /**
     * Holds the activity weakly and drops results once it is finishing, so a late response does
     * not touch closed views.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<TimuInfoActivity> atyInstance;

        public RequestHandler(TimuInfoActivity atyInstance) {
            this.atyInstance = new WeakReference<>(atyInstance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TimuInfoActivity activity = atyInstance.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // arg1 is the request code given to sendRequest; only 10008 is handled.
            int requestCode = msg.arg1;
            // 仅处理请求成功的消息
            if (msg.what == 0) {
                activity.analyse(msg.obj.toString(), requestCode);
            }
        }
    }

    private RequestHandler mHandler = new RequestHandler(this);
    /**
     * Used by the share dialog: title is set from the response, and descripe is a single space
     * both here and after analyse.
     */
    private String shareId = "", title = "", descripe = " ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timu_info);
        // The id extra is kept for the share link and read again in netWork for the request body.
        shareId = getIntent().getStringExtra("id");
        ButterKnife.bind(this);
        netWork();
    }

    private void netWork() {
        //试题信息
        NetWorkModel networkModel = new NetWorkModel();
        networkModel.setId("QueryMiddleRecommendQuestionById");
        networkModel.setFunctionName("QueryMiddleRecommendQuestionById");
        Parameters parameters = new Parameters();
        List<String> typeId = new ArrayList<>();
        // Sent as a one-element list holding the id extra.
        typeId.add(getIntent().getStringExtra("id"));
        parameters.setId(typeId);
        networkModel.setParameters(parameters);
        // 将类转换为JSON字符串
        String jsonString = new Gson().toJson(networkModel);
        // If the Gson output fails to parse, the exception is printed and a null object is still
        // passed to sendRequest.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilSendStringRequest.sendRequest(this,
                1, "https://service.example/app-middle-server-v4/api/ParentServer/single",
                jsonObject, mHandler, 10008, true);
    }

    /**
     * 控制返回中的数据的处理
     */
    private void analyse(final String response, int requestCode) {
        if (requestCode == 10008) {
            TimuInfo timuInfo = GsonsUtil.fromJson(response, TimuInfo.class);
            if (timuInfo != null && timuInfo.getCode() == 0) {
                title = timuInfo.getData().getItem().getName();
                descripe = " ";
                tvTitle.setText(title);
                tvLookNum.setText("浏览次数：" + timuInfo.getData().getItem().getView());
                // Concatenating with an empty string turns the create time into the text form that
                // timeStamp2Date takes.
                String dateStr = timuInfo.getData().getItem().getCreateTime() + "";
                tvTime.setText(Utils.timeStamp2Date(dateStr, "yyyy-MM-dd HH:mm"));
                String WebViewStr = timuInfo.getData().getItem().getContent();
                // Empty content leaves the WebView unloaded.
                if (StringUtil.isNotEmpty(WebViewStr)) {
                    Document document = Jsoup.parse(WebViewStr);
                    //获取到所有的img标签
                    Elements elements = document.getElementsByTag("img");
                    for (Element img : elements) {
                        // Each img gets width 100% and height auto, so images scale to the view
                        // width and keep their aspect ratio.
                        img.attr("width", "100%").attr("height", "auto");
                        img.attr("text-align", "center");
                    }
                    // Serializes the whole parsed document, including the html, head and body
                    // wrappers Jsoup adds around a fragment.
                    WebViewStr = document.toString();
                    initWebView(WebViewStr);
                }
            }
        }
    }

    private void initWebView(String WebViewStr) {
        // JavaScript stays off, and the null base URL gives relative links in the content no site
        // to resolve against.
        webview.getSettings().setJavaScriptEnabled(false);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.loadDataWithBaseURL(null, WebViewStr, "text/html", "utf-8", null);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setSavePassword(false);
        // These three names are bridge objects some Android versions add to a WebView; removing
        // them keeps them out of reach of page script.
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");
        webview.setWebViewClient(new MyWebViewClient());
    }

    public class MyWebViewClient extends WebViewClient {
        public boolean shouldOverviewUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * 显示底部Dialog
     */
    private void showBottonDialog() {
        // Only an empty id blocks sharing, with a hint shown in the layout root.
        if ("".equals(shareId)) {
            showHint(TimuInfoActivity.this, "分享失败", R.id.activity_ketang_info);
            return;
        }
        // The link passes the id and the request method name to the shared web page.
        String url = "https://service.example/app-middle-resources/html/share_page.html?id=" + shareId + "&method=QueryMiddleRecommendQuestionById";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(descripe);
        sp.setTitle(title);//标题
        sp.setUrl(url);//网址跳转
        sp.setTitleUrl(url);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // The app launcher icon is decoded and used as the share image.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        sp.setImageData(icon);
        DialogTool.getSingleton().showShareDialog(sp, getSupportFragmentManager());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_share:
                // Sharing goes through the permission check, which opens the dialog only when
                // write storage access is held or granted.
                getPermission();
                break;
        }
    }

    /**
     * Ties the storage request in getPermission to its result in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_WRITE_SETTINGS = 1;

    /**
     * 读写权限
     */
    private void getPermission() {
        // Below API 23 permissions are granted at install, so the dialog opens directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(TimuInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                // When a rationale is due, a toast shows before the request is made again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(TimuInfoActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(TimuInfoActivity.this, "您已禁止该权限，需要重新开启手机读写权限。", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(TimuInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_WRITE_SETTINGS);
                } else {
                    // The request is asynchronous; the dialog opens later from
                    // onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(TimuInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_WRITE_SETTINGS);
                }
            } else {
                showBottonDialog();
            }
        } else {
            showBottonDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_WRITE_SETTINGS:
                // An interrupted request can return empty results, in which case nothing happens.
                if (grantResults.length >= 1) {
                    // Only the first result is checked, since one permission was requested.
                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;//读写内存权限
                    if (cameraAccepted) {
                        //授权成功之后，显示分享对话框
                        showBottonDialog();
                    } else {
                        //用户授权拒绝之后，友情提示一下就可以了
                        Toast.makeText(TimuInfoActivity.this, "您已禁止该权限，需要重新开启手机读写权限。", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    // 友盟回调处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the returned codes and data; no result is acted on here.
        LogUtil.e("umeng  requestCode:" + requestCode + "  resultCode:" + resultCode + "  data:" + data);
    }
}
