/*
 * Shows one article fetched by the "infoId" intent extra and lets the user toggle collecting and
 * liking it. Each request is built as a NetWorkModel, turned into a JSONObject through Gson and
 * posted with its own request code: 10012 loads the article, 10013 sends a collect change and
 * 10014 a like change. Replies come back on RequestHandler, which passes them to analyse. The load
 * fills in the title, counts and toggle states, and puts the article HTML into a WebView. A toggle
 * click flips its flag and its UI before the request is sent, and the reply toast reads that
 * flipped flag.
 */
package com.braralor.activity.classroom;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.model.NetWorkModel;
import com.braralor.model.Parameters;
import com.braralor.model.SpecialInfo;
import com.braralor.utils.GsonsUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.StringUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.UtilSendStringRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class SpecialInfoActivity extends BaseActivity {
    ImageView ivBack;
    RelativeLayout rlBack;
    RelativeLayout rlCollect;
    TextView tvMyCollect;
    RelativeLayout rlBar;
    TextView tvName;
    TextView tvReadNum;
    TextView tvCollectNum;
    WebView webview;
    View v1;
    RelativeLayout llCollect;
    ImageView ivCollect;
    TextView tvCollect;
    RelativeLayout llZan;
    ImageView ivZan;
    TextView tvZan;
    RelativeLayout llShare;
    ImageView ivShare;
    TextView tvShare;
    TextView textTitleName;
    private String infoId;
    /**
     * Both flags start false and are first set from the loaded article; clicks flip them before
     * the server answers.
     */
    private boolean isCollect;
    private boolean isLike;
    /**
     * Null until a 10012 reply is parsed; the collect and like clicks read the article id from it.
     */
    private SpecialInfo info;
    /**
     * Created with the activity, so the replies to the requests sent from netWork, zan and collect
     * all come back through it.
     */
    private RequestHandler mHandler = new RequestHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_info);
        ButterKnife.bind(this);
        infoId = getIntent().getStringExtra("infoId");
        // infoId must be read before netWork runs, because netWork puts it in the request.
        netWork();
    }

    private void netWork() {
        NetWorkModel model = new NetWorkModel();
        model.setId("QueryScholarTipArticleById");
        model.setFunctionName("QueryScholarTipArticleById");
        Parameters parameters = new Parameters();
        List<String> idlist = new ArrayList<>();
        idlist.add(infoId);
        LogUtil.e("infoId:" + infoId);
        // Parameters holds ids as a list, so the single id goes in as a one-element list.
        parameters.setId(idlist);
        model.setParameters(parameters);
        JSONObject jsonObject = null;
        try {
            // Gson serialises the model to a string, which is then parsed again into the
            // JSONObject that sendRequest takes.
            Gson gson = new Gson();
            String json = gson.toJson(model);
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 10012 is the request code that analyse matches in order to fill in the article.
        UtilSendStringRequest.sendRequest(this, 1, "https://app.example/app-middle-server-v4/api/ParentServer/single", jsonObject, mHandler, 10012, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every queued reply, so none reaches analyse after the views are gone.
        this.mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Status "1" marks the article liked and "0" unliked, as chosen in onViewClicked; the reply
     * comes back under code 10014.
     */
    private void zan(String id, String status) {
        NetWorkModel model = new NetWorkModel();
        model.setId("UpdateScholarTipArticleLike");
        model.setFunctionName("UpdateScholarTipArticleLike");
        Parameters parameters = new Parameters();
        List<String> idlist = new ArrayList<>();
        idlist.add(id);
        parameters.setArticleId(idlist);
        List<String> statuslist = new ArrayList<>();
        statuslist.add(status);
        parameters.setStatus(statuslist);
        model.setParameters(parameters);
        JSONObject jsonObject = null;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(model);
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilSendStringRequest.sendRequest(this, 1, "https://app.example/app-middle-server-v4/api/ParentServer/single", jsonObject, mHandler, 10014, true);
    }

    /**
     * Same shape as zan but for collecting, with replies under code 10013.
     */
    private void collect(String id, String status) {
        NetWorkModel model = new NetWorkModel();
        model.setId("UpdateUserScholarTipArticleCollect");
        model.setFunctionName("UpdateUserScholarTipArticleCollect");
        Parameters parameters = new Parameters();
        List<String> idlist = new ArrayList<>();
        idlist.add(id);
        parameters.setArticleId(idlist);
        List<String> statuslist = new ArrayList<>();
        statuslist.add(status);
        parameters.setStatus(statuslist);
        model.setParameters(parameters);
        JSONObject jsonObject = null;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(model);
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilSendStringRequest.sendRequest(this, 1, "https://app.example/app-middle-server-v4/api/ParentServer/single", jsonObject, mHandler, 10013, true);
    }

    /**
     * Routes a reply body by the request code it was sent with; codes other than the three handled
     * here are ignored.
     */
    private void analyse(String body, int requestCode) {
        switch (requestCode) {
            case 10012:
                info = GsonsUtil.fromJson(body, SpecialInfo.class);
                if (info != null) {
                    // Only code 0 updates the screen; any other code leaves the views as they
                    // were.
                    if (info.getCode() == 0) {
                        isCollect = info.getData().getItem().isCollect();
                        isLike = info.getData().getItem().isLike();
                        tvName.setText(info.getData().getItem().getTitle());
                        // Each count is shown as the number followed by a suffix, so a view count
                        // of 120 shows "120人阅读".
                        tvReadNum.setText((info.getData().getItem().getView()+"") + "人阅读");
                        tvCollectNum.setText((info.getData().getItem().getCollect()+"") + "人收藏");
                        if (isCollect) {
                            ivCollect.setImageResource(R.drawable.ic_zuowen_collect_pre);
                            tvCollect.setText("取消收藏");
                        } else {
                            ivCollect.setImageResource(R.drawable.ic_zuowen_collect);
                            tvCollect.setText("收藏");
                        }
                        if (isLike) {
                            ivZan.setImageResource(R.drawable.ic_zuowen_zan_pre);
                            tvZan.setText("取消点赞");
                        } else {
                            ivZan.setImageResource(R.drawable.ic_zuowen_zan);
                            tvZan.setText("点赞");
                        }
                        // The content is HTML and is loaded only when StringUtil.isNotEmpty
                        // accepts it; otherwise the WebView stays blank.
                        String sybContent = info.getData().getItem().getContent();
                        if (StringUtil.isNotEmpty(sybContent)) {
                            Document doc = Jsoup.parse(sybContent);
                            for (Element ele : doc.getElementsByTag("img")) {
                                // Each img gets a 100% width and automatic height, so pictures
                                // scale to the WebView width while keeping their proportions.
                                ele.attr("width", "100%").attr("height", "auto");
                                ele.attr("text-align", "center");
                            }
                            // doc.toString() writes out the whole parsed document, including the
                            // html, head and body wrappers that Jsoup adds.
                            initWebView(doc.toString());
                        }
                    }
                }
                break;
            case 10013:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    // isCollect was already flipped before the request went out, so it names the
                    // state the user just chose; a non-zero code shows no toast.
                    if (code == 0 && isCollect) {
                        ToastUtil.show(this, "收藏成功");
                    } else if (code == 0 && !isCollect) {
                        ToastUtil.show(this, "取消收藏成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10014:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    // Same rule as the collect reply, read from isLike.
                    if (code == 0 && isLike) {
                        ToastUtil.show(this, "点赞成功");
                    } else if (code == 0 && !isLike) {
                        ToastUtil.show(this, "取消点赞成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Configures the WebView and loads the prepared HTML; it runs once for each successful article
     * load.
     */
    private void initWebView(String doc) {
        // Scripts in the article HTML do not run.
        webview.getSettings().setJavaScriptEnabled(false);
        WebSettings settings = webview.getSettings();
        settings.setBuiltInZoomControls(true);
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        // A null base URL makes relative links in the content resolve against about:blank, so only
        // absolute image and link addresses load.
        webview.loadDataWithBaseURL(null, doc, "text/html", "utf-8", null);
        //隐藏webview缩放按钮
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setSavePassword(false);
        webview.setWebViewClient(new MyWebViewClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.rl_collect:
                IntentUtil.startActivity(mContext, CollectActivity.class);
                break;
            case R.id.ll_collect:
                // The flag, icon and label change before the request is sent and stay changed
                // whatever the reply says. info must already be loaded, because the article id is
                // read from it.
                if (isCollect) {
                    isCollect = false;
                    ivCollect.setImageResource(R.drawable.ic_zuowen_collect);
                    tvCollect.setText("收藏");
                    // Status "0" removes the collect and "1" below adds it.
                    collect(info.getData().getItem().getId(), "0");
                } else {
                    isCollect = true;
                    ivCollect.setImageResource(R.drawable.ic_zuowen_collect_pre);
                    tvCollect.setText("取消收藏");
                    collect(info.getData().getItem().getId(), "1");
                }
                break;
            case R.id.ll_zan:
                if (isLike) {
                    isLike = false;
                    ivZan.setImageResource(R.drawable.ic_zuowen_zan);
                    tvZan.setText("点赞");
                    zan(info.getData().getItem().getId(), "0");
                } else {
                    isLike = true;
                    ivZan.setImageResource(R.drawable.ic_zuowen_zan_pre);
                    tvZan.setText("取消点赞");
                    zan(info.getData().getItem().getId(), "1");
                }
                break;
        }
    }

    public class MyWebViewClient extends WebViewClient {
        public boolean shouldOverviewUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    private static class RequestHandler extends Handler {

        /**
         * A weak reference lets the activity be collected even while a reply is still queued on
         * this handler.
         */
        private WeakReference<SpecialInfoActivity> atyInstance;

        public RequestHandler(SpecialInfoActivity activity) {
            atyInstance = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            SpecialInfoActivity activity = atyInstance.get();
            // Replies that arrive after the activity was collected, or while it is finishing, are
            // dropped.
            if (activity != null && !activity.isFinishing()) {
                // arg1 is read as the request code that analyse dispatches on; only messages with
                // what 0 are parsed, with msg.obj taken as the body text.
                int requestCode = msg.arg1;
                if (msg.what == 0) {
                    activity.analyse(msg.obj.toString(), requestCode);
                }
            }
        }
    }
}
