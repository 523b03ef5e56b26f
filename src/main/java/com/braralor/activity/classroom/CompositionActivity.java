/*
 * Shows one article's detail in a list header, with a related article list below it. onCreate
 * reads "infoId" from the intent and builds the list and header in initView. netWork then sends
 * two requests that both report to one RequestHandler. The handler passes each successful reply
 * and its request code to analyse. analyse treats code 10011 as the article list and code 10012 as
 * the detail, whose icon, source and HTML body fill the header views. Tapping a list item opens
 * SpecialInfoActivity for that item's id.
 */
package com.braralor.activity.classroom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.braralor.R;
import com.braralor.adapter.CompositionsAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.model.CompositionInfo;
import com.braralor.model.NetWorkModel;
import com.braralor.model.NetWorkModels;
import com.braralor.model.Parameters;
import com.braralor.model.Parameters1;
import com.braralor.model.SupportStudent;
import com.braralor.utils.GsonsUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.UtilSendStringRequest;
import com.braralor.widget.CustomLoadMoreView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompositionActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Package-private so CompositionActivity$$ViewBinder can assign them during ButterKnife.bind
     * in onCreate.
     */
    TextView textTitleName;
    RelativeLayout rlBack;
    RelativeLayout rlCollect;
    RecyclerView recyclerView;

    private TextView tv_from;
    private WebView webView;
    private CompositionsAdapter compositionsAdapter;
    /**
     * Starts as an empty list handed to the adapter in initView. analyse later replaces this
     * reference with the parsed list and passes the new list to the adapter.
     */
    private List<SupportStudent.DataBean.ListBean> supportStudentList = new ArrayList<>();

    /**
     * Read from the launching intent before netWork runs. Both requests send it as their only id.
     */
    private String infoId;
    /**
     * Created with the activity. The handler holds the activity only weakly, so a pending reply
     * does not keep a destroyed screen in memory.
     */
    private RequestHandler mHandler = new RequestHandler(this);
    /**
     * Placed before the article HTML, so every element renders 13px grey text with a 20px line
     * height.
     */
    private static final String CSS_STYLE = "<style>* {font-size:13px;line-height:20px;color:#888888;}</style>";
    /**
     * iv_bg, tv_from and webView live inside the list header. They are null until getHeaderView
     * runs from initView, which onCreate calls before netWork.
     */
    private ImageView iv_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composition);
        ButterKnife.bind(this);
        infoId = getIntent().getStringExtra("infoId");
        initView();
        netWork();
    }

    private void netWork() {
        /**
         * 文章详情
         */
        NetWorkModels supportStudentModel = new NetWorkModels();
        // The id and the function name both carry the server operation. Parameters1's id is a
        // one-element list holding infoId.
        supportStudentModel.setId("QueryScholarTipById");
        supportStudentModel.setFunctionName("QueryScholarTipById");
        Parameters1 parameters1 = new Parameters1();
        List<String> idList = new ArrayList<>();
        idList.add(infoId);
        parameters1.setId(idList);
        supportStudentModel.setParameters(parameters1);

        JSONObject jsonObject = null;
        // If the Gson output cannot be parsed into a JSONObject, the trace is printed and
        // jsonObject stays null. The request below is still sent with it.
        try {
            jsonObject = new JSONObject(new Gson().toJson(supportStudentModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Code 10012 tags the detail reply and 10011 tags the list reply. The handler reads the
        // code back from msg.arg1 and analyse switches on it, so these values must match those
        // cases.
        UtilSendStringRequest.sendRequest(this, 1,
                "https://api.host.example/app-middle-server-v4/api/ParentServer/single", jsonObject,
                mHandler,
                10012, true);
        /**
         * 文章列表
         */
        NetWorkModel netWorkModel = new NetWorkModel();
        netWorkModel.setId("ListScholarTipArticle");
        netWorkModel.setFunctionName("ListScholarTipArticle");
        Parameters parameters = new Parameters();
        List<Integer> isRecommend = new ArrayList<>();
        // The list request sends isRecommend as [-1] and scholarTipId as [infoId], each a
        // one-element list.
        isRecommend.add(-1);
        parameters.setIsRecommend(isRecommend);
        List<String> scholarTipId = new ArrayList<>();
        scholarTipId.add(infoId);
        parameters.setScholarTipId(scholarTipId);

        netWorkModel.setParameters(parameters);

        JSONObject jsonObject1 = null;
        try {
            jsonObject1 = new JSONObject(new Gson().toJson(netWorkModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        UtilSendStringRequest.sendRequest(this, 1,
                "https://api.host.example/app-middle-server-v4/api/ParentServer/single", jsonObject1,
                mHandler,
                10011, true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing a null token removes every pending callback and message. No reply is handled
        // after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static, so it holds no hidden reference to the activity. The only link is the WeakReference
     * below.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<CompositionActivity> atyInstance;

        public RequestHandler(CompositionActivity instance) {
            atyInstance = new WeakReference<CompositionActivity>(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int codeType = msg.arg1;
            CompositionActivity studentActivity = atyInstance.get();
            // A reply that arrives after the activity has been collected or is finishing is
            // dropped, so analyse never touches views of a closed screen.
            if (studentActivity != null && !studentActivity.isFinishing()) {

                // Only what == 0 is handled, and its obj is taken as the response text. Any other
                // what value is ignored.
                switch (msg.what) {
                    case 0:
                        String response = msg.obj.toString();
                        studentActivity.analyse(response, codeType);
                        break;

                }
            }
        }
    }

    /**
     * Parses the raw response with GsonsUtil into the bean for the given code. It acts only when
     * the result is non-null and its code is 0. Otherwise the screen is left unchanged.
     */
    private void analyse(String response, int codeType) {
        switch (codeType) {
            case 10011:
                SupportStudent bean = (SupportStudent) GsonsUtil.fromJson(response, SupportStudent.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        // Both branches call loadMoreEnd, so one list reply is treated as the
                        // whole list. The footer then shows the end state whether or not entries
                        // came back.
                        supportStudentList = bean.getData().getList();
                        if (supportStudentList.size() > 0) {
                            compositionsAdapter.setNewData(supportStudentList);
                            compositionsAdapter.loadMoreEnd();
                        } else {
                            compositionsAdapter.loadMoreEnd();
                        }
                        compositionsAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 10012:
                CompositionInfo compositionInfo = (CompositionInfo) GsonsUtil.fromJson(response, CompositionInfo.class);
                if (compositionInfo != null) {
                    if (compositionInfo.getCode() == 0) {
                        // Loads with the application context rather than the activity.
                        // DiskCacheStrategy.SOURCE keeps the originally downloaded image on disk.
                        Glide.with(BaseApplication.getContext()).load(compositionInfo.getData().getItem().getIcon())
                                .centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_bg);
                        tv_from.setText(compositionInfo.getData().getItem().getSource());
                        // The item's question field is HTML. It is rendered in the header WebView
                        // together with CSS_STYLE.
                        initWebView(compositionInfo.getData().getItem().getQuestion());
                    }
                }
                break;

        }
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        compositionsAdapter = new CompositionsAdapter(R.layout.layout_composition_item, supportStudentList);
        compositionsAdapter.setOnLoadMoreListener(this);
        compositionsAdapter.openLoadAnimation(1);
        compositionsAdapter.setLoadMoreView(new CustomLoadMoreView());
        // getHeaderView also stores iv_bg, tv_from and webView, which analyse fills later. It must
        // run before any reply is handled.
        compositionsAdapter.addHeaderView(getHeaderView());
        recyclerView.setAdapter(compositionsAdapter);
        // Puts the load-more footer in its failed state until a list reply calls loadMoreEnd.
        compositionsAdapter.loadMoreFail();

        OnItemClickListener onItemClickListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data. The chosen item's id is passed as
                // "infoId", the same extra this activity reads in onCreate.
                IntentUtil.startActivity(mContext, SpecialInfoActivity.class, new Intent().putExtra("infoId", ((SupportStudent.DataBean.ListBean) compositionsAdapter.getData().get(position)).getId()));
            }
        };
        recyclerView.addOnItemTouchListener(onItemClickListener);
    }

    private View getHeaderView() {
        // Inflated with a null parent. The header is added to the adapter without being attached
        // to a view group here.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_composition_header, null);
        iv_bg = view.findViewById(R.id.iv_bg);
        tv_from = view.findViewById(R.id.tv_from);
        webView = view.findViewById(R.id.webView);
        return view;
    }

    private void initWebView(String info) {


        // 声明WebSettings子类
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(false);

        //设置内置的缩放控件
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultTextEncodingName("UTF-8");//设置编码格式

        // A null base URL makes the WebView render the string as HTML content, with CSS_STYLE
        // first so its rules apply to the whole article.
        webView.loadDataWithBaseURL(null, CSS_STYLE + info, "text/html", "utf-8", null);

        //不显示webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setSavePassword(false);

        // Removing these named bridge objects keeps script in the loaded page from reaching them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setWebViewClient(new MyWebViewClient());
    }

    public class MyWebViewClient extends WebViewClient {
        public boolean shouldOverviewUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;    //返回true表明希望在当前WebView中加载
        }
    }


    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * The back row finishes the screen. The collect row opens CollectActivity with no extras,
     * since that screen builds its own channel list.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.rl_collect:
                IntentUtil.startActivity(mContext, CollectActivity.class);
                break;
        }
    }
}
