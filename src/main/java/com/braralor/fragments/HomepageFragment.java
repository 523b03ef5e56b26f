package com.braralor.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.analytics.MobclickAgent;
import com.braralor.R;
import com.braralor.activity.SearchScoreActivity;
import com.braralor.activity.ajiasearch.teachingAssistants.BookTypeActivity;
import com.braralor.activity.ajiasearch.teachingAssistants.TeachingAuxiliaryActivity;
import com.braralor.activity.checkanswer.shoppingMallWebViewActivity;
import com.braralor.activity.checkanswer.shoppingMallWebViewActivity1;
import com.braralor.activity.classroom.TodayNewsMessageActivity;
import com.braralor.activity.errornote.ErrorBigDataActivity;
import com.braralor.activity.hanjiazuoye.HanjiazuoyeWebActivity;
import com.braralor.activity.homefrag.CalvinActivity;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.activity.homefrag.MarqueeViewActivity;
import com.braralor.activity.reports.StudyPassionActivity;
import com.braralor.activity.usercenter.FillInformationActivity;
import com.braralor.activity.usercenter.MessageActivity;
import com.braralor.adapter.BlackBoardsAdapter;
import com.braralor.adapter.TodayMessageAdapterNew;
import com.braralor.adapter.ViewPagerAdapter;
import com.braralor.base.BaseApplication;
import com.braralor.dialog.DialogTool;
import com.braralor.eventbus.AssessCenterEvent;
import com.braralor.http.HttpUrl;
import com.braralor.http.ParamsUtil;
import com.braralor.model.BlackBoardBean;
import com.braralor.model.TodayMessage;
import com.braralor.model.TodayMessageModel;
import com.braralor.model.jsonbean.CalindBean;
import com.braralor.model.jsonbean.MainBannerBean;
import com.braralor.model.jsonbean.MainTipsBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.NetUtil;
import com.braralor.utils.ParseJsonUtil;
import com.braralor.utils.StringUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.InfoHintWindow;
import com.braralor.widget.MultipleStatusView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomepageFragment extends BaseFragment {
    public static HomepageFragment newInstance(boolean isNoticeEnter) {
        HomepageFragment fragment = new HomepageFragment();
        Bundle args = new Bundle();
        // Stored in arguments so the flag survives the fragment being recreated.
        args.putBoolean("isNoticeEnter", isNoticeEnter);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isNoticeEnter = getArguments().getBoolean("isNoticeEnter");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homepage_fragment, container, false);
        // Binding must happen before initView, which uses recyclerView and swipeRefreshLayout.
        ButterKnife.bind(this, view);
        // Marks the views as ready for lazyLoad.
        isPrepared = true;
        // Must run before any reply arrives: it creates mGson, which initActivity and fillJump
        // use.
        getSpInfo();
        initView();
        return view;
    }
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private boolean isPrepared;
    private boolean isNoticeEnter;//通知栏消息处理
    /**
     * Keeps only a weak reference, so a reply still queued after the fragment is gone does not
     * hold it in memory. Messages are dropped once the fragment is no longer added or is detached.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<HomepageFragment> atyInstance;
        public RequestHandler(HomepageFragment homepageFragment) {
            atyInstance = new WeakReference(homepageFragment);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomepageFragment fragment = atyInstance.get();
            if (fragment != null) {
                if (!fragment.isAdded() || fragment.isDetached()) return;
                // Any reply, even the first of the four parallel requests, ends the
                // pull-to-refresh spinner.
                fragment.swipeRefreshLayout.setRefreshing(false);
                // arg1 holds the request code, the same values passed to sendRequest in netWork
                // and goCalvin (10001, 10000, 1020, 1021, 1122).
                int type = msg.arg1;
                switch (msg.what) {
                    case 0:
                        fragment.analyse(msg.obj.toString(), type);
                        break;
                    // Only the tips request (1021) has a failure fallback. After failures of the
                    // other requests, the views keep whatever they last showed.
                    case -1:
                    case -2:
                        //请求失败时显示默认提示
                        if (1021 == type) {
                            fragment.marqueeView.setVisibility(View.GONE);
                            fragment.default_tips.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        }
    }

    private BlackBoardsAdapter blackBoardsAdapter;
    private MarqueeView marqueeView;
    private TextView tvCall, default_tips, tvMessageNum;
    private Gson mGson;
    private String img, links, name, studentId, username;
    private Handler fhandler;
    private boolean hasbinded = false;
    private MultipleStatusView mMultipleStatusView;
    private TodayMessageAdapterNew messageAdapter;
    private RequestHandler homepageHandler = new RequestHandler(this);
    private String projectId;
    private boolean mHasLoadedOnce;
    private View headerView;
    @Bind(R.id.homepage_title)
    RelativeLayout homepageTitle;
    @Bind(R.id.iv_check)
    ImageView ivCheck;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.swipeRefresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.img_message)
    ImageView imgMessage;
    @Bind(R.id.gradientback)
    View gradientback;

    private int height = 250;
    private RollPagerView pagerView;
    private int overallXScroll = 0;
    private List<TodayMessageModel> messageList = new ArrayList<>();
    private boolean isMarqueeRun = true;

    private List<BlackBoardBean> blackList = new ArrayList<BlackBoardBean>();

    private View.OnClickListener mOnBlocksClickListener = view -> {
        switch (view.getId()) {
            case R.id.tv_chengjidan://学情
                if (!CheckUtils.isLogin(getActivity())) {
                    DialogTool.getSingleton().showGoLoginDialog(getFragmentManager(), "“学情”功能需要登录后绑定学生信息才能查看");
                    return;
                }
                // Login is checked before binding, so an unbound guest sees the login dialog
                // first.
                if (!CheckUtils.isBinding(context)) {
                    showHint(getActivity(), "“学情”功能需要绑定学生信息才能查看", R.id.activity_main, new InfoHintWindow.onSureLis() {
                        @Override
                        public void onSureLis(int type) {
                            // Any non-zero type opens the fill-in screen. Type 0 just closes the
                            // hint.
                            if (type != 0) {
                                IntentUtil.startActivity(FillInformationActivity.class);
                            }
                        }
                    });
                    return;
                }
                IntentUtil.startActivity(StudyPassionActivity.class);
                MobclickAgent.onEvent(context, "vip_home");
                break;
            case R.id.tv_jiaofujiexi://搜题解析、教辅解析
                IntentUtil.startActivity(TeachingAuxiliaryActivity.class);
                break;
            case R.id.tv_zhinengceping://智能测评
                // 判断是否登录
                if (!CheckUtils.isLogin(getActivity())) {
                    DialogTool.getSingleton().showGoLoginDialog(getFragmentManager());
                    return;
                }
                // Uses the hasbinded value cached from preferences by getSpInfo or the last
                // netWork, not a fresh CheckUtils check.
                if (!hasbinded) {
                    showHint(getActivity(), "请先绑定学生", R.id.activity_main, new InfoHintWindow.onSureLis() {
                        @Override
                        public void onSureLis(int type) {
                            if (type != 0) {
                                IntentUtil.startActivity(FillInformationActivity.class);
                            }
                        }
                    });
                    return;
                }
                // projectId is empty whenever no student is bound (see getSpInfo).
                if (CheckUtils.isEmpty(projectId)) {
                    showHint(getActivity(), "暂无错题集", R.id.activity_main);
                    return;
                }
                IntentUtil.startActivity(ErrorBigDataActivity.class, new Intent().putExtra("projectId", projectId));
                break;
            case R.id.tv_duidaan:
                MobclickAgent.onEvent(context, "home_duidaan");
                IntentUtil.startActivity(MainBannerActivity.class, new Intent().putExtra("link", HttpUrl.CHECKANSWER));
                break;
            case R.id.shopping_tv://商城
                MobclickAgent.onEvent(context, "home_ajiashop");
                Intent intent3 = new Intent().putExtra("parameter", "https://web.example/mall-server/book/apiIndex");
                IntentUtil.startActivity(shoppingMallWebViewActivity.class, intent3);
                break;
            case R.id.tv_message_more://资讯
                MobclickAgent.onEvent(context, "home_message");
                IntentUtil.startActivity(TodayNewsMessageActivity.class);
                break;

            case R.id.message_layout://小资讯更多
                // The badge is hidden before the message list opens.
                tvMessageNum.setVisibility(View.GONE);
                IntentUtil.startActivity(MessageActivity.class);
                break;
        }
    };
    private List<String> cotentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private List<String> timeList = new ArrayList<>();

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no network, nothing is requested and initMarqueeView has already switched to the
        // default tips.
        if (NetUtil.isNetworkAvailable(getActivity())) {
            netWork();
        }
        // Opened from a notification, so the new-message badge is shown straight away.
        if (isNoticeEnter)//通知栏消息处理
            tvMessageNum.setVisibility(View.VISIBLE);
    }


    private void netWork() {
        SharedPreferences spinfo = getActivity().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        // Binding is re-read on every refresh. When not bound, userId is sent empty.
        hasbinded = spinfo.getBoolean("hasAddedStudent", false);
        String itemId = "";
        if (hasbinded) {
            itemId = spinfo.getString("studentId", "");
            int grade = spinfo.getInt("gradeId", -1);
        }

        // The four requests run in parallel and their replies may arrive in any order.
        UtilSendRequest.sendRequest(getActivity(), 0, "https://app.example/app-middle-server-v4/publicity/listBlackboard?isRecommend=1&userId=" + itemId, null, homepageHandler, 10001);
        UtilSendRequest.sendRequest(getActivity(), 0, "https://app.example/app-middle-server-v4/publicity/listTodayKnowledge?pageIndex=0&pageSize=3&userId=" + itemId, null, homepageHandler, 10000);
        UtilSendRequest.sendRequest(getActivity(), 1, "https://app.example/app-middle-server-v4/api/ParentServer/single", ParamsUtil.QueryListAppBanner(getActivity(), "AJBanner", null), homepageHandler, 1020);
        UtilSendRequest.sendRequest(getActivity(), 0, "https://app.example/app-middle-server-v4/publicity/instantMessages", null, homepageHandler, 1021);
    }

    private void analyse(String json, int type) {
        // This is set before the empty check, so any successful reply, even an empty one, stops
        // lazyLoad from running again.
        mHasLoadedOnce = true;
        if (CheckUtils.isEmpty(json)) {
            return;
        }
        switch (type) {
            case 1020:
                initActivity(json);
                break;
            case 10000:
                initTodayMessage(json);
                break;
            case 10001:
                initBlackBoard(json);
                break;
            case 1122://自动登录和跳转
                fillJump(json);
                break;
            case 1040:
                showCheckBtn(json);
                break;
            case 1021:
                initTips(json);
                break;
        }
    }

    /**
     * 填充自动登录Url
     *
     * @param json
     */
    private void fillJump(String json) {
        // A null data block or any other exception is caught and printed, and no screen is opened.
        try {
            CalindBean calindBean = mGson.fromJson(json, CalindBean.class);
            final CalindBean.DataBean data = calindBean.getData();
            StringBuffer mStringBuffer = new StringBuffer();
            mStringBuffer.append(data.getOpenAuthUrl());
            mStringBuffer.append("?secretKey=");
            mStringBuffer.append(data.getSecretKey());
            mStringBuffer.append("&sign=");
            mStringBuffer.append(data.getSign());
            mStringBuffer.append("&openUserId=");
            mStringBuffer.append("ajia" + username);
            mStringBuffer.append("&openUsername=");
            mStringBuffer.append(username);
            mStringBuffer.append("&openNickName=");
            // The nickname is the bound student's name, and otherwise the phone number kept in
            // username. Note that showCheckBtn also writes name.
            String sname = username;
            if (CheckUtils.isBinding(getActivity())) sname = name;
            mStringBuffer.append(sname);
            mStringBuffer.append("&openUserProvince=");
            mStringBuffer.append("850");
            mStringBuffer.append("&operType=");
            mStringBuffer.append(data.getOperType());
            mStringBuffer.append("&operValue=");
            mStringBuffer.append(data.getOperValue());
            mStringBuffer.append("&isH5=");
            mStringBuffer.append("1");
            IntentUtil.startActivity(CalvinActivity.class, new Intent().putExtra("link", mStringBuffer.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isMarqueeRun makes repeated start or stop calls no-ops. The null check covers calls made
     * before the header exists.
     */
    public void startMarqueeView() {
        if (!isMarqueeRun && null != marqueeView) {
            marqueeView.startFlipping();
            isMarqueeRun = true;
        }
    }

    public void stopMarqueeView() {
        if (isMarqueeRun && null != marqueeView) {
            marqueeView.stopFlipping();
            isMarqueeRun = false;
        }
    }

    /***
     * 初始化view
     */
    private void initView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLinearLayoutManager);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                netWork();
            }
        });
        initAdapter();
    }


    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Runs only once views exist, the fragment is visible and no reply has been handled yet.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        updatetvCall();
    }

    @Subscribe
    public void onEvent(AssessCenterEvent event) {//更新消息
        switch (event.getMessage()) {
            // message shows the new-message badge and unMessage hides it.
            case message:
                tvMessageNum.setVisibility(View.VISIBLE);
                break;
            case unMessage:
                tvMessageNum.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        updatetvCall();
    }

    private void initAdapter() {
        messageAdapter = new TodayMessageAdapterNew(R.layout.layout_today_message, messageList);
        messageAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        messageAdapter.addHeaderView(getHeaderView());
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TodayMessageModel model = (TodayMessageModel) adapter.getItem(position);
                Intent intent = new Intent().putExtra("isShowToolbar", true);
                String id = model.getId();
                IntentUtil.startActivity(shoppingMallWebViewActivity1.class, intent.putExtra("parameter", "https://web.example/app-middle-resources/audio/knowledgeModule.html#/detail?id=" + id).putExtra("todayNewName", model.getName()).putExtra("todayNewEnter", true).putExtra("todayNewSummary", model.getSummary()));
            }
        });
    }

    private View getHeaderView() {
        // The header is built once per view and handed to the adapter. tvCall, tvMessageNum,
        // marqueeView and the other header fields are only set here.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_homepage_header, null);
        pagerView = (RollPagerView) headerView.findViewById(R.id.pagerView);
        tvCall = (TextView) headerView.findViewById(R.id.tv_call);
        tvMessageNum = (TextView) headerView.findViewById(R.id.tv_message_num);
        //设置宽高比例
        ViewGroup.LayoutParams layoutParams = pagerView.getLayoutParams();
        // Banner height is (window width − 36dp) × 0.47. For example, 1080px wide at density 3
        // gives 36dp = 108px, and (1080 − 108) × 0.47 = 456.84, which truncates to 456.
        layoutParams.height = (int) ((DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 36)) * 0.47);
        pagerView.setLayoutParams(layoutParams);
        /**
         * 设置RollViewPager圆形指示器
         */
        ColorPointHintView coloeHintView = new ColorPointHintView(context, Color.WHITE, getResources().getColor(R.color.bcf));
        pagerView.setHintView(coloeHintView);
        initFourBlocks(headerView);
        initMarqueeView(headerView);
        initBlack(headerView);
        initClick(headerView);
        // tvCall has been assigned just above, so the greeting can be filled now.
        updatetvCall();
        return headerView;
    }

    /**
     * Writes tvCall, so it must run only after getHeaderView has assigned it. It also refreshes
     * the name field from preferences.
     */
    public void updatetvCall() {
        SharedPreferences sharedPreferences = BaseApplication.getInstance()
                .getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        boolean isbinder = BaseApplication.getInstance().isHasbinded();
        String studen = sharedPreferences.getString("student", "");
        name = sharedPreferences.getString("studentName", "");
        String relat = "学生";
        Calendar calendar = Calendar.getInstance();
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        // The suffix is "学生" only when the stored value is exactly "student". Any other value,
        // including the empty default, gives the parent suffix.
        if (!studen.equals("student")) {
            relat = "的家长";
        }
        // Morning is hours 5–12, afternoon is 13–18, and 19–4 is evening. For example, 12 gives
        // morning, 13 gives afternoon and 19 gives evening.
        if (mHour <= 18 && mHour >= 5) {
            if (mHour > 4 && mHour < 13)
                tvCall.setText(isbinder ? "上午好" + "，" + name + relat : "上午好");
            else {
                if (mHour > 12 && mHour < 19) {
                    tvCall.setText(isbinder ? "下午好" + "，" + name + relat : "下午好");
                }
            }
        } else {
            name = sharedPreferences.getString("studentName", "");
            tvCall.setText(isbinder ? "晚上好" + "，" + name + relat : "晚上好");
        }
        LogUtil.e("mHour=" + mHour);
    }

    private void initClick(View headerView) {
        headerView.findViewById(R.id.tv_message_more).setOnClickListener(mOnBlocksClickListener);
        headerView.findViewById(R.id.tv_black_more).setOnClickListener(mOnBlocksClickListener);
        headerView.findViewById(R.id.message_layout).setOnClickListener(mOnBlocksClickListener);
    }


    private void initFourBlocks(View headerView) {
        headerView.findViewById(R.id.tv_chengjidan).setOnClickListener(mOnBlocksClickListener);
        headerView.findViewById(R.id.tv_jiaofujiexi).setOnClickListener(mOnBlocksClickListener);
        headerView.findViewById(R.id.tv_zhinengceping).setOnClickListener(mOnBlocksClickListener);
        headerView.findViewById(R.id.tv_duidaan).setOnClickListener(mOnBlocksClickListener);
        headerView.findViewById(R.id.shopping_tv).setOnClickListener(mOnBlocksClickListener);
    }

    /**
     * 跑马灯
     *
     * @param headerView
     */
    private void initMarqueeView(View headerView) {
        mMultipleStatusView = (MultipleStatusView) headerView.findViewById(R.id.status_View);
        marqueeView = (MarqueeView) headerView.findViewById(R.id.marqueeView);
        default_tips = (TextView) headerView.findViewById(R.id.default_tips);
        mMultipleStatusView.showEmpty();
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            marqueeView.setVisibility(View.GONE);
            default_tips.setVisibility(View.VISIBLE);
        }
    }

    private void initTips(String json) {
        if (CheckUtils.isEmpty(json)) {
            marqueeView.setVisibility(View.GONE);
            default_tips.setVisibility(View.VISIBLE);
            return;
        }
        if (CheckUtils.isEmpty(json)) return;
        marqueeView.setVisibility(View.VISIBLE);
        default_tips.setVisibility(View.GONE);
        List<MainTipsBean> mainTipsBeanList = JSON.parseArray(json, MainTipsBean.class);
        if (CheckUtils.isEmpty(mainTipsBeanList)) return;
        List<MainTipsBean.ContentBean> list = new ArrayList<>();
        List<String> tipList = new ArrayList<>();
        int size = mainTipsBeanList.size();
        //获得所有小tips
        for (int i = 0; i < size; i++) {
            list.addAll(mainTipsBeanList.get(i).getContent());
        }
        // Cleared only after a non-empty parse, so positions always match the list most recently
        // passed to startWithList.
        cotentList.clear();
        titleList.clear();
        timeList.clear();
        //放数据
        for (int i = 0; i < list.size(); i++) {
            tipList.add(list.get(i).getTitle());
            cotentList.add(list.get(i).getContent());
            titleList.add(list.get(i).getTitle());
            timeList.add("" + list.get(i).getCreateTime());
        }
        marqueeView.startWithList(tipList, R.anim.anim_bottom_in, R.anim.anim_top_out);
        //添加点击事件
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                MobclickAgent.onEvent(context, "home_xiaozhitiao");
                IntentUtil.startActivity(MarqueeViewActivity.class, new Intent().putExtra("content", cotentList.get(position)).putExtra("title", titleList.get(position)).putExtra("time", timeList.get(position)));
            }
        });
    }

    private void initBlack(View headerView) {
        RecyclerView blackRectyclerView = (RecyclerView) headerView.findViewById(R.id.blackRecyclerView);
        blackBoardsAdapter = new BlackBoardsAdapter(R.layout.layout_black_board_item, blackList);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        blackRectyclerView.setLayoutManager(mLinearLayoutManager);
        blackRectyclerView.setAdapter(blackBoardsAdapter);
        blackRectyclerView.addOnItemTouchListener(new OnItemChildClickListener() {//点击图片
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The first match wins. Fixed board names are checked before link patterns, and
                // the catch-all at the end also records the analytics event.
                switch (view.getId()) {
                    case R.id.iv_black_board:
                        String link = blackBoardsAdapter.getData().get(position).getLink();
                        String name = blackBoardsAdapter.getData().get(position).getName();
                        //中考查分
                        if ("中考查分".equals(name)) {
                            IntentUtil.startActivity(SearchScoreActivity.class, new Intent().putExtra("name", "中考查分").putExtra("link", link));
                            //好书推荐榜
                        } else if ("好书推荐榜".equals(name)) {
                            IntentUtil.startActivity(MainBannerActivity.class, new Intent().putExtra("title", "好书推荐榜").putExtra("link", HttpUrl.EXAM_GOODBOOKS).putExtra("isFromHP", true));
                        } else if ("寒假作业".equals(name)) {//寒假作业
                            IntentUtil.startActivity(HanjiazuoyeWebActivity.class, new Intent().putExtra("FromPage", "isBlackboard"));
                        } else if ("状元杂志".equals(name)) {//状元杂志
                            IntentUtil.startActivity(MainBannerActivity.class, new Intent().putExtra("title", name).putExtra("link", link).putExtra("isFromHP", true).putExtra("isfromMain", false));
                        } else if (link.contains("wechat/other/zwModule")) {
                            LogUtil.e("link=" + link);
                            IntentUtil.startActivity(shoppingMallWebViewActivity1.class, new Intent().putExtra("parameter", link));
                        } else if (link.trim().equals("https://web.example/mall-server/book/apiIndex")) {
                            IntentUtil.startActivity(shoppingMallWebViewActivity.class, new Intent().putExtra("parameter", link));
                        } else if (link.equals("hanshujiazuoye")) {
                            winterVacationjurp();
                        } else if (link.contains("//zym.example") || link.contains("//zy.example")) {
                            goCalvin(link);
                        } else {
                            //黑板报点击
                            MobclickAgent.onEvent(context, "home_heibanbaoitem");
                            IntentUtil.startActivity(MainBannerActivity.class, new Intent().putExtra("title", name).putExtra("link", link).putExtra("isFromHP", true).putExtra("isfromMain", false));
                        }

                        break;
                }
            }
        });
    }

    private void initBlackBoard(String json) {
        if (CheckUtils.isEmpty(json)) return;
        LogUtil.e("黑板报:" + json);
        // Cleared first so a refresh replaces the boards instead of appending. If parsing fails
        // partway, the items parsed so far are still shown.
        blackList.clear();
        try {
            JSONArray jsonArray = new JSONArray(json);
            Gson gson = new Gson();
            // At most four boards are kept: 7 items give 4, and 2 items give 2.
            int k = jsonArray.length() > 3 ? 4 : jsonArray.length();
            for (int i = 0; i < k; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                BlackBoardBean blackBoardBeen = gson.fromJson(jsonObject.toString(), BlackBoardBean.class);
                blackList.add(blackBoardBeen);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CheckUtils.isEmpty(blackList))
            mMultipleStatusView.showEmpty();
        else mMultipleStatusView.showContent();
        blackBoardsAdapter.setNewData(blackList);
    }

    /**
     * 加载今日新闻
     *
     * @param json
     */
    private void initTodayMessage(String json) {
        if (CheckUtils.isEmpty(json)) return;
        LogUtil.e("今日新知" + json);
        TodayMessage message = ParseJsonUtil.parseJsonToClass(json, TodayMessage.class);

        // The field is replaced by the server list. On an empty result the adapter keeps showing
        // its previous data.
        messageList = message.getList();
        if (CheckUtils.isEmpty(messageList)) return;
        messageAdapter.setNewData(messageList);
    }

    /**
     * 初始化轮播图
     */
    private void initActivity(String json) {
        final MainBannerBean mainBannerBeanList = mGson.fromJson(json, MainBannerBean.class);
        if (CheckUtils.isNull(mainBannerBeanList)) return;
        if (CheckUtils.isEmpty(mainBannerBeanList.getList())) return;
        ViewPagerAdapter adapter = new ViewPagerAdapter(context, pagerView, mainBannerBeanList.getList());
        pagerView.setAdapter(adapter);
        //设置点击监听
        pagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads from the bean captured for this reply, so a position always indexes the
                // list the adapter was built from.
                List<MainBannerBean.ListBean> listBeans = mainBannerBeanList.getList();
                String link = listBeans.get(position).getLink();
                String title = listBeans.get(position).getName();
                String pushType = listBeans.get(position).getPushType();
                //拦截一下是否需要登录
                if (link.contains("//zym.example") || link.contains("//zy.example")) {
                    goCalvin(link);
                } else {
                    Intent intent = IntentUtil.startPushTypeActivity(getActivity(), getChildFragmentManager(), pushType, link, title);
                    if (intent != null)
                        startActivity(intent);
                }
            }
        });
    }

    /*
     * 自动登录
     * */
    private void goCalvin(String link) {
        // When logged in, the passed link is not used. The page URL is instead built in fillJump
        // from the 1122 reply. Without login, the raw link opens.
        if (CheckUtils.isLogin(getActivity())) {
            UtilSendRequest.sendRequest(getActivity(), 1, "https://app.example/app-middle-server-v4/api/ParentServer/single", ParamsUtil.VoluntaryLogin(getActivity(), username), homepageHandler, 1122);
        } else {
            IntentUtil.startActivity(CalvinActivity.class, new Intent().putExtra("link", link));
        }

    }

    /*
     * 寒假作业跳转功能
     * */
    void winterVacationjurp() {
        IntentUtil.startActivity(BookTypeActivity.class, new Intent().putExtra("parameter", "d609d0ee-9fd0-475e-9ae6-ae7d80a1c3fb").putExtra("parameter1", "寒暑假作业"));
    }

    /**
     * 对题按钮
     *
     * @param json
     */
    private void showCheckBtn(String json) {
        if (!json.equals("")) {
            try {
                // getString throws when a key is absent. The remaining fields are then neither
                // stored nor shown.
                JSONObject jsonObject = new JSONObject(json);
                img = jsonObject.getString("img");
                links = jsonObject.getString("link");
                name = jsonObject.getString("name");
                BaseApplication.getInstance().setConfig("img", img);
                BaseApplication.getInstance().setConfig("links", links);
                BaseApplication.getInstance().setConfig("name", name);
                // ivCheck may already be null after unbind.
                if (StringUtil.isNotEmpty(img) && null != ivCheck) {
                    ivCheck.setVisibility(View.VISIBLE);
                    Glide.with(BaseApplication.getContext())
                            .load(img)
                            .centerCrop()
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(ivCheck);
                } else {
                    ivCheck.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, so later code must not assume they still exist.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued replies so none are handled after the fragment is destroyed.
        homepageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取sp信息
     */
    private void getSpInfo() {
        mGson = new Gson();

        // 取得数据
        SharedPreferences spinfo = getActivity().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        hasbinded = spinfo.getBoolean("hasAddedStudent", false);
        username = spinfo.getString("phone", "");
        // Project and student ids are only meaningful for a bound student. They are reset to empty
        // otherwise.
        if (hasbinded) {
            projectId = spinfo.getString("projectId", "");
            studentId = spinfo.getString("studentId", "");
        } else {
            projectId = "";
            studentId = "";

        }
    }

}
