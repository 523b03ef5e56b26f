/*
 * Home tab fragment that lays out one vertical list: an inflated header holding the banner
 * carousel, greeting, entry tiles, tips area and a horizontal blackboard row, followed by today's
 * knowledge items. initData reads the login and binding details from the "ajia_sp" preferences,
 * builds the header and adapters, then asks HomeListPager for the page. The presenter answers
 * through the public fill* methods, and each answer sets mHasLoadedOnce so lazyInitView stops
 * asking again. Taps go through one shared click listener or per-list listeners; some are gated on
 * login and binding. Links to two partner hosts take a detour through goCalvin, which has the
 * presenter fetch an auto-login reply that fillJump turns into the final URL. EventBus events and
 * the isNoticeEnter argument show or hide the message badge in the header.
 */
package com.braralor.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.braralor.R;
import com.braralor.activity.classroom.TodayNewsMessageActivity;
import com.braralor.activity.homefrag.CalvinActivity;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.activity.homefrag.MarqueeViewActivity;
import com.braralor.activity.usercenter.BlackBoardActivity;
import com.braralor.activity.usercenter.MessageActivity;
import com.braralor.adapter.BlackBoardsAdapter;
import com.braralor.adapter.TodayMessageAdapterNew;
import com.braralor.adapter.ViewPagerAdapter;
import com.braralor.base.BaseApplication;
import com.braralor.basevalue.HttpUrl;
import com.braralor.dialog.DialogTool;
import com.braralor.eventbus.AssessCenterEvent;
import com.braralor.model.BlackBoardBean;
import com.braralor.model.TodayMessage;
import com.braralor.model.TodayMessageModel;
import com.braralor.model.jsonbean.CalindBean;
import com.braralor.model.jsonbean.MainBannerBean;
import com.braralor.model.jsonbean.MainTipsBean;
import com.braralor.mvp.XFragment;
import com.braralor.ui.home.ajiasearch.BookTypeActivity;
import com.braralor.ui.home.ajiasearch.TeachingAuxiliaryActivity;
import com.braralor.ui.home.answer.CheckAnswerMainActivity;
import com.braralor.ui.home.present.HomeListPager;
import com.braralor.ui.home.study.ErrorBigDataActivity;
import com.braralor.ui.home.study.StudyPassionActivity;
import com.braralor.ui.use.bing.ToBindActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.NetUtil;
import com.braralor.utils.StringUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.widget.InfoHintWindow;
import com.braralor.widget.MultipleStatusView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home tab: banner carousel, greeting, entry tiles, blackboard and today's knowledge list. The
 * data comes from HomeListPager, which calls back the public fill* methods; the views are bound by
 * HomepageFragment$$ViewBinder, so the bound fields stay non-private.
 */
public class HomepageFragment extends XFragment<HomeListPager> {
    /**
     * The flag travels in the arguments Bundle rather than a field, because Android restores a
     * fragment's arguments when it recreates the fragment and onCreate reads them back.
     */
    public static HomepageFragment newInstance(boolean isNoticeEnter) {
        HomepageFragment fragment = new HomepageFragment();
        Bundle args = new Bundle();
        args.putBoolean("isNoticeEnter", isNoticeEnter);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance; isNoticeEnter then
        // keeps its default of false.
        if (getArguments() != null) {
            isNoticeEnter = getArguments().getBoolean("isNoticeEnter");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_fragment;
    }

    @Override
    public HomeListPager newP() {
        return new HomeListPager();
    }

    /**
     * XFragment.bindUI has bound the views by now; initView uses recyclerView and
     * swipeRefreshLayout.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Marks the views as ready for lazyInitView.
        isPrepared = true;
        // Must run before any reply arrives: it reads the phone number and ids that fillJump
        // and the tiles use.
        getSpInfo();
        // initView builds the header and both adapters, so it must run before netWork: the fill*
        // callbacks write into pagerView, blackBoardsAdapter and messageAdapter.
        initView();
        // With no network, nothing is requested and initMarqueeView has already switched to the
        // default tips. The tab that is shown first gets no onHiddenChanged, so the first load
        // starts here rather than in lazyInitView.
        if (NetUtil.isNetworkAvailable(getActivity())) {
            netWork(true);
            // The subscription popup is asked for once per view, after the page itself.
            getP().sendWeChat();
        }
        // tvMessageNum belongs to the header inflated in initView, so this check can only come
        // after it.
        if (isNoticeEnter)//通知栏消息处理
            tvMessageNum.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
    }
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Stays false until initData has built the views; lazyInitView returns at once before that,
     * because tvCall and the adapters would still be null.
     */
    private boolean isPrepared;
    private boolean isNoticeEnter;//通知栏消息处理

    private BlackBoardsAdapter blackBoardsAdapter;
    private MarqueeView marqueeView;
    /**
     * These three come from the header layout through findViewById in getHeaderView, not from view
     * binding, so they are null until initAdapter has run.
     */
    private TextView tvCall, default_tips, tvMessageNum;
    /**
     * name is shared: updatetvCall sets it to the stored student name, showCheckBtn overwrites it
     * with the JSON name, and fillJump sends whichever value was written last as the nickname.
     */
    private String img, links, name, studentId, username;
    /**
     * Refreshed from preferences by getSpInfo and by every netWork call, so the 智能测评 tile sees the
     * latest binding.
     */
    private boolean hasbinded = false;
    private MultipleStatusView mMultipleStatusView;
    private TodayMessageAdapterNew messageAdapter;
    /**
     * Non-empty only while a student is bound and an exam id is stored; the 智能测评 tile refuses to
     * open without it.
     */
    private String projectId;
    /**
     * Set by fillBlackBoard, fillTodayMessage and fillMainBannerBean as soon as any of them runs,
     * even for an empty or null reply.
     */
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
    /**
     * Starts as the empty list handed to messageAdapter; fillTodayMessage later replaces the
     * reference with the reply's own list instead of filling this one.
     */
    private List<TodayMessageModel> messageList = new ArrayList<>();
    /**
     * Starts true to match a marquee that flips by default; the start and stop methods act only
     * when this flag differs, so repeated calls do nothing.
     */
    private boolean isMarqueeRun = true;

    /**
     * The same list object is handed to blackBoardsAdapter, and fillBlackBoard clears and refills
     * it in place.
     */
    private List<BlackBoardBean> blackList = new ArrayList<BlackBoardBean>();

    /**
     * One listener serves the five entry tiles and the three header links, dispatching on view id;
     * an id not listed in the switch does nothing.
     */
    private View.OnClickListener mOnBlocksClickListener = view -> {
        switch (view.getId()) {
            case R.id.tv_chengjidan://学情
                // Login is checked before binding, because binding a student needs a logged-in
                // account; each failed check shows its dialog and stops.
                if (!CheckUtils.isLogin(getActivity())) {
                    DialogTool.getSingleton().showGoLoginDialog(context, getFragmentManager(), "“学情”功能需要登录后绑定学生信息才能查看");
                    return;
                }
                if (!CheckUtils.isBinding(context)) {
                    showHint(getActivity(), "“学情”功能需要绑定学生信息才能查看", R.id.activity_main, new InfoHintWindow.onSureLis() {
                        @Override
                        public void onSureLis(int type) {
                            // Any choice other than 0 from the hint window opens the binding
                            // screen; 0 only closes the hint.
                            if (type != 0) {
                                IntentUtil.startActivity(context, ToBindActivity.class);
                            }
                        }
                    });
                    return;
                }
                IntentUtil.startActivity(context, StudyPassionActivity.class);
                // The analytics event is counted only on the path that really opens the page, not
                // when a dialog stops the tap.
                MobclickAgent.onEvent(context, "vip_home");
                break;
            case R.id.tv_jiaofujiexi://搜题解析、教辅解析
                IntentUtil.startActivity(context, TeachingAuxiliaryActivity.class);
                break;
            case R.id.tv_zhinengceping://智能测评
                // 判断是否登录
                if (!CheckUtils.isLogin(getActivity())) {
                    DialogTool.getSingleton().showGoLoginDialog(context, getFragmentManager());
                    return;
                }
                // Binding and the latest exam are read again from preferences, not by a CheckUtils
                // check: MainActivity.fillProject keeps the exam there once this tab has loaded.
                getSpInfo();
                if (!hasbinded) {
                    showHint(getActivity(), "请先绑定学生", R.id.activity_main, new InfoHintWindow.onSureLis() {
                        @Override
                        public void onSureLis(int type) {
                            if (type != 0) {
                                IntentUtil.startActivity(context, ToBindActivity.class);
                            }
                        }
                    });
                    return;
                }
                // Reached only when bound; projectId is still empty if no exam id has been stored,
                // and the hint replaces the page.
                if (CheckUtils.isEmpty(projectId)) {
                    showHint(getActivity(), "暂无错题集", R.id.activity_main);
                    return;
                }
                IntentUtil.startActivity(context, ErrorBigDataActivity.class, new Intent().putExtra("projectId", projectId));
                break;
            case R.id.tv_duidaan:
                MobclickAgent.onEvent(context, "home_duidaan");
                IntentUtil.startActivity(context, CheckAnswerMainActivity.class);
                break;
            case R.id.shopping_tv://商城
                MobclickAgent.onEvent(context, "home_ajiashop");
                Intent intent3 = new Intent().putExtra("title", "商城").putExtra("link", "https://web.example/mall-server/book/apiIndex");
                IntentUtil.startActivity(context, MainBannerActivity.class, intent3);
                break;
            case R.id.tv_message_more://资讯
                MobclickAgent.onEvent(context, "home_message");
                IntentUtil.startActivity(context, TodayNewsMessageActivity.class);
                break;
            case R.id.tv_black_more://黑板报更多
                IntentUtil.startActivity(context, BlackBoardActivity.class);
                break;

            case R.id.message_layout://小资讯更多
                // The badge is hidden locally on tap; a later AssessCenterEvent can show it again.
                tvMessageNum.setVisibility(View.GONE);
                IntentUtil.startActivity(context, MessageActivity.class);
                break;
        }
    };
    /**
     * Three parallel lists filled by initTips, one entry per tip in the same order, so a marquee
     * position indexes all three.
     */
    private List<String> cotentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private List<String> timeList = new ArrayList<>();

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The presenter sends the banner, blackboard and today requests in parallel, and their
     * replies may arrive in any order. showDialog is false for pull-to-refresh, which has its
     * own spinner.
     */
    private void netWork(boolean showDialog) {
        SharedPreferences spinfo = getActivity().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        // Binding is re-read on every refresh, for the 智能测评 tile.
        hasbinded = spinfo.getBoolean("hasAddedStudent", false);
        // true shows the presenter's loading dialog on first load and on re-show; pull-to-refresh
        // passes false.
        getP().onZipRequest(showDialog);
    }

    /**
     * Called by HomeListPager when the banner reply (or its failure) arrives.
     */
    public void dissSwipeRefreshLayout() {
        // Guarded because the presenter can call back when the layout has not been bound or is
        // already gone.
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 填充自动登录Url
     *
     * @param calindBean reply of HomeListPager.goCalindLoad
     */
    public void fillJump(CalindBean calindBean) {
        // The whole URL build sits in a try, so any exception, for example a reply with no data
        // object, only prints a stack trace and no page opens.
        try {
            final CalindBean.DataBean data = calindBean.getData();
            StringBuffer mStringBuffer = new StringBuffer();
            mStringBuffer.append(data.getOpenAuthUrl());
            mStringBuffer.append("?secretKey=");
            mStringBuffer.append(data.getSecretKey());
            mStringBuffer.append("&sign=");
            mStringBuffer.append(data.getSign());
            mStringBuffer.append("&openUserId=");
            // The open user id is the fixed prefix followed by the stored phone number, which
            // getSpInfo loads into username.
            mStringBuffer.append("ajia" + username);
            mStringBuffer.append("&openUsername=");
            mStringBuffer.append(username);
            mStringBuffer.append("&openNickName=");
            String sname = username;
            // The nickname is the student's name once a student is bound, otherwise the phone
            // number again.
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
            // CalvinActivity receives the finished query string as its link extra.
            IntentUtil.startActivity(context, CalvinActivity.class, new Intent().putExtra("link", mStringBuffer.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startMarqueeView() {
        // Both checks together make the call a no-op while the marquee already flips or before
        // initMarqueeView has found the view.
        if (!isMarqueeRun && null != marqueeView) {
            marqueeView.startFlipping();
            isMarqueeRun = true;
        }
    }

    public void stopMarqueeView() {
        // Mirror of startMarqueeView: stops only a running marquee and records the new state for
        // the next start.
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

        // Pull-to-refresh reuses netWork without the dialog; the spinner is cleared when the
        // presenter calls dissSwipeRefreshLayout.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                netWork(false);
            }
        });
        // The adapter comes last because getHeaderView, called inside initAdapter, creates tvCall,
        // pagerView and the other header views.
        initAdapter();
    }


    /**
     * Runs each time the tab is shown again. The greeting is refreshed, and the page is requested
     * again only while no reply has been handled yet (e.g. the first load had no network).
     */
    @Override
    public void lazyInitView() {
        if (!isPrepared) {
            return;
        }
        // The greeting is refreshed on every show before the early return, since the hour or
        // binding may have changed while the tab was hidden.
        updatetvCall();
        if (mHasLoadedOnce) {
            return;
        }
        netWork(true);
    }

    @Subscribe
    public void onEvent(AssessCenterEvent event) {//更新消息
        // Only the message and unMessage values change anything; the badge lives in the header, so
        // this relies on initView having run.
        switch (event.getMessage()) {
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
        // Recomputes the greeting each time the screen comes back, picking up a new hour or a
        // binding made elsewhere.
        updatetvCall();
    }

    private void initAdapter() {
        // The adapter starts on the empty messageList; rows appear only after fillTodayMessage
        // calls setNewData.
        messageAdapter = new TodayMessageAdapterNew(R.layout.layout_today_message, messageList);
        messageAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The whole header, banner to blackboard, is one adapter header view, so it scrolls with
        // the knowledge list and is refreshed by the same swipe.
        messageAdapter.addHeaderView(getHeaderView());
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TodayMessageModel model = (TodayMessageModel) adapter.getItem(position);
                Intent intent = new Intent().putExtra("isShowToolbar", true);
                String id = model.getId();
                // The item id is appended to the knowledge detail page link, and its name and
                // summary travel as extras.
                IntentUtil.startActivity(context, MainBannerActivity.class, intent.putExtra("link", "https://web.example/app-middle-resources/audio/knowledgeModule.html#/detail?id=" + id).putExtra("todayNewName", model.getName()).putExtra("todayNewEnter", true).putExtra("todayNewSummary", model.getSummary()));
            }
        });
    }

    private View getHeaderView() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_homepage_header, null);
        pagerView = (RollPagerView) headerView.findViewById(R.id.pagerView);
        tvCall = (TextView) headerView.findViewById(R.id.tv_call);
        tvMessageNum = (TextView) headerView.findViewById(R.id.tv_message_num);
        //设置宽高比例
        ViewGroup.LayoutParams layoutParams = pagerView.getLayoutParams();
        // The carousel height is 0.47 of the screen width minus 36dp: a 1080 px screen at density
        // 3 gives (1080 - 108) × 0.47 = 456.84, cast to 456 px.
        layoutParams.height = (int) ((DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 36)) * 0.47);
        pagerView.setLayoutParams(layoutParams);
        /**
         * 设置RollViewPager圆形指示器
         */
        ColorPointHintView coloeHintView = new ColorPointHintView(context, Color.WHITE, getResources().getColor(R.color.bcf));
        pagerView.setHintView(coloeHintView);
        // Setup order only matters at the end: updatetvCall needs tvCall, which was assigned
        // above.
        initFourBlocks(headerView);
        initMarqueeView(headerView);
        initBlack(headerView);
        initClick(headerView);
        updatetvCall();
        return headerView;
    }

    public void updatetvCall() {
        SharedPreferences sharedPreferences = BaseApplication.getInstance()
                .getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        // Binding for the greeting comes from BaseApplication, while the student details come from
        // the "ajia_sp" preferences.
        boolean isbinder = BaseApplication.getInstance().isHasbinded();
        String studen = sharedPreferences.getString("student", "");
        name = sharedPreferences.getString("studentName", "");
        String relat = "学生";
        Calendar calendar = Calendar.getInstance();
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        // A stored role of "student" keeps the 学生 suffix; any other value, including none, uses
        // 的家长.
        if (!studen.equals("student")) {
            relat = "的家长";
        }
        // Hours 5 to 12 give 上午好, 13 to 18 give 下午好, and 19 to 4 fall to the else branch with 晚上好;
        // for example 9 gives morning, 15 afternoon, 20 or 3 evening.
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
        // The status view starts in its empty state; fillBlackBoard switches it to content when
        // boards arrive.
        mMultipleStatusView = (MultipleStatusView) headerView.findViewById(R.id.status_View);
        marqueeView = (MarqueeView) headerView.findViewById(R.id.marqueeView);
        default_tips = (TextView) headerView.findViewById(R.id.default_tips);
        mMultipleStatusView.showEmpty();
        // HomeListPager has no tips request, so the marquee stays unfed and the default tips show.
        marqueeView.setVisibility(View.GONE);
        default_tips.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the marquee from a tips reply (a JSON array of MainTipsBean). The current presenter
     * sends no tips request, so nothing calls this and the default tips stay visible.
     */
    private void initTips(String json) {
        // An empty reply falls back to the static default tips and leaves the marquee hidden.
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
            // Each bean's content list is appended in reply order, flattening all groups into one
            // sequence of tips.
            list.addAll(mainTipsBeanList.get(i).getContent());
        }
        // The parallel lists are cleared before refilling so their indexes stay aligned with the
        // new tipList.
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
                // The clicked position indexes the three parallel lists filled above, opening that
                // tip's content, title and time.
                IntentUtil.startActivity(context, MarqueeViewActivity.class, new Intent().putExtra("content", cotentList.get(position)).putExtra("title", titleList.get(position)).putExtra("time", timeList.get(position)));
            }
        });
    }

    private void initBlack(View headerView) {
        RecyclerView blackRectyclerView = (RecyclerView) headerView.findViewById(R.id.blackRecyclerView);
        blackBoardsAdapter = new BlackBoardsAdapter(R.layout.layout_black_board_item, blackList);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        // The blackboard row scrolls horizontally inside the vertical page list.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        blackRectyclerView.setLayoutManager(mLinearLayoutManager);
        blackRectyclerView.setAdapter(blackBoardsAdapter);
        // Only taps on the iv_black_board child are handled; other child ids fall through the
        // switch.
        blackRectyclerView.addOnItemTouchListener(new OnItemChildClickListener() {//点击图片
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_black_board:
                        // The board name is checked before its link, and the first match wins; a
                        // board named 好书推荐榜, for example, opens HttpUrl.EXAM_GOODBOOKS whatever
                        // its own link says.
                        String link = CheckUtils.isEmptyString(blackBoardsAdapter.getData().get(position).getLink());
                        String name = blackBoardsAdapter.getData().get(position).getName();
                        //中考查分
                        if ("中考查分".equals(name)) {
                            IntentUtil.startActivity(context, MainBannerActivity.class, new Intent().putExtra("title", "中考查分").putExtra("link", link));
                            //好书推荐榜
                        } else if ("好书推荐榜".equals(name)) {
                            IntentUtil.startActivity(context, MainBannerActivity.class, new Intent().putExtra("title", "好书推荐榜").putExtra("link", HttpUrl.EXAM_GOODBOOKS).putExtra("isFromHP", true));
                        } else if ("寒假作业".equals(name)) {//寒假作业
                            IntentUtil.startActivity(context, MainBannerActivity.class, new Intent().putExtra("title", "寒假作业").putExtra("link", HttpUrl.HANJIAZUOYE));
                        } else if ("状元杂志".equals(name)) {//状元杂志
                            IntentUtil.startActivity(context, MainBannerActivity.class, new Intent().putExtra("title", name).putExtra("link", link).putExtra("isFromHP", true).putExtra("isfromMain", false));
                        } else if (link.contains("wechat/other/zwModule")) {
                            LogUtil.e("link=" + link);
                            IntentUtil.startActivity(context, MainBannerActivity.class, new Intent().putExtra("link", link));
                        } else if (link.trim().equals("https://web.example/mall-server/book/apiIndex")) {
                            IntentUtil.startActivity(context, MainBannerActivity.class, new Intent().putExtra("title", "商城").putExtra("link", link));
                        } else if (link.equals("hanshujiazuoye")) {
                            winterVacationjurp();
                        } else if (link.contains("//zym.example") || link.contains("//zy.example")) {
                            goCalvin(link);
                        } else {
                            //黑板报点击
                            MobclickAgent.onEvent(context, "home_heibanbaoitem");
                            IntentUtil.startActivity(context, MainBannerActivity.class, new Intent().putExtra("title", name).putExtra("link", link).putExtra("isFromHP", true).putExtra("isfromMain", false));
                        }

                        break;
                }
            }
        });
    }

    /**
     * 黑板报, from HomeListPager's blackboard reply.
     */
    public void fillBlackBoard(List<BlackBoardBean> blackBoardBeans) {
        // Any reply, even an empty one, stops lazyInitView from requesting again.
        mHasLoadedOnce = true;
        // Cleared first so a refresh replaces the boards instead of appending.
        blackList.clear();
        if (!CheckUtils.isEmpty(blackBoardBeans)) {
            // At most four boards are kept: six boards give k = 4, three give k = 3; with more
            // than three the list holds at least four, so every index is in range.
            int k = blackBoardBeans.size() > 3 ? 4 : blackBoardBeans.size();
            for (int i = 0; i < k; i++) {
                BlackBoardBean blackBoardBeen = blackBoardBeans.get(i);
                blackList.add(blackBoardBeen);
            }
        }
        if (CheckUtils.isEmpty(blackList))
            mMultipleStatusView.showEmpty();
        else mMultipleStatusView.showContent();
        // The adapter receives the same list object it already holds, now refilled.
        blackBoardsAdapter.setNewData(blackList);
    }

    /**
     * 加载今日新闻
     *
     * @param message HomeListPager's today-knowledge reply
     */
    public void fillTodayMessage(TodayMessage message) {
        mHasLoadedOnce = true;
        // A null reply leaves the previous items on screen.
        if (CheckUtils.isNull(message)) return;

        // The reply's list replaces the field even when empty, but then the early return leaves
        // the adapter showing the previous items.
        messageList = message.getList();
        if (CheckUtils.isEmpty(messageList)) return;
        messageAdapter.setNewData(messageList);
    }

    /**
     * 初始化轮播图, from HomeListPager's AJBanner reply. An empty reply keeps the last banners.
     */
    public void fillMainBannerBean(final MainBannerBean mainBannerBeanList) {
        mHasLoadedOnce = true;
        if (CheckUtils.isNull(mainBannerBeanList)) return;
        if (CheckUtils.isEmpty(mainBannerBeanList.getList())) return;
        // Each non-empty reply gets a new adapter, replacing the banners shown before.
        ViewPagerAdapter adapter = new ViewPagerAdapter(context, pagerView, mainBannerBeanList.getList());
        pagerView.setAdapter(adapter);
        //设置点击监听
        pagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                List<MainBannerBean.ListBean> listBeans = mainBannerBeanList.getList();
                String link = CheckUtils.isEmptyString(listBeans.get(position).getLink());
                String title = listBeans.get(position).getName();
                String pushType = listBeans.get(position).getPushType();
                //拦截一下是否需要登录
                if (link.contains("//zym.example") || link.contains("//zy.example")) {
                    goCalvin(link);
                } else {
                    // startPushTypeActivity picks a target from the push type and returns null
                    // when there is nothing to start; only a non-null intent is launched.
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
        // from the VoluntaryLogin reply. Without login, the raw link opens.
        if (CheckUtils.isLogin(getActivity())) {
            // The presenter's reply arrives later in fillJump, which opens CalvinActivity itself.
            getP().goCalindLoad();
        } else {
            IntentUtil.startActivity(context, CalvinActivity.class, new Intent().putExtra("link", link));
        }

    }

    /*
     * 寒假作业跳转功能
     * */
    void winterVacationjurp() {
        // The book type page opens with a fixed parameter id and the 寒暑假作业 title.
        IntentUtil.startActivity(context, BookTypeActivity.class, new Intent().putExtra("parameter", "d609d0ee-9fd0-475e-9ae6-ae7d80a1c3fb").putExtra("parameter1", "寒暑假作业"));
    }

    /**
     * 对题按钮, from a JSON object with img, link and name. The current presenter does not request
     * it, so nothing calls this and ivCheck stays hidden.
     *
     * @param json
     */
    private void showCheckBtn(String json) {
        // An empty string does nothing, so the check button keeps its previous state.
        if (!json.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A missing key makes getString throw; the catch then skips the remaining keys,
                // the saved config and the button update.
                img = jsonObject.getString("img");
                links = jsonObject.getString("link");
                name = jsonObject.getString("name");
                // The three values are also kept in the application config, outside this fragment.
                BaseApplication.getInstance().setConfig("img", img);
                BaseApplication.getInstance().setConfig("links", links);
                BaseApplication.getInstance().setConfig("name", name);
                // The image is shown only when it is non-empty and ivCheck is bound; otherwise the
                // button is hidden.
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


    /**
     * 首页弹窗图片: HomeListPager's subscribeMsg reply. Its image is shown in a popup; a tap asks
     * WeChat for a one-time subscription. WeChat answers through WXEntryActivity, which posts
     * SubscribeEvent.SUBSCRIBE_SUCCEED, and MainActivity then sends the subscribe request.
     */
    public void sendWeChat(MainBannerBean mainBannerBean) {
        // Nothing is shown for a null reply, a reply with no image, or a fragment without a
        // context.
        if (CheckUtils.isNull(mainBannerBean) || CheckUtils.isEmpty(mainBannerBean.getImg()) || null == context) return;
        final ImageView popupImage = new ImageView(context);
        popupImage.setAdjustViewBounds(true);
        // Glide loads the image asynchronously, so the dialog may open before the picture appears.
        Glide.with(context).load(mainBannerBean.getImg()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(popupImage);
        final AlertDialog popup = new AlertDialog.Builder(context).setView(popupImage).create();
        popupImage.setOnClickListener(v -> {
            popup.dismiss();
            IWXAPI api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID);
            // Without WeChat installed the request is not sent; a toast asks the user to install
            // it.
            if (!api.isWXAppInstalled()) {
                ToastUtil.show(context, "请先安装微信");
                return;
            }
            SubscribeMessage.Req req = new SubscribeMessage.Req();
            req.scene = SUBSCRIBE_SCENE;
            req.templateID = SUBSCRIBE_TEMPLATE_ID;
            // The reserved value comes back with WeChat's response, marking that the request began
            // from this popup.
            req.reserved = "home";
            api.sendReq(req);
        });
        popup.show();
    }

    /** Placeholders like the other WeChat ids in the app; the real values are not in the sources. */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String SUBSCRIBE_TEMPLATE_ID = "YOUR_SUBSCRIBE_TEMPLATE_ID";
    private static final int SUBSCRIBE_SCENE = 1;

    /**
     * 获取sp信息
     */
    private void getSpInfo() {
        // 取得数据
        SharedPreferences spinfo = getActivity().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        // Binding and the phone number are read on every call; getSpInfo runs at start-up and
        // again on each 智能测评 tap.
        hasbinded = spinfo.getBoolean("hasAddedStudent", false);
        username = spinfo.getString("phone", "");
        // Exam and student ids are kept only while a student is bound; otherwise they are blanked,
        // so an id stored for an earlier binding is not used.
        if (hasbinded) {
            projectId = spinfo.getString("projectId", "");
            studentId = spinfo.getString("studentId", "");
        } else {
            projectId = "";
            studentId = "";

        }
    }

}
