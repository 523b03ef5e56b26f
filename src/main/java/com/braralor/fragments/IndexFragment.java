/*
 * Drives a home screen: a pull-to-refresh list of daily items, a large header and a one-image
 * footer. The header holds a score cover-flow pager, a tip marquee, a horizontal board list,
 * shortcut tiles and a topic vote panel. onCreateView reads account state, binds views and builds
 * header and footer, then calls netWork when online. netWork fires a batch of HTTP requests that
 * all reply to one RequestHandler, which routes each reply by status (msg.what) and request code
 * (msg.arg1) to the init method for its section. EventBus events refresh the unread badge or rerun
 * the whole load, and votes and comments post back through the same handler.
 */
package com.braralor.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.analytics.MobclickAgent;
import com.braralor.R;
import com.braralor.activity.SearchScoreActivity;
import com.braralor.ui.home.ajiasearch.TeachingAuxiliaryActivity;
import com.braralor.activity.classroom.NewsInfoActivity;
import com.braralor.activity.classroom.TodayNewsMessageActivity;
import com.braralor.ui.home.study.ErrorBigDataActivity;
import com.braralor.activity.errornote.PricatisePeviewActivity;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.activity.homefrag.MarqueeViewActivity;
import com.braralor.activity.reports.ReportCardActivity;
import com.braralor.activity.reports.ReportStoreActivity;
import com.braralor.activity.topicbattle.TopicBattleDetailActivity;
import com.braralor.activity.usercenter.BlackBoardActivity;
import com.braralor.activity.usercenter.MessageActivity;
import com.braralor.adapter.BlackBoardsAdapter;
import com.braralor.adapter.CoverAdapter;
import com.braralor.adapter.TaskAdapter;
import com.braralor.adapter.TodayMessageAdapter;
import com.braralor.base.BaseApplication;
import com.braralor.basevalue.HttpUrl;
import com.braralor.greendao.GetuiModel;
import com.braralor.greendao.GetuiModelDao;
import com.braralor.jpush.LauncherBadgeHelper;
import com.braralor.model.BlackBoardBean;
import com.braralor.model.KaoshiCore;
import com.braralor.model.NetWorkModel;
import com.braralor.model.Parameters;
import com.braralor.model.ScoreDetail;
import com.braralor.model.TaskModel;
import com.braralor.model.TodayMessage;
import com.braralor.model.TodayMessageModel;
import com.braralor.model.jsonbean.LatestTopicBean;
import com.braralor.model.jsonbean.MainBannerBean;
import com.braralor.model.jsonbean.MainTipsBean;
import com.braralor.utils.GreenDaoManager;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.NetUtil;
import com.braralor.utils.ParseJsonUtil;
import com.braralor.utils.StringUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.utils.UtilSendStringRequest;
import com.braralor.utils.Utils;
import com.braralor.widget.CustomTwoLevelHeader;
import com.braralor.widget.InfoHintWindow;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.crosswall.lib.coverflow.CoverFlow;
import me.crosswall.lib.coverflow.core.PagerContainer;
import me.dkzwm.smoothrefreshlayout.RefreshingListenerAdapter;
import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Header view fields are plain fields filled by getHeaderView, so every reply handler assumes
 * getHeaderView has already run.
 */
public class IndexFragment extends Fragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;
    @Bind(R.id.iv_check)
    ImageView ivCheck;
    @Bind(R.id.iv_hot)
    ImageView ivHot;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.rl_message)
    RelativeLayout rlMessage;


    /**
     * Footer banner image; initActivity loads the first banner into it or hides it.
     */
    private ImageView imageView;
    /**
     * Holder for the cover-flow score pager. initBanner or bannerNotDate assigns it, and netWork
     * and initScore later attach the adapter to its ViewPager.
     */
    private PagerContainer pager_container;
    private MarqueeView marqueeView;
    private TextView default_tips;
    private TodayMessageAdapter messageAdapter;


    /**
     * Backs messageAdapter. initTodayMessage replaces the reference with a newly parsed list
     * rather than filling this one.
     */
    private List<TodayMessageModel> messageList = new ArrayList<>();
    /**
     * Stays an empty ScoreDetail until a 1019 reply is parsed in initScore.
     */
    private ScoreDetail scoreDetail = new ScoreDetail();
    /**
     * Cards for the cover-flow pager. netWork clears it and adds one blank KaoshiCore before
     * building a placeholder pager.
     */
    private List<KaoshiCore> coreList = new ArrayList<>();
    private List<BlackBoardBean> blackList = new ArrayList<>();
    private BlackBoardsAdapter blackBoardsAdapter;
    /**
     * Copied from BaseApplication in getSpInfo. It decides whether netWork requests the student's
     * tasks and score or only builds the placeholder pager.
     */
    private boolean hasbinded = false;
    /**
     * Every request in this class names this handler as its callback. It is created while the
     * fragment is constructed, so it runs on the looper of the thread that constructs the
     * fragment.
     */
    private RequestHandler homepageHandler = new RequestHandler(IndexFragment.this);

    private String projectId;
    private String studentId;

    private List<TaskModel> taskList = new ArrayList<>();
    private CoverAdapter coverAdapter;
    private TaskAdapter taskAdapter;
    private View headerView;
    /**
     * Tracks whether the marquee is flipping, so start and stop only act on a real change of
     * state.
     */
    private boolean isMarqueeRun = true;
    /**
     * Unread push rows for the current phone. onEvent fills this list, and handler case 999999
     * reads its size.
     */
    private  List<GetuiModel> getuiModelList;
    private LinearLayout ll_progress_container,ll_rate1,ll_rate2,ll_rate3;
    private TextView tv_rate1,tv_rate2,tv_rate3,tv_join_talk,tv_view_other,vote_bg1,vote_bg2,vote_bg3;
    /**
     * updateHuati sets topicId, topicTitle and topicName, showCheckBtn sets img, links and name,
     * and getSpInfo sets username.
     */
    private String topicId,topicName,topicTitle,username,name,links,img;
    private InfoHintWindow hintwindow;
    /**
     * Recomputed on every topic reply from the server's voteItemName. While true, voteTopic
     * refuses another vote.
     */
    private boolean hasVoted = false;
    /**
     * Stays null until a 1020 reply is parsed. The footer click and the iv_check click both use
     * its first entry.
     */
    private List<MainBannerBean> mainBannerBeanList;
    private  TextView topic_title;
    private PopupWindow msgleaveWindow,leaveResultWindow;
    private TextView window_topic;
    private EditText window_left_message;
    /**
     * Three parallel lists indexed by marquee position; initTips fills them and the marquee click
     * reads the same index from each.
     */
    private List<String> cotentList=new ArrayList<>();
    private List<String> titleList=new ArrayList<>();
    private List<String> timeList=new ArrayList<>();

    /**
     * Requires initMarqueeView to have set marqueeView. Calling it while the marquee is already
     * running does nothing.
     */
    public void startMarqueeView(){
        if (!isMarqueeRun){
            marqueeView.startFlipping();
            isMarqueeRun = true;
        }
    }

    /**
     * Mirror of startMarqueeView: it stops flipping only when the marquee is running.
     */
    public void stopMarqueeView(){
        if (isMarqueeRun){
            marqueeView.stopFlipping();
            isMarqueeRun = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Registration lasts from attach until onDestroy. onEvent can therefore fire while the view is
     * gone, for example on "updateIndexTop" after onDestroyView.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.index_fragment, container, false);

        // Account state must be loaded before initView, because initBanner hands hasbinded,
        // projectId and studentId to the first CoverAdapter.
        getSpInfo();

        // Binding must come before initView, which uses recyclerView, smoothRefreshLayout and
        // ivCheck.
        ButterKnife.bind(IndexFragment.this, view);

        initView();

        // When offline, no request is sent. The header keeps the placeholders that initBanner and
        // initMarqueeView installed for the offline case.
        if (NetUtil.isNetworkAvailable(getActivity())){
            netWork();
        }
        return view;
    }


    private void voteTopic(View v){
        // Voting needs a topic loaded by updateHuati. Without one the user gets a no-data hint.
        if (topicId == null || "".equals(topicId)){
            showHint(getActivity(),"暂无数据",R.id.activity_main);
            return;
        }
        if (hasVoted){
            showHint(getActivity(),"您已投票，谢谢参与！",R.id.activity_main);
            return;
        }
        // setVoteBg writes each side's name into its button, so the button text is the side name
        // sent to the server.
        TextView    button=(TextView)v;
       String name=button.getText().toString();
        LogUtil.e("VoteName:"+name);
        vote(name);
    }
    /**
     * 设置已投票选择的背景
     * @param voteName
     * @param buttonName
     * @param viewById
     */
    private void setVoteBg(String voteName, String buttonName, TextView viewById) {
                // The side whose name equals the user's recorded vote gets the red circle and the
                // others get gray. With no matching name, every button is gray.
                if (voteName.equals(buttonName)){
                    viewById.setBackground(getResources().getDrawable(R.drawable.circle_red_bg));
                }else {
                    viewById.setBackground(getResources().getDrawable(R.drawable.circle_gray_bg));
                }
                viewById.setText(buttonName);
    }
    /**
     *判断是否投票过
     * @param voteItemName
     * @param sides
     * @return
     */
    private boolean hasVoted(String voteItemName, List<LatestTopicBean.DataBean.ItemBean.SidesBean> sides) {
                  // A linear scan that returns true as soon as a side name equals voteItemName. An
                  // empty side list returns false.
                  for (int i=0;i<sides.size();i++){
                      String name = sides.get(i).getName();
                       if (voteItemName.equals(name)){
                           return true;
                       }
                  }

        return false;
    }

    private void netWork() {

        // A bound account also requests its pushed tasks, which reply under code 1022 and go to
        // initTask.
        if (hasbinded) {
            String paperUrl = "https://app.eduserver.example/app-middle-server-v4/v1/cloud/practice/pushTask" +

                    "?username=" + username +

                    "&studentId=" + studentId;

            UtilSendRequest.sendRequest(getActivity(), 0, paperUrl, null, homepageHandler, 1022);
            // An empty projectId means there is no exam project. Score detail (1019) is then not
            // requested, and the branch below builds the one-card placeholder pager at once.
            if (!projectId.equals("")){
                String scoreUrl="https://app.eduserver.example/app-middle-server-v4/projects/"+projectId+"/score_detail";
                UtilSendRequest.sendRequest(getActivity(), 0, scoreUrl, null, homepageHandler, 1019);
            }

                if (projectId.equals("")){
                    coreList.clear();
                    KaoshiCore kaoshiCore=new KaoshiCore();
                    coreList.add(kaoshiCore);
                  coverAdapter = new CoverAdapter();
                coverAdapter.setAdapter(getActivity(),scoreDetail,coreList,hasbinded,projectId,studentId);
                // The same pager setup appears in bannerNotDate and initScore: ViewPager keeps up
                // to 15 pages on each side of the current one alive. CoverFlow shrinks side pages
                // by a 0.3 scale with the pager_margin dimension between them.
                final ViewPager pager = pager_container.getViewPager();
                pager.setAdapter(coverAdapter);
                pager.setCurrentItem(1);
                pager.setClipChildren(true);
                pager.setOffscreenPageLimit(15);
                new CoverFlow.Builder()
                        .with(pager)
                        .scale(0.3f)
                        .pagerMargin(getResources().getDimensionPixelSize(R.dimen.pager_margin))
                        .spaceSize(0f)
                        .build();

            }
        }else if (!hasbinded){
            // An unbound account never gets a score reply, so the placeholder pager is built here.
            coreList.clear();
            KaoshiCore kaoshiCore=new KaoshiCore();
            coreList.add(kaoshiCore);
            //设置adapter
            coverAdapter = new CoverAdapter();
            coverAdapter.setAdapter(getActivity(),scoreDetail,coreList,hasbinded,projectId,studentId);
            final ViewPager pager = pager_container.getViewPager();
            pager.setAdapter(coverAdapter);
            pager.setCurrentItem(1);
            pager.setClipChildren(true);
            pager.setOffscreenPageLimit(15);
            new CoverFlow.Builder()
                    .with(pager)
                    .scale(0.3f)
                    .pagerMargin(getResources().getDimensionPixelSize(R.dimen.pager_margin))
                    .spaceSize(0f)
                    .build();
        }

        // These requests run for every account: board items (10001), the first page of three daily
        // items (10000), banners (1020), tips (1021) and the check-button config (1040). analyse
        // routes each reply by its code.
        UtilSendRequest.sendRequest(getActivity(), 0, "https://app.eduserver.example/app-middle-server-v4/publicity/listBlackboard?isRecommend=1", null, homepageHandler, 10001);
        UtilSendRequest.sendRequest(getActivity(), 0, "https://app.eduserver.example/app-middle-server-v4/publicity/listTodayKnowledge" + "?pageIndex=" + 0 + "&pageSize=" + 3, null, homepageHandler, 10000);
        UtilSendRequest.sendRequest(getActivity(), 0, "https://app.eduserver.example/app-middle-server-v4/publicity/banners?client=ZXJZ&userId=", null, homepageHandler, 1020);
        UtilSendRequest.sendRequest(getActivity(), 0, "https://app.eduserver.example/app-middle-server-v4/publicity/instantMessages", null, homepageHandler, 1021);
        UtilSendRequest.sendRequest(getActivity(), 0, "https://app.eduserver.example/app-middle-server-v4/publicity/homeTopic", null, homepageHandler, 1040);
        // getInsight sends the topic query under code 1070, and the block below sends the same
        // body again under the same code. updateHuati then handles each reply.
        getInsight();

        NetWorkModel networkModel=new NetWorkModel();
        networkModel.setId("QueryInsightManLatestTopic");//固定
        networkModel.setFunctionName("QueryInsightManLatestTopic");//固定
        networkModel.setParameters(new Parameters());
        // If the conversion throws, json stays null and the request below is still sent with it.
        JSONObject json = null;
        try {
            json = new JSONObject(new Gson().toJson(networkModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilSendStringRequest.sendRequest(getActivity(), 1, "https://app.eduserver.example/app-middle-server-v4/api/ParentServer/single", json, homepageHandler, 1070, true);

    }
    /**
     * 热点话题
     */
    private void getInsight() {
        // Topic query: id and functionName are fixed names and Parameters is empty. Gson turns the
        // model into text, which is re-parsed into the JSONObject the request helper takes. The
        // 1070 reply goes to updateHuati.
        NetWorkModel networkModel=new NetWorkModel();
        networkModel.setId("QueryInsightManLatestTopic");//固定
        networkModel.setFunctionName("QueryInsightManLatestTopic");//固定
        Parameters parameters = new Parameters();
        networkModel.setParameters(parameters);
        JSONObject json = null;
        try {
            json = new JSONObject(new Gson().toJson(networkModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilSendStringRequest.sendRequest(getActivity(), 1, "https://app.eduserver.example/app-middle-server-v4/api/ParentServer/single", json, homepageHandler, 1070, true);
    }

    private void initView() {

        // smoothRefreshLayout.setMode is given the literal 1.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        smoothRefreshLayout.setMode(1);

        smoothRefreshLayout.setHeaderView(new CustomTwoLevelHeader(getActivity()));

        // A pull posts "updateUI" on EventBus after 100 ms and closes the header in the same step.
        // onEvent here acts only on "message" and "updateIndexTop".
        smoothRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter(){
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //发布更新事件
                        EventBus.getDefault().post("updateUI");
                        smoothRefreshLayout.refreshComplete();
                    }
                }, 100);
            }
        });

        initAdapter();

        // The floating check button fades out on touch down, to a middle state on each move and
        // back in on release. Returning false leaves the touch to the RecyclerView, so scrolling
        // is unaffected.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.check_fade_out);
                        ivCheck.startAnimation(animation);
                        break;
                    case MotionEvent.ACTION_UP:
                        Animation animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.check_fade_in);
                        ivCheck.startAnimation(animation2);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Animation animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.check_fade_center);
                        ivCheck.startAnimation(animation3);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * The header is built first because getHeaderView assigns the header fields used by every
     * reply handler.
     */
    private void initAdapter() {
        messageAdapter = new TodayMessageAdapter(R.layout.layout_today_message, messageList);
        messageAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        messageAdapter.addHeaderView(getHeaderView());
        messageAdapter.addFooterView(getFootView());
        recyclerView.setAdapter(messageAdapter);
        NetUtil.isNetworkAvailable(getActivity());
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's id is sent to the detail screen under the key "infoId".
                IntentUtil.startActivity(NewsInfoActivity.class, new Intent().putExtra("infoId", messageAdapter.getData().get(position).getId()));
            }
        });



    }

    /**
     * The header is kept in a field because the handler's failure path and initScore pass it back
     * to bannerNotDate.
     */
    private View getHeaderView() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_header, null);
        initBanner(headerView);
        initMarqueeView(headerView);
        initBlack(headerView);
        initClick(headerView);
        initTopicbattle(headerView);

        return headerView;
    }
    /**
     * 初始化热点话题
     */
    private void initTopicbattle(View headerView) {
        // The three vote buttons all route to voteTopic. updateHuati controls which rate rows are
        // visible.
        ll_progress_container = (LinearLayout) headerView.findViewById(R.id.ll_progress_container);
        ll_rate1 = (LinearLayout) headerView.findViewById(R.id.ll_rate1);
        ll_rate2 = (LinearLayout) headerView.findViewById(R.id.ll_rate2);
        ll_rate3 = (LinearLayout) headerView.findViewById(R.id.ll_rate3);
        tv_rate1 = (TextView) headerView.findViewById(R.id.tv_rate1);
        tv_rate2 = (TextView) headerView.findViewById(R.id.tv_rate2);
        tv_rate3 = (TextView) headerView.findViewById(R.id.tv_rate3);
        vote_bg1 = (TextView) headerView.findViewById(R.id.vote_bg1);
        vote_bg2 = (TextView) headerView.findViewById(R.id.vote_bg2);
        vote_bg3 = (TextView) headerView.findViewById(R.id.vote_bg3);
        tv_join_talk = (TextView) headerView.findViewById(R.id.tv_join_talk);
        tv_view_other = (TextView) headerView.findViewById(R.id.tv_view_other);
        vote_bg1.setOnClickListener((view)-> voteTopic(view));
        vote_bg2.setOnClickListener((view)-> voteTopic(view));
        vote_bg3.setOnClickListener((view)-> voteTopic(view));

        TextView tv_viewall = (TextView) headerView.findViewById(R.id.tv_viewall);
        ImageView img_view_other = (ImageView) headerView.findViewById(R.id.img_view_other);
        ImageView img_join_talk = (ImageView) headerView.findViewById(R.id.img_join_talk);
        TextView tv_view_other = (TextView) headerView.findViewById(R.id.tv_view_other);
        TextView tv_join_talk = (TextView) headerView.findViewById(R.id.tv_join_talk);
         topic_title = (TextView) headerView.findViewById(R.id.topic_title);
      // All three topic links share the no-data guard. "showSecond" is false for view-all and true
      // for the two view-other controls.
      tv_viewall.setOnClickListener((view)->{
          if (topicId == null || "".equals(topicId)){
              showHint(getActivity(),"暂无数据",R.id.activity_main);
              return;
          }
            IntentUtil.startActivity(TopicBattleDetailActivity.class,new Intent().putExtra("topicId",topicId)
                    .putExtra("topicTitle",topicName).putExtra("topicSection",topicTitle).putExtra("showSecond",false));
      });

        tv_view_other.setOnClickListener((view)->{
            if (topicId == null || "".equals(topicId)){
                showHint(getActivity(),"暂无数据",R.id.activity_main);
                return;
            }
            IntentUtil.startActivity(TopicBattleDetailActivity.class,new Intent().putExtra("topicId",topicId)
                    .putExtra("topicTitle",topicName).putExtra("topicSection",topicTitle).putExtra("showSecond",true));
        });

        img_view_other.setOnClickListener((view)->{
            if (topicId == null || "".equals(topicId)){
                showHint(getActivity(),"暂无数据",R.id.activity_main);
                return;
            }
            IntentUtil.startActivity(TopicBattleDetailActivity.class,new Intent().putExtra("topicId",topicId)
                    .putExtra("topicTitle",topicName).putExtra("topicSection",topicTitle).putExtra("showSecond",true));
        });
        // The join-talk text and icon both open the comment window, which has its own topic guard.
        tv_join_talk.setOnClickListener((view)->{
            this. showUserMsgWindow();

        });
        img_join_talk.setOnClickListener((view)-> {
            this.showUserMsgWindow();
        });

    }

    /**
     *
     * @param ll_progress_container 容器
     * @param sidesCount1
     * @param sidesCount2
     * @param sidesCount3  每一个部分的百分比
     */
    private void addView(LinearLayout ll_progress_container, double sidesCount1, double sidesCount2, double sidesCount3) {
        // Old bars are removed first so each reply redraws the bars. Bar width is the screen width
        // less 74/720 of it. For example, 720 px gives 646 px, and rates 0.6, 0.4, 0 give bars of
        // 387, 258 and 0 px. The first two bars also carry a 10 px right margin.
        ll_progress_container.removeAllViews();
        int screenWidth = Utils.getScreenWidth(getActivity());
        int wid=screenWidth*74/720;//两边left和right的宽度
        int width = screenWidth-wid;

        int width3=(int)(width*sidesCount3);
        LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams((int)(width*sidesCount1),ViewGroup.LayoutParams.MATCH_PARENT);
        params1.rightMargin=10;
        ImageView img1= new ImageView(getActivity());
        img1.setLayoutParams(params1);
        img1.setBackgroundColor(Color.parseColor("#FFF54634"));
        ll_progress_container.addView(img1);
        LinearLayout.LayoutParams  params2=new LinearLayout.LayoutParams((int)(width*sidesCount2),ViewGroup.LayoutParams.MATCH_PARENT);
        params2.rightMargin=10;
        ImageView img2 = new ImageView(getActivity());
        img2.setLayoutParams(params2);
        img2.setBackgroundColor(Color.parseColor("#FFFF9839"));
        ll_progress_container.addView(img2);
        LinearLayout.LayoutParams  params3=new LinearLayout.LayoutParams(width3,ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView img3 = new ImageView(getActivity());
        img3.setLayoutParams(params3);
        img3.setBackgroundColor(Color.parseColor("#FF95D689"));
        ll_progress_container.addView(img3);
    }


    private void initClick(View view) {
        RelativeLayout rl_chengjidan = (RelativeLayout) view.findViewById(R.id.rl_chengjidan);
        RelativeLayout rl_kaoshibaogao = (RelativeLayout) view.findViewById(R.id.rl_kaoshibaogao);
        RelativeLayout rl_jiaofujiexi = (RelativeLayout) view.findViewById(R.id.rl_jiaofujiexi);
        RelativeLayout rl_kaojuan = (RelativeLayout) view.findViewById(R.id.rl_kaojuan);
        RelativeLayout rl_cuotiben = (RelativeLayout) view.findViewById(R.id.rl_cuotiben);
        TextView tv_message_more = (TextView) view.findViewById(R.id.tv_message_more);
        TextView tv_black_more = (TextView) view.findViewById(R.id.tv_black_more);

        // The score sheet needs a bound account with an exam project. Either check failing shows
        // the no-project hint.
        rl_chengjidan.setOnClickListener((view1) -> {
            if (!hasbinded  ){
                showHint(getActivity(),"暂无考试项目",R.id.activity_main);
                return;
            }
            if (projectId.equals("")){
                showHint(getActivity(),"暂无考试项目",R.id.activity_main);
                return;
            }
            IntentUtil.startActivity(ReportCardActivity.class, new Intent().putExtra("projectId", projectId).putExtra("studentId", studentId));
        });

        // The report store opens even for an unbound account, with whatever studentId and
        // projectId hold.
        rl_kaoshibaogao.setOnClickListener((view12) -> {
            IntentUtil.startActivity(ReportStoreActivity.class, new Intent().putExtra("studentId", studentId).putExtra("projectId", projectId));
        });

        rl_jiaofujiexi.setOnClickListener((view13) -> {
            IntentUtil.startActivity(TeachingAuxiliaryActivity.class);

        });

        // Uses the same two checks as the score sheet, but the error book is opened without
        // extras.
        rl_cuotiben.setOnClickListener((view14) -> {
            if (!hasbinded  ){
                showHint(getActivity(),"暂无考试项目",R.id.activity_main);
                return;
            }
            if (projectId.equals("")){
                showHint(getActivity(),"暂无考试项目",R.id.activity_main);
                return;
            }
            IntentUtil.startActivity(ErrorBigDataActivity.class);
        });

        rl_kaojuan.setOnClickListener((view15) -> {
            IntentUtil.startActivity(TeachingAuxiliaryActivity.class);
        });

        tv_message_more.setOnClickListener((view16)-> IntentUtil.startActivity(TodayNewsMessageActivity.class));

        tv_black_more.setOnClickListener((view17)-> IntentUtil.startActivity(BlackBoardActivity.class));
    }

    private View getFootView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_foot, null);

        imageView= (ImageView) view.findViewById(R.id.iv_banner);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null banner list means the 1020 reply has not been parsed yet. Only the first
                // banner is ever used.
                if (mainBannerBeanList==null){
                    return;
                }

                String link=mainBannerBeanList.get(0).getLink();

                // One fixed banner title opens TeachingAuxiliaryActivity directly whatever its
                // link is. A link of "#" or an empty link means the banner has no target.
                if ("A佳教育教辅解析".equals(mainBannerBeanList.get(0).getTitle())){
                    IntentUtil.startActivity(TeachingAuxiliaryActivity.class);
                    return;
                }
                if (link.equals("#")||link.equals("")){
                    return;
                }
                IntentUtil.startActivity(MainBannerActivity.class,new Intent().putExtra("title", mainBannerBeanList.get(0).getTitle())
                        .putExtra("link",mainBannerBeanList.get(0).getLink()).putExtra("isFromHP",true).putExtra("isfromMain",true));
            } });
        return view;
    }


    private void initBanner(View headerView) {
        // When offline, bannerNotDate builds the whole placeholder pager now. When online, only
        // the adapter is created here, and netWork or initScore attaches it to the pager later.
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            bannerNotDate(headerView);
        } else {
        pager_container = (PagerContainer) headerView.findViewById(R.id.pager_container);

        //设置adapter
        coverAdapter = new CoverAdapter();
        coverAdapter.setAdapter(getActivity(),scoreDetail,coreList,hasbinded,projectId,studentId);
        // The pager is not yet attached to this adapter, so this notify only refreshes the
        // adapter's own state.
        coverAdapter.notifyDataSetChanged();
        pager_container.setFocusable(true);
        pager_container.setFocusableInTouchMode(true);
        pager_container.requestFocus();
        }
    }
    private void bannerNotDate(View headerView){
        // Appends one blank card without clearing coreList, and passes empty ids to the adapter.
        // This is the fallback for offline start, an empty score reply and a failed 1019 request.
        KaoshiCore kaoshiCore=new KaoshiCore();
        coreList.add(kaoshiCore);
        pager_container = (PagerContainer) headerView.findViewById(R.id.pager_container);
        //设置adapter
        coverAdapter = new CoverAdapter();
        coverAdapter.setAdapter(getActivity(),scoreDetail,coreList,hasbinded,"","");
        pager_container.setFocusable(true);
        pager_container.setFocusableInTouchMode(true);
        pager_container.requestFocus();
        final ViewPager pager = pager_container.getViewPager();
        pager.setAdapter(coverAdapter);
        pager.setCurrentItem(1);
        pager.setClipChildren(true);
        pager.setOffscreenPageLimit(15);
        new CoverFlow.Builder()
                .with(pager)
                .scale(0.3f)
                .pagerMargin(getResources().getDimensionPixelSize(R.dimen.pager_margin))
                .spaceSize(0f)
                .build();
    }

    private void initMarqueeView(View headerView) {
        marqueeView = (MarqueeView) headerView.findViewById(R.id.marqueeView);
        default_tips= (TextView) headerView.findViewById(R.id.default_tips);
        // When offline, the static default tip replaces the marquee until initTips receives data.
        if (!NetUtil.isNetworkAvailable(getActivity())) {
          marqueeView.setVisibility(View.GONE);
            default_tips.setVisibility(View.VISIBLE);
        }
    }

    private void initBlack(View headerView) {
        RecyclerView blackRecyclerView = (RecyclerView) headerView.findViewById(R.id.blackRecyclerView);
        blackBoardsAdapter = new BlackBoardsAdapter(R.layout.layout_black_board_item, blackList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        blackRecyclerView.setLayoutManager(manager);
        blackRecyclerView.setAdapter(blackBoardsAdapter);

        // Only a tap on the iv_black_board child acts. The item's name picks the target screen.
        blackRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_black_board:
                        String link = blackBoardsAdapter.getData().get(position).getLink();
                        String name = blackBoardsAdapter.getData().get(position).getName();

                        // The score-lookup entry opens SearchScoreActivity with its own link.
                        if ("中考查分".equals(name)) {
                            IntentUtil.startActivity(SearchScoreActivity.class, new Intent().putExtra("name", "中考查分").putExtra("link", link));
                            return;
                        }
                            // The book-list entry ignores the item's link and opens
                            // HttpUrl.EXAM_GOODBOOKS.
                            if ("好书推荐榜".equals(name)) {
                                IntentUtil.startActivity(MainBannerActivity.class,new Intent().putExtra("title","好书推荐榜")
                                        .putExtra("link", HttpUrl.EXAM_GOODBOOKS).putExtra("isFromHP",true));
                                return;
                            }
                                // The magazine entry is the only one opened with isfromMain false;
                                // every other name falls through to isfromMain true below.
                                if ("状元杂志".equals(name)){
                                    IntentUtil.startActivity(MainBannerActivity.class,new Intent().putExtra("title", name)
                                            .putExtra("link",link).putExtra("isFromHP",true).putExtra("isfromMain",false));
                                    return;

                                }

                                    IntentUtil.startActivity(MainBannerActivity.class,new Intent().putExtra("title", name)
                                            .putExtra("link", link).putExtra("isFromHP",true)
                                            .putExtra("isfromMain",true));
                        break;
                }
            }
        });

    }

    /**
     * Reads the account state from BaseApplication. It runs on view creation and on
     * "updateIndexTop".
     */
    private void getSpInfo(){
        getActivity().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        // netWork and the shortcut tiles read these four values, so after an account change this
        // must run before netWork, as onEvent does.
        hasbinded = BaseApplication.getInstance().isHasbinded();
        projectId = BaseApplication.getInstance().getProjectId();
        studentId = BaseApplication.getInstance().getStudentId();
        username=BaseApplication.getInstance().getPhone();
    }

    private void initTips(String result) {
        // An empty reply keeps the static tip visible instead of an empty marquee.
        if (result.equals("")) {
            marqueeView.setVisibility(View.GONE);
            default_tips.setVisibility(View.VISIBLE);
        } else   if (!result.equals("")){
            marqueeView.setVisibility(View.VISIBLE);
            default_tips.setVisibility(View.GONE);
        // The reply is an array of groups, each holding a content list. All groups are flattened
        // into one list in order. For example, groups of 2 and 1 items give marquee positions 0 to
        // 2.
        List<MainTipsBean> mainTipsBeanList = JSON.parseArray(result, MainTipsBean.class);
            List<MainTipsBean.ContentBean> contentList=new ArrayList<>();
            List<String> titles=new ArrayList<>();
            int size =mainTipsBeanList.size();
            for (int i=0;i<size;i++){
                List<MainTipsBean.ContentBean> content = mainTipsBeanList.get(i).getContent();
                contentList.addAll(content);
            }
            // The three lists are cleared and refilled together so each marquee position maps to
            // the same item in all three.
            cotentList.clear();
            titleList.clear();
            timeList.clear();
            for (int i=0;i<contentList.size();i++){
                titles.add(contentList.get(i).getTitle());
                cotentList.add(contentList.get(i).getContent());
                titleList.add(contentList.get(i).getTitle());
                // createTime is turned into text by string concatenation so it can travel as an
                // Intent extra.
                timeList.add(contentList.get(i).getCreateTime()+"");
            }

        // startWithList is given the flattened titles and the anim_bottom_in and anim_top_out
        // animation resources.
        marqueeView.startWithList(titles, R.anim.anim_bottom_in, R.anim.anim_top_out);
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    IntentUtil.startActivity(MarqueeViewActivity.class,new Intent().putExtra("content",cotentList.get(position))
                            .putExtra("title",titleList.get(position)).putExtra("time",timeList.get(position)));
                }
            });

    }
    }


    private void initActivity(String result) {
        // The list is kept in a field for the footer and check-button clicks, which use entry 0.
        mainBannerBeanList = JSON.parseArray(result, MainBannerBean.class);
        if (mainBannerBeanList!=null && mainBannerBeanList.size()>0){
            String bannerUrl=mainBannerBeanList.get(0).getImg();
            Display display = ((WindowManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            int width = display.getWidth();
            // Banner height keeps a 676:233 ratio to the display width. For example, a width of
            // 1080 gives 1080*233/676 = 372 px after integer division.
            int height = width*233/676;
            Glide.with(BaseApplication.getContext())
                    .load(bannerUrl)
                    .centerCrop()
                    .crossFade()
                    .override(width,height)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }else{
            // An empty or unparsable banner list hides the footer image completely.
            imageView.setVisibility(View.GONE);
        }
    }


    private void initTask(String result) {
            // Does nothing while taskAdapter is null. Otherwise it installs a no-data empty view
            // whose button opens the example preview with source "Report". The reply text is not
            // parsed.
            if (taskAdapter == null) {
                return;
            }
            View view = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.nodata_task_layout, null);
            taskAdapter.setEmptyView(view);
            TextView bt_check = (TextView) view.findViewById(R.id.nodata_check_example);
            TextView nodata_intro = (TextView) view.findViewById(R.id.nodata_intro);
            nodata_intro.setText("暂无数据");
            bt_check.setText("查看示例");
            bt_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.startActivity(PricatisePeviewActivity.class,new Intent().putExtra("source","Report"));
                }
            });
    }

    private void initScore(String result) {
        // Reuses the coverAdapter created earlier by initBanner or netWork, feeds it the parsed
        // score and rebuilds the pager around it.
        if (!result.equals("")) {
            scoreDetail = ParseJsonUtil.parseJsonToClass(result, ScoreDetail.class);
            coverAdapter.setAdapter(getActivity(), scoreDetail,coreList,hasbinded,projectId,studentId);
            final ViewPager pager = pager_container.getViewPager();
            pager.setAdapter(coverAdapter);
            pager.setCurrentItem(1);
            pager.setClipChildren(true);
            pager.setOffscreenPageLimit(15);
            new CoverFlow.Builder()
                    .with(pager)
                    .scale(0.3f)
                    .pagerMargin(getResources().getDimensionPixelSize(R.dimen.pager_margin))
                    .spaceSize(0f)
                    .build();
            coverAdapter.notifyDataSetChanged();
        }else if (result.equals("")){
            bannerNotDate(headerView);
        }

    }

    private void initTodayMessage(String result) {
        if (!result.equals("")) {
            LogUtil.e("今日新知" + result);
            // The field is replaced by the parsed list, and setNewData gives that same list to the
            // adapter.
            messageList = ParseJsonUtil.parseJsonToClass(result, TodayMessage.class).getList();
            messageAdapter.setNewData(messageList);
        }

    }

    private void initBlackBoard(String result) {
        if (!result.equals("")) {
            LogUtil.e("黑板报:" + result);

            // Cleared first so a reload replaces the boards instead of appending to them.
            blackList.clear();

            try {
                JSONArray jsonArray = new JSONArray(result);
                BlackBoardBean board = null;
                Gson gson = new Gson();
                // Each array element is re-serialized and parsed with Gson. If parsing fails
                // partway, the boards parsed before the failure stay in blackList and are still
                // shown below.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.optJSONObject(i);
                    board = gson.fromJson(obj.toString(), BlackBoardBean.class);
                    blackList.add(board);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            blackBoardsAdapter.setNewData(blackList);

        }
    }

    private void showCheckBtn(String result){
        // 返回字段：img、link、name
        if (!result.equals("")){
            try {
                JSONObject jb = new JSONObject(result);
               // getString throws when a key is missing, which skips the rest of this block. Keys
               // read before the failing one keep their new values.
               img = jb.getString("img");
                links = jb.getString("link");
               name = jb.getString("name");
                // The three values are also stored in the app config.
                BaseApplication.getInstance().setConfig("img",img);
                BaseApplication.getInstance().setConfig("links",links);
                BaseApplication.getInstance().setConfig("name",name);
                // ivCheck is null once the views are unbound. A non-empty image shows the button
                // and loads the image, and an empty one hides it.
                if ( StringUtil.isNotEmpty(img)&&ivCheck!=null ) {
                ivCheck.setVisibility(View.VISIBLE);
                Glide.with(BaseApplication.getContext())
                        .load(img).centerCrop()
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(ivCheck);
                }else if (ivCheck!=null){
                    ivCheck.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    private void analyse( String result,int requestCode) {
        // Maps each request code to its section. Codes 1070, 1074 and 1076 are handled earlier in
        // the handler, and any code not listed here is ignored.
        switch (requestCode) {
            case 1022:
                initTask(result);
                break;
            case 10001:
                initBlackBoard(result);
                break;
            case 1019:
                initScore(result);
                break;
            case 1020:
                initActivity(result);
                break;
            case 1021:
                initTips(result);
                break;
            case 10000:
                initTodayMessage(result);
                break;
            case 1040:
                showCheckBtn(result);
                break;

        }
    }
    /**
     * 显示提示框
     * @param context
     * @param info
     */
    private void showHint(Context context, String info,int id) {
        // Each call builds a fresh InfoHintWindow for the given id and the application's current
        // activity.
        if (hintwindow!=null){
            hintwindow=null;
        }
        hintwindow = new InfoHintWindow(
                context, info,id,BaseApplication.getInstance().getCurrentActivity());
        hintwindow.showWindow();
    }

    /**
     * EventBus delivers every posted object here. Only the two strings below are acted on.
     */
    @Subscribe
    @SuppressWarnings("unused")
    public void onEvent( Object event){

        if ("message".equals(event)){
            LogUtil.e("接收到推送");
            // Counts the stored push rows for the current phone. The launcher badge is set to that
            // count, or reset when it is zero.
            getuiModelList = getGetuiModelDao().queryBuilder().where(GetuiModelDao.Properties.UserName.eq(BaseApplication.getInstance().getPhone())).build().list();
            if (getuiModelList.size()>0){
               LauncherBadgeHelper.setBadgeCount(getActivity().getApplicationContext(),getuiModelList.size());
            }else{
               LauncherBadgeHelper.resetBadgeCount(getActivity().getApplicationContext());
            }
           // The in-app badge is updated by sending 999999 or 888888 to the handler from a new
           // thread. The views then change on the handler's thread, which reads getuiModelList as
           // set just above.
           if (getuiModelList.size()>0){
               new Thread(new Runnable() {
                   @Override
                   public void run() {
                       Message msg=new Message();
                       msg.what=999999;
                       homepageHandler.sendMessage(msg);
                   }
               }).start();
           }else {
               new Thread(new Runnable() {
                   @Override
                   public void run() {
                       Message msg=new Message();
                       msg.what=888888;
                       homepageHandler.sendMessage(msg);
                   }
               }).start();
           }



        }else if ("updateIndexTop".equals(event)){
            // Rerunning getSpInfo before netWork makes the reload use the account's current bound
            // state and ids.
            getSpInfo();
            netWork();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
      // Nulls the @Bind fields, which late callbacks must then check.
      ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
         LogUtil.e("onResume:indexFragment");
        // Refreshes the unread badge on every resume. For example, three stored rows for this
        // phone show "3" with the hot dot, and zero rows hide both.
        List<GetuiModel> resultList = getGetuiModelDao().queryBuilder().where(GetuiModelDao.Properties.UserName.eq(BaseApplication.getInstance().getPhone())).build().list();
        LogUtil.e("getuiModelList:"+resultList.size());
        if (resultList.size()>0){
            tvNum.setVisibility(View.VISIBLE);
            ivHot.setVisibility(View.VISIBLE);
            tvNum.setText(""+resultList.size());
        }else {
            tvNum.setVisibility(View.GONE);
            ivHot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping queued messages first means no reply is applied to a destroyed fragment. The
        // EventBus subscription is then removed.
        homepageHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
    private GetuiModelDao getGetuiModelDao() {
        return GreenDaoManager.getInstance().getSession().getGetuiModelDao();
    }



    /**
     * A static class with a weak reference, so queued replies do not keep the fragment alive. Each
     * message carries the status in what (0 on success), the request code in arg1 and the reply
     * text in obj.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<IndexFragment> atyInstance;
        //弱引用
        public RequestHandler(IndexFragment fragment) {

            atyInstance = new WeakReference<IndexFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IndexFragment fragment = atyInstance.get();

            // fragment 已被回收或已分离时不处理
            if (fragment == null || fragment.isDetached() || fragment.getView() == null) {
                return;
            }
            int requestCode = msg.arg1;

             // Comment reply: server code 0 shows the result popup, and any other code shows the
             // server's message. A parse error falls through to the status switch, where analyse
             // ignores 1074.
             if (requestCode==1074){
                    String obj = msg.obj.toString();
                try {
                    JSONObject jsonObject=new JSONObject(obj);
                    int code=jsonObject.getInt("code");
                    if (code==0){ //成功
                        fragment.showResult();
                        return;
                    }else {
                        String message=jsonObject.getString("message");
                        fragment.showHint(fragment.getActivity(),message,R.id.activity_main);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // The topic reply is handled before the status switch, and only a successful status
            // is rendered.
            if (1070 == requestCode) {
                //返回 热点话题
                if (msg.what != 0) {
                    return;
                }
                String result = msg.obj.toString();
                updateHuati(result,fragment);
                return;

            }
            // A successful vote re-queries the topic so the bars and highlights show the new vote.
            // Unlike 1074 and 1070 it does not return, and analyse ignores 1076 in the switch.
            if (1076 == requestCode) {//投票回调
                 String result = msg.obj.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int i = jsonObject.getInt("code");
                    if (i==0){
                        fragment.getInsight();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

         // 处理handler发送过来的消息
            switch (msg.what) {
                case -1:
                    // The failure paths rebuild the section's placeholder: the one-card pager for
                    // a score request, the static tip for a tips request and the no-data task view
                    // for a task request.
                    if (1019 == requestCode) {
                        fragment.bannerNotDate(fragment.headerView);
                    }
                    if (1021 == requestCode) {
                        fragment.marqueeView.setVisibility(View.GONE);
                        fragment.default_tips.setVisibility(View.VISIBLE);
                    }
                    // For tasks, a -1 status shows the no-data view only while the network is
                    // available, and -2 below only while it is not.
                    if (1022 == requestCode && NetUtil.isNetworkAvailable(fragment.getActivity()) && fragment.taskAdapter != null) {

                        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.nodata_task_layout, null);
                        fragment.taskAdapter.setEmptyView(view);
                        TextView bt_check = (TextView) view.findViewById(R.id.nodata_check_example);
                        TextView nodata_intro = (TextView) view.findViewById(R.id.nodata_intro);
                        nodata_intro.setText("暂无数据");
                        bt_check.setText("查看示例");
                        bt_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtil.startActivity(PricatisePeviewActivity.class, new Intent().putExtra("source", "Report"));
                            }
                        });
                    }
                    break;
                case -2:
                    if (1019 == requestCode) {
                        fragment.bannerNotDate(fragment.headerView);
                    }
                    if (1021 == requestCode) {
                        fragment.marqueeView.setVisibility(View.GONE);
                        fragment.default_tips.setVisibility(View.VISIBLE);
                    }
                    if (1022 == requestCode && !NetUtil.isNetworkAvailable(fragment.getActivity()) && fragment.taskAdapter != null) {

                        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.nodata_task_layout, null);
                        fragment.taskAdapter.setEmptyView(view);
                        TextView bt_check = (TextView) view.findViewById(R.id.nodata_check_example);
                        TextView nodata_intro = (TextView) view.findViewById(R.id.nodata_intro);
                        nodata_intro.setText("暂无数据");
                        bt_check.setText("查看示例");
                        bt_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtil.startActivity(PricatisePeviewActivity.class, new Intent().putExtra("source", "Report"));
                            }
                        });
                    }
                    break;
                case 0:
                    fragment.analyse(msg.obj.toString(), requestCode);
                    break;
                // Unread count sent from onEvent. getuiModelList was filled just before the
                // message was sent.
                case 999999:
                    fragment.tvNum.setVisibility(View.VISIBLE);
                    fragment.ivHot.setVisibility(View.VISIBLE);
                    fragment.tvNum.setText(""+fragment.getuiModelList.size());
                    break;
                case 888888:
                    fragment.tvNum.setVisibility(View.GONE);
                    fragment.ivHot.setVisibility(View.GONE);
                    break;
            }
        }

        private void updateHuati(String result, IndexFragment fragment) {

            LogUtil.e("huati:"+result);
            // Only server code 0 is shown. A null item leaves the panel and the stored topic as
            // they were.
            LatestTopicBean topicBean =JSON.parseObject(result, LatestTopicBean.class);
            int code =topicBean.getCode();
            if (code==0){
            LatestTopicBean.DataBean data = topicBean.getData();
            LatestTopicBean.DataBean.ItemBean item = data.getItem();
                if (item==null){
                    return;
                }
            List<LatestTopicBean.DataBean.ItemBean.SidesBean> sides = item.getSides();
            String voteItemName = item.getVoteItemName();
             //保存话题id
                fragment.topicId = item.getId();
                fragment.topicTitle = item.getTitle();
                fragment.topicName = item.getName();
            int sidesTotalCount = item.getSidesTotalCount();
            int sites_size = sides == null ? 0 : sides.size();
                fragment.topic_title.setText(fragment.topicName);
                fragment.ll_progress_container.removeAllViews();
                // With no sides, every rate row and the bar strip are hidden.
                if ( sides==null ||sites_size==0){
                    fragment.ll_rate1.setVisibility(View.GONE);
                    fragment.ll_rate2.setVisibility(View.GONE);
                    fragment.ll_rate3.setVisibility(View.GONE);
                    fragment.ll_progress_container.setVisibility(View.GONE);
                  return;
                }
                fragment.ll_progress_container.setVisibility(View.VISIBLE);
               // With one side, only the first button is shown and highlighted. No bar or
               // percentage is drawn.
               if (sites_size ==1){
                   fragment.ll_rate1.setVisibility(View.VISIBLE);
                   fragment.ll_rate2.setVisibility(View.GONE);
                   fragment.ll_rate3.setVisibility(View.GONE);
                   String name = sides.get(0).getName();
                   fragment.setVoteBg(voteItemName,name, fragment.vote_bg1);
                   fragment.hasVoted = fragment.hasVoted(voteItemName,sides);
                   return;
               }else if (sites_size==2){
                   fragment.ll_rate1.setVisibility(View.VISIBLE);
                   fragment.ll_rate2.setVisibility(View.VISIBLE);
                   fragment.ll_rate3.setVisibility(View.GONE);
                    double localRate1 = 0.00D;//数字越大宽度越大
                    double localRate2 = 0.00D;
                    // A zero total skips the division, and every rate stays 0, giving zero-width
                    // bars.
                    if (sidesTotalCount ==0){
                        localRate1 = 0;
                        localRate2 = 0;
                    }else {
                        // Count over total is computed as a float and rounded half-up to 4
                        // decimals. For example, counts 1, 1 and 1 over a total of 3 give 0.3333
                        // each.
                        BigDecimal rate1=new BigDecimal(sides.get(0).getCount()/(float)sidesTotalCount);
                        BigDecimal rate2=new BigDecimal(sides.get(1).getCount()/(float)sidesTotalCount);
                         localRate1=rate1.setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue();
                         localRate2=rate2.setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue();
                    }

                   // Passing 0 as the third rate makes the unused third bar zero-width.
                   fragment.addView(fragment.ll_progress_container,localRate1,localRate2,0);

                   String name = sides.get(0).getName();
                   sides.get(0).getCount();
                   fragment.tv_rate1.setText(Utils.formattedDecimalToPercentage(localRate1)  +"支持");
                   fragment.setVoteBg(voteItemName,name, fragment.vote_bg1);

                   String name1 = sides.get(1).getName();
                   sides.get(1).getCount();
                   fragment.tv_rate2.setText(Utils.formattedDecimalToPercentage(localRate2)  +"支持");
                   fragment.setVoteBg(voteItemName,name1, fragment.vote_bg2);
                   fragment.hasVoted =fragment.hasVoted(voteItemName,sides);
                   return;
               }else if (sites_size==3){
                   fragment.ll_rate1.setVisibility(View.VISIBLE);
                   fragment.ll_rate2.setVisibility(View.VISIBLE);
                   fragment.ll_rate3.setVisibility(View.VISIBLE);
                   double localRate1 = 0.00D;
                   double localRate2 = 0.00D;
                   double localRate3 = 0.00D;
                   if (sidesTotalCount ==0){
                       localRate1 = 0;
                       localRate2 = 0;
                       localRate3 = 0;
                   }else {
                       BigDecimal rate1=new BigDecimal(sides.get(0).getCount()/(float)sidesTotalCount);
                       BigDecimal rate2=new BigDecimal(sides.get(1).getCount()/(float)sidesTotalCount);
                       BigDecimal rate3=new BigDecimal(sides.get(2).getCount()/(float)sidesTotalCount);
                       localRate1=rate1.setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue();
                       localRate2=rate2.setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue();
                       localRate3=rate3.setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue();
                   }
                   // More than three sides match no branch, so the strip stays cleared but visible
                   // and the rows are left unchanged.
                   fragment.addView(fragment.ll_progress_container,localRate1,localRate2,localRate3);

                   String name = sides.get(0).getName();
                   String name1 = sides.get(1).getName();
                   String name2 = sides.get(2).getName();
                   sides.get(0).getCount();
                   sides.get(1).getCount();
                   sides.get(2).getCount();
                   fragment.tv_rate1.setText(Utils.formattedDecimalToPercentage(localRate1)   +"支持");
                   fragment.tv_rate2.setText(Utils.formattedDecimalToPercentage(localRate2)   +"支持");
                   fragment.tv_rate3.setText(Utils.formattedDecimalToPercentage(localRate3)   +"支持");
                   fragment.setVoteBg(voteItemName,name, fragment.vote_bg1);
                   fragment.setVoteBg(voteItemName,name1, fragment.vote_bg2);
                   fragment.setVoteBg(voteItemName,name2, fragment.vote_bg3);
                   fragment.hasVoted =fragment.hasVoted(voteItemName,sides);
                   return;
               }

            }


        }
    }

    @OnClick({R.id.iv_check, R.id.rl_message})
    public void onViewClicked(View view) {
        // Reached both through the ViewBinder's click listeners and the @OnClick annotation on
        // these two ids.
        switch (view.getId()) {
            case R.id.iv_check:
                // When showCheckBtn stored the score-lookup name, the button sends an analytics
                // event and opens SearchScoreActivity with the stored name, link and image.
                if ("中考查分".equals(name)){//查询中考成绩
                        MobclickAgent.onEvent(getActivity(), "zhongkaochafen");
                        IntentUtil.startActivity(SearchScoreActivity.class, new Intent().putExtra("name", name).putExtra("link", links).putExtra("img", img));
                        return;
                }
                if (mainBannerBeanList == null || mainBannerBeanList.isEmpty()){
                    return;
                }
                    // Otherwise it uses the first banner's title but the link from the
                    // check-button config.
                    IntentUtil.startActivity(MainBannerActivity.class,new Intent().putExtra("title",mainBannerBeanList.get(0).getTitle())
                            .putExtra("link",links).putExtra("isFromHP",true).putExtra("isfromMain",true));
                break;
            case R.id.rl_message:
                // Message entry: it sends an analytics event and opens the message list.
                MobclickAgent.onEvent(getActivity(), "xiaoxi_");
                IntentUtil.startActivity(MessageActivity.class);
                break;
        }
    }

    /**
     * 投票
     */
    private void vote(String name) {
        // Each parameter (topic id, phone number, chosen side name) is wrapped as a one-element
        // list. The reply returns under code 1076.
        NetWorkModel model=new NetWorkModel();
        model.setId("AddInsightManTopicItemVote");//固定
        model.setFunctionName("AddInsightManTopicItemVote");//固定
        Parameters parameters = new Parameters();
        List<String>  strings=new ArrayList<>();
        strings.add(topicId);
        parameters.setId(strings);
        String username=BaseApplication.getInstance().getPhone();
        List<String> username1=new ArrayList<>();
        username1.add(username);
        parameters.setUsername(username1);
        List<String> name1=new ArrayList<>();
        name1.add(name);
        parameters.setName(name1);
        model.setParameters(parameters);
        JSONObject json=null;
        try {
            json = new JSONObject(new Gson().toJson(model));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilSendStringRequest.sendRequest(getActivity(), 1, "https://app.eduserver.example/app-middle-server-v4/api/ParentServer/single", json, homepageHandler, 1076, true);
    }


    private  void showUserMsgWindow(){
        // The comment window needs a loaded topic, just as voting does.
        if (topicId == null || "".equals(topicId)){
            showHint(getActivity(),"暂无数据",R.id.activity_main);
            return;
        }
        if (msgleaveWindow!=null&&msgleaveWindow.isShowing()){
            msgleaveWindow=null;
        }
        // A new window is created on every call. It is focusable so the EditText can take input,
        // and it covers the whole activity_main view, centred.
        msgleaveWindow= new PopupWindow(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.window_join_topic, null);
        window_topic = (TextView) view.findViewById(R.id.window_topic);
        ImageView window_cancle = (ImageView) view.findViewById(R.id.window_cancle);
        window_left_message = (EditText) view.findViewById(R.id.window_left_message);
        TextView go_leavemsg = (TextView) view.findViewById(R.id.go_leavemsg);

        window_topic.setText(topicTitle);

        msgleaveWindow.setContentView(view);
        msgleaveWindow.setFocusable(true);
        msgleaveWindow.setOutsideTouchable(true);
        msgleaveWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Setting a background drawable lets an outside touch dismiss the popup.
        msgleaveWindow.setBackgroundDrawable(new BitmapDrawable());
        msgleaveWindow.showAtLocation((View) getActivity().findViewById(R.id.activity_main), Gravity.CENTER, 0, 0);

        window_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                msgleaveWindow.dismiss();
            }
        });

        go_leavemsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendLeftmsg();

            }
        });
    }

    /**
     * 发表留言
     */
    private void sendLeftmsg() {
       // Empty text shows a hint and leaves the window open for editing.
       String content= window_left_message.getText().toString();
        if ("".equals(content)){
            showHint(getActivity(),"评论内容不能为空",R.id.activity_main);
            return;
        }
        NetWorkModel model=new NetWorkModel();
        model.setId("AddInsightManComment");//固定
        model.setFunctionName("AddInsightManComment");//固定
        Parameters parameters = new Parameters();
        List<String> id=new ArrayList<>();
        id.add(topicId);
        // Topic id, comment text and phone number are each sent as a one-element list.
        parameters.setInsightManId(id);
        List<String> content1=new ArrayList<>();
        content1.add(content);
        parameters.setContent(content1);
        String username=BaseApplication.getInstance().getPhone();
        List<String> username1=new ArrayList<>();
        username1.add(username);
        parameters.setUsername(username1);
        model.setParameters(parameters);
        JSONObject json=null;
        try {
            json = new JSONObject(new Gson().toJson(model));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilSendStringRequest.sendRequest(getActivity(), 1, "https://app.eduserver.example/app-middle-server-v4/api/ParentServer/single", json, homepageHandler, 1074, true);
        // The window closes right after sending, without waiting for the 1074 reply that later
        // shows the result popup or an error hint.
        msgleaveWindow.dismiss();
    }


    private void showResult() {
        // Shown by the handler after a successful comment. Each call builds a new full-screen
        // popup.
        if (leaveResultWindow!=null&&leaveResultWindow.isShowing()){
            leaveResultWindow=null;
        }
        leaveResultWindow = new PopupWindow(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.window_leftmessage_result, null);

        leaveResultWindow.setContentView(view);
        leaveResultWindow.setFocusable(true);
        leaveResultWindow.setOutsideTouchable(true);
        leaveResultWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leaveResultWindow.setBackgroundDrawable(new BitmapDrawable());
        leaveResultWindow.showAtLocation((View) getActivity().findViewById(R.id.activity_main), Gravity.CENTER, 0, 0);

        // The ensure and cancel buttons both just dismiss the result popup.
        view.findViewById(R.id.ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leaveResultWindow.dismiss();
            }
        });
        view.findViewById(R.id.result_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leaveResultWindow.dismiss();
            }
        });

    }
}
