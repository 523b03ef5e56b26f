/*
 * Shows a paged list of daily education news items fetched from a server. It also offers a share
 * dialog and a title bar that fades in as the list scrolls. netWork sends a GET for one page, and
 * the response comes back through RequestHandler to analyse and then initData. initData either
 * replaces the adapter's data or appends to it, depending on refreshState. The pull-to-refresh
 * listener, the load-more callback and initData all share refreshState and pageIndex. Each of them
 * sets or reads these fields before the next request goes out.
 */
package com.braralor.activity.classroom;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.adapter.TodayMessageAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.dialog.DialogTool;
import com.braralor.model.TodayMessage;
import com.braralor.model.TodayMessageModel;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.ParseJsonUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.CustomLoadMoreView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * The activity is its own load-more listener, so when the list reaches its end the adapter calls
 * onLoadMoreRequested.
 */
public class TodayNewsMessageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rl_share)
    ImageView rlShare;
    @BindView(R.id.activity_today_message)
    RelativeLayout activityTodayMessage;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshlayout;
    /**
     * Takes every network response for this screen. It holds the activity only weakly.
     */
    private RequestHandler mHandler = new RequestHandler(this);

    private List<TodayMessageModel> messageModelList = new ArrayList<>();
    private TodayMessageAdapter todayMessageAdapter;

    /**
     * Scroll distance in pixels over which the title bar fades from clear to opaque.
     */
    private int height = 250;
    /**
     * Running sum of the vertical scroll deltas since the list was created.
     */
    private int overallXScroll = 0;
    /**
     * Zero-based page number. Load-more raises it, refresh sets it back to 0, and a failed
     * load-more lowers it by one.
     */
    private int pageIndex = 0;
    private int pageSize = 6;
    /**
     * Holds either "refresh" or "loading". initData uses it to decide between replacing the list
     * and appending to it.
     */
    private String refreshState = "refresh";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_news_message);
        ButterKnife.bind(this);
        // Views must be bound before initView uses them. The adapter must exist before netWork's
        // response reaches initData.
        initView();
        netWork();

    }

    /**
     * Asks for phone-state and storage permissions under request code 100. When they are granted,
     * PermissionGen calls doSomething.
     */
    private void getPermission() {
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    @PermissionSuccess(requestCode = 100)
    //分享方法
    public void doSomething() {
        showShareAction();
    }

    private void showShareAction() {
        // Builds the share content with a text, a title, a link and the launcher icon as the
        // image, then hands it to the shared dialog helper.
        final Platform.ShareParams param = new Platform.ShareParams();
        param.setText("每天10点，10条教育快讯速读");
        param.setTitle("优学教育快讯10点报");
        param.setUrl("https://wechat.example/app-middle-resources/audio/knowledgeModule.html");
        param.setTitleUrl("https://wechat.example/app-middle-resources/audio/knowledgeModule.html");
        param.setShareType(4);
        Bitmap thumb = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);
        param.setImageData(thumb); //图片
        DialogTool.getSingleton().showShareDialog(param, getSupportFragmentManager());
    }

    @OnClick({R.id.rl_back, R.id.rl_share})
    public void onViewClicked(View view) {
        // Both bound views are routed here, so the view id decides between closing the screen and
        // sharing.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_share:
                showShareAction();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending responses so none are handled after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }


    private void netWork() {
        SharedPreferences sp = getSharedPreferences("ajia_sp", MODE_PRIVATE);
        String studentId = "";
        // studentId stays empty unless a student was added, and then the request carries an empty
        // userId.
        boolean hasAddedStudent = sp.getBoolean("hasAddedStudent", false);
        if (hasAddedStudent) {
            studentId = sp.getString("studentId", "");
        }
        LogUtil.e("pageIndex:" + pageIndex);
        // For example, page 2 with pageSize 6 requests pageIndex=2&pageSize=6.
        String url = "https://app.example/app-middle-server-v4/publicity/listTodayKnowledge?pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&userId=" + studentId;
        // The 10000 passed here is the request type that analyse switches on. The response is
        // delivered to mHandler.
        UtilSendRequest.sendRequest(TodayNewsMessageActivity.this, 0,
                url, null, mHandler, 10000, "false");
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts paging again from the first page of 6.
                refreshState = "refresh";
                pageIndex = 0;
                pageSize = 6;
                netWork();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Three bands follow. At or above the top, the bar is clear with a white arrow. Up
                // to height, the bar fades in. Past height, it is fully opaque.
                overallXScroll = overallXScroll + dy;
                if (overallXScroll <= 0) {   //设置标题的背景颜色
                    rlBar.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
                    textTitleName.setTextColor(Color.parseColor("#00000000"));
                    ivBack.setImageResource(R.mipmap.white_back_arrow);
                    ivBack.setAlpha(255);

                } else if (overallXScroll > 0 && overallXScroll <= height) { //滑动距离小于banner图的高度时，设置背景和字体颜色透明度渐变
                    // For example, after 100 px, scale = 100/250 = 0.4 and alpha = 102. The bar,
                    // the title text and the black arrow are all drawn at that alpha.
                    float scale = (float) overallXScroll / height;
                    float alpha = (255 * scale);
                    rlBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    textTitleName.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                    ivBack.setImageResource(R.mipmap.back_image_black);
                    ivBack.setAlpha((int) alpha);
                } else {
                    //滑动到banner下面设置普通颜色
                    rlBar.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                    textTitleName.setTextColor(Color.parseColor("#000000"));
                    ivBack.setImageResource(R.mipmap.back_image_black);
                    ivBack.setAlpha(255);
                }
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        // The adapter starts out showing the current messageModelList, which is empty at first.
        todayMessageAdapter = new TodayMessageAdapter(R.layout.layout_today_message, messageModelList);
        todayMessageAdapter.setOnLoadMoreListener(this);
        todayMessageAdapter.openLoadAnimation(1);
        todayMessageAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The header is added before setAdapter, so it scrolls as the first row and its height is
        // part of the distance the bar fade measures.
        todayMessageAdapter.addHeaderView(getHeaderView());
        recyclerView.setAdapter(todayMessageAdapter);
        todayMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the item's detail page with its id appended to the link. The item's name
                // and summary are passed along as extras.
                TodayMessageModel model= (TodayMessageModel) adapter.getItem(position);
                String id=model.getId();
                IntentUtil.startActivity(mContext, MainBannerActivity.class,new Intent().putExtra("isShowToolbar", true)
                        .putExtra("link", "https://wechat.example/app-middle-resources/audio/knowledgeModule.html#/detail?id="+id)
                        .
                                putExtra("todayNewName", model.getName())
                        .putExtra("todayNewEnter", true)
                        .putExtra("todayNewSummary", model.getSummary()));
            }
        });
    }

    private View getHeaderView() {
        // Inflated with no parent, because the adapter attaches it as a header.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_today_message_header, null);
        RelativeLayout rlTop = (RelativeLayout) view.findViewById(R.id.rl_top);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvIntro = (TextView) view.findViewById(R.id.tv_intro);
        rlTop.setBackgroundResource(R.drawable.ic_news_bg);
        tvIntro.setText("每日精选10条K12领域教育政策、招生资讯、学习动态，助您即时掌握最新教育讯息，抓住升学良机。");
        return view;
    }

    /**
     * The class is static and holds a WeakReference, so a queued message does not keep a closed
     * activity in memory.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<TodayNewsMessageActivity> atyInstance;

        public RequestHandler(TodayNewsMessageActivity atyInstance) {
            this.atyInstance = new WeakReference<>(atyInstance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TodayNewsMessageActivity activity = atyInstance.get();
            // Responses that arrive after the activity is gone or finishing are ignored.
            if (activity != null && !activity.isFinishing()) {

                int requestType = msg.arg1;
                switch (msg.what) {
                    case 0:
                        // A message with what 0 carries the response body in obj, and arg1 carries
                        // the request type.
                        activity.analyse(msg.obj.toString(), requestType);
                        break;
                }
            }
        }
    }

    private void analyse(String json, int requestType) {
        switch (requestType) {
            case 10000:
                initData(json);
                break;
        }

    }

    private void initData(String json) {
        //返回的json不为空
        if (!json.equals("")) {
            // The response body is parsed into a TodayMessage, and its list becomes the new page.
            TodayMessage message = ParseJsonUtil.parseJsonToClass(json, TodayMessage.class);
            messageModelList = message.getList();
            if (messageModelList.size() > 0) {

                // On refresh the page replaces all shown items. When loading more, it is appended
                // and the load-more footer is reset.
                if ("refresh".equals(refreshState)) {
                    swipeRefreshlayout.setRefreshing(false);
                    todayMessageAdapter.setNewData(messageModelList);
                } else {
                    todayMessageAdapter.addData(messageModelList);
                    todayMessageAdapter.loadMoreComplete();
                }
            } else {
                // An empty page during load-more is reported as the end of data. An empty page on
                // refresh leaves the adapter unchanged.
                swipeRefreshlayout.setRefreshing(false);
                if ("loading".equals(refreshState)) {
                    todayMessageAdapter.loadMoreEnd();
                }
            }
            //返回的json为空
        } else if (json.equals("")) {
            // An empty body counts as a failed request. A failed load-more moves pageIndex back,
            // so the next attempt asks for the same page again. For example, 2 goes back to 1, and
            // the retry raises it to 2 once more.
            swipeRefreshlayout.setRefreshing(false);
            if ("loading".equals(refreshState)) {
                pageIndex = pageIndex - 1;
            }
            todayMessageAdapter.loadMoreFail();
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // The state is set before the request, so initData appends the result instead of replacing
        // the list.
        refreshState = "loading";
        // Posting moves the page step and the request to a later pass of the main loop, outside
        // the adapter's load-more callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                pageIndex = pageIndex + 1;
                netWork();
            }
        });
    }
}
