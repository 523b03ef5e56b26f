/*
 * Shows a rotating banner and the user's wrong-question and practice statistics, both loaded over
 * the network. onCreateView takes the binding flag, project, student and phone from the
 * application singleton, wires the views and, when a network is available, calls setData to send
 * request code 1025 for banners and, for a bound user with a project, request code 1023 for the
 * report. Replies reach RequestHandler, which holds the fragment weakly and routes them through
 * analyse to initBanner or initCloud, or to the no-data view on failure; every reply path ends the
 * pull-to-refresh header. initBanner starts a single background thread that, while not paused,
 * posts to MyHandler every five seconds to advance the pager. onResume and onPause toggle the
 * pause flag, onDestroy stops the loop, and pull-to-refresh repeats the same requests.
 */
package com.braralor.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.braralor.Interface.ScrollViewListener;
import com.braralor.R;
import com.braralor.ui.home.study.ErrorBigDataActivity;
import com.braralor.activity.errornote.PrictiseTaskActivity;
import com.braralor.activity.usercenter.FillInformationActivity;
import com.braralor.adapter.CloudBannerAdapter;
import com.braralor.base.BaseApplication;
import com.braralor.model.jsonbean.CloudBannerBean;
import com.braralor.model.jsonbean.CloudBean;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.NetUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.InfoHintWindow;
import com.braralor.widget.ObservableScrollView;
import com.braralor.widget.PullToRefreshView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 云资源管理
 */
public class CloudFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,View.OnTouchListener {

    /**
     * Copied from the application in getInfo. It gates the report request, the project name and
     * banner visibility, and the error-note click.
     */
    private boolean hasbinded = false;
    /**
     * Replaced in every non-empty initBanner call and read by bannerRunnable on the background
     * thread, hence volatile; the loop always posts to the newest instance.
     */
    private volatile Handler MyHandler;
    private ViewPager vp_cloud_top;
    private LinearLayout ll_indicator_container;
    private LinearLayout ll_cuoti_prictice;
    private ImageView[] mImageViews;
    List<CloudBannerBean> cloudBannerBeanList = new ArrayList<CloudBannerBean>();

    private View default_view;
    private View nodata_view;
    private View cloud_nodata;

    private SharedPreferences sharedPreferences;
    /**
     * Receives every request reply. Its pending messages are cleared in onDestroy.
     */
    private RequestHandler requestHandler = new RequestHandler(this);
    /**
     * Created at most once, on the first non-empty banner reply; later banner refreshes keep using
     * the same thread.
     */
    private Thread vpThread;
    /**
     * Loop condition of bannerRunnable. run sets it to true on entry and onDestroy sets it to
     * false to end the loop.
     */
    private volatile boolean isLooper = true;
    /**
     * Starts true, so the loop posts nothing until onResume clears it; onPause sets it again.
     */
    private volatile boolean isPuased = true;
    private String projectId;
    private String studentId;
    private String cloudPagejson = "";
    private PullToRefreshView mPullToRefreshView;

    private TextView go_addstudent;

    private RelativeLayout cloud_fragment_title;
    private View gradientback;
    private TextView cloud_title;
    private ObservableScrollView cloud_scrollview;
    /**
     * Recomputed on each scroll event, because the layout heights it depends on are only known
     * after layout.
     */
    private int endY = 0;  // 标题栏背景变化的参照高度

    private InfoHintWindow hintwindow;

    private RelativeLayout top_vp_layout;    // banner放入的布局  用来设置banner的高度

    /**
     * Milliseconds the background thread sleeps between two auto-advances of the banner pager.
     */
    private static final int POST_DELAYED_TIME = 5000;

    /**
     * 错题练习相关
     */
    private TextView tv_cld_mastering, tv_cld_repeatError, tv_cld_mastered, tv_error_num, tv_projectname;
    private String username;
    LinearLayout ll_error_note, ll_prictise_task;
    CloudBean cloudBean;
    View cloud_recommand_layout, cloud_selfdefine_layout;
    CloudBannerAdapter cloudBannerAdapter;

    /**
     * 智能推荐练习
     */

    TextView crl_tv_practice_type, crl_tv_cld_recommand, crl_tv_sdefine_count, crl_tv_ftimes;
    ImageView img_error_note, img_practise_task;
    TextView r_tv_practice_incord;

    /**
     * 自定义练习
     */
    TextView csl_tv_practice_type, csl_tv_cld_recommand, csl_tv_sdefine_count, csl_tv_ftimes;

    TextView s_tv_practice_incord;
    /**
     * One indicator per banner, rebuilt in each non-empty initBanner call and indexed by the
     * selected page.
     */
    private ImageView[] tips;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cloud_fragment, container, false);

        // Must run before initView, which reads hasbinded and calls setData with projectId,
        // studentId and username; these values are snapshots and later changes are not seen until
        // the view is recreated.
        getInfo();

        initView(view);

        return view;
    }

    // 获取必要信息
    private void getInfo() {
        sharedPreferences = getActivity().getSharedPreferences("ajia_sp", Context.MODE_MULTI_PROCESS);
        hasbinded = BaseApplication.getInstance().isHasbinded();
        projectId = BaseApplication.getInstance().getProjectId();
        studentId = BaseApplication.getInstance().getStudentId();
        username = BaseApplication.getInstance().getPhone();

    }

    private void initView(View view) {

        default_view = view.findViewById(R.id.default_view);
        cloud_scrollview = (ObservableScrollView) view.findViewById(R.id.cloud_scrollview);
        go_addstudent = (TextView) view.findViewById(R.id.go_addstudent);

        cloud_fragment_title = (RelativeLayout) view.findViewById(R.id.cloud_fragment_title);
        cloud_title = (TextView) view.findViewById(R.id.cloud_title);
        gradientback = (View) view.findViewById(R.id.gradientback);

        ll_cuoti_prictice = (LinearLayout) view.findViewById(R.id.ll_cuoti_prictice);
        tv_cld_mastering = (TextView) view.findViewById(R.id.tv_cld_mastering);
        tv_cld_repeatError = (TextView) view.findViewById(R.id.tv_cld_repeatError);
        tv_cld_mastered = (TextView) view.findViewById(R.id.tv_cld_mastered);
        tv_error_num = (TextView) view.findViewById(R.id.tv_error_num);


        /**
         * 智能推荐练习
         */
        cloud_recommand_layout = view.findViewById(R.id.cloud_recommand_layout);

        /**
         * 自定义练习
         */
        cloud_selfdefine_layout = view.findViewById(R.id.cloud_selfdefine_layout);

        // 下拉刷新监听
        mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.main_pull_refresh_view);
        // Refreshing goes through onHeaderRefresh, which resends both requests without the network
        // check made in initView.
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        // onTouch returns false, so this listener never consumes events and the refresh view still
        // handles its own gestures.
        mPullToRefreshView.setOnTouchListener(this);

        /**
         * 智能推荐练习
         */
        crl_tv_practice_type = (TextView) cloud_recommand_layout.findViewById(R.id.tv_practice_type);
        crl_tv_cld_recommand = (TextView) cloud_recommand_layout.findViewById(R.id.tv_cld_recommand);
        crl_tv_sdefine_count = (TextView) cloud_recommand_layout.findViewById(R.id.tv_sdefine);
        crl_tv_ftimes = (TextView) cloud_recommand_layout.findViewById(R.id.tv_ftimes);

        r_tv_practice_incord = (TextView) cloud_recommand_layout.findViewById(R.id.tv_practice_incord);

        r_tv_practice_incord.setText("根据考试数据分析您的知识漏洞，进行针对性的练习推荐。");

        /**
         * 自定义练习
         */
        csl_tv_practice_type = (TextView) cloud_selfdefine_layout.findViewById(R.id.tv_practice_type);
        csl_tv_cld_recommand = (TextView) cloud_selfdefine_layout.findViewById(R.id.tv_cld_recommand);
        csl_tv_sdefine_count = (TextView) cloud_selfdefine_layout.findViewById(R.id.tv_sdefine);
        csl_tv_ftimes = (TextView) cloud_selfdefine_layout.findViewById(R.id.tv_ftimes);
        s_tv_practice_incord = (TextView) cloud_selfdefine_layout.findViewById(R.id.tv_practice_incord);
        s_tv_practice_incord.setText("根据自己知识点掌握情况，进行自定义的个性化练习。");

        tv_projectname = (TextView) view.findViewById(R.id.tv_projectname);

        vp_cloud_top = (ViewPager) view.findViewById(R.id.vp_cloud_top);
        cloud_nodata = view.findViewById(R.id.cloud_nodata);
        top_vp_layout = (RelativeLayout) view.findViewById(R.id.top_vp_layout);
        ll_error_note = (LinearLayout) view.findViewById(R.id.ll_error_note);
        ll_prictise_task = (LinearLayout) view.findViewById(R.id.ll_prictise_task);
        ll_indicator_container = (LinearLayout) view.findViewById(R.id.ll_indicator_container);

        // 将指引放在最上层
        ll_indicator_container.bringToFront();

        // The banner height is half the screen width, a 2:1 box; for example a width of 1080 px
        // gives 540 px.
        int width = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        int height = width * 320 / 640;

        ViewGroup.LayoutParams layoutParams = top_vp_layout.getLayoutParams();
        layoutParams.height = height;

        top_vp_layout.setLayoutParams(layoutParams);

        /**
         * 智能推荐练习
         */
        crl_tv_practice_type.setText("智能推荐练习");
        /**
         * 自定义练习
         */
        csl_tv_practice_type.setText("自定义练习");
        crl_tv_cld_recommand.setText("智能推荐练习");
        csl_tv_cld_recommand.setText("自定义练习");

        tv_projectname.setText(BaseApplication.getInstance().getProjectName());

        ll_error_note.setOnClickListener(this);
        ll_prictise_task.setOnClickListener(this);
        go_addstudent.setOnClickListener(this);


        // default_view is hidden in both branches; only the project name and banner depend on the
        // binding.
        if (hasbinded == false) {
            tv_projectname.setVisibility(View.GONE);
            default_view.setVisibility(View.GONE);
            vp_cloud_top.setVisibility(View.GONE);
            top_vp_layout.setVisibility(View.GONE);
        }

        if (hasbinded == true) {
            tv_projectname.setVisibility(View.VISIBLE);
            default_view.setVisibility(View.GONE);
            vp_cloud_top.setVisibility(View.VISIBLE);
            top_vp_layout.setVisibility(View.VISIBLE);
        }

        // Runs after the binding check, so its visibility settings win: online, the banner is
        // shown even for an unbound user, and offline it is hidden regardless.
        if (NetUtil.isNetworkAvailable(getActivity())) {

            setData();

            cloud_nodata.setVisibility(View.GONE);

            vp_cloud_top.setVisibility(View.VISIBLE);
            top_vp_layout.setVisibility(View.VISIBLE);
        } else {
            cloud_nodata.setVisibility(View.VISIBLE);

            vp_cloud_top.setVisibility(View.GONE);
            top_vp_layout.setVisibility(View.GONE);
        }

        cloud_scrollview.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The fade ends where the wrong-question block reaches the bottom of the title
                // bar.
                endY = ll_cuoti_prictice.getTop() - cloud_title.getHeight();

                // 标题栏底色渐变初始化
                int fadingHeight = endY;

                // 顶部标题栏透明度的初始化
                float scale = (float) y / endY;
                DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                float dd = Float.parseFloat(format.format(scale));

                // From 0.9 up the gray text replaces the white one, e.g. y = 280 and endY = 300
                // give 0.93. The alpha is applied the same way in both branches.
                if (dd < 0.9) {
                    gradientback.setAlpha(dd);
                    cloud_title.setTextColor(getResources().getColor(R.color.mywhitecolor));
                } else {
                    gradientback.setAlpha(dd);
                    cloud_title.setTextColor(getResources().getColor(R.color.gray_font_color_0));
                }
            }
        });


    }

    /**
     * Each request carries a request code that analyse later uses to route the reply: 1025 for
     * banners, 1023 for the report.
     */
    private void setData() {

        // 获取顶部banner信息
        UtilSendRequest
                .sendRequest(getActivity(),
                        0,
                        "https://app.sample-host.example/app-middle-server-v4/publicity/banners?type=ZX",
                        null, requestHandler,
                        1025);

        // The report needs a bound user with a non-empty projectId; otherwise only the banner is
        // loaded and the statistics keep their layout defaults.
        if (hasbinded && !projectId.equals("")) {
            String cloudInfoUrl = "https://app.sample-host.example/app-middle-server-v4" + "/v1" + "/cloud" + "/report" + "?username=" + username + "&projectId=" + projectId +
                    "&studentId=" + studentId;
            UtilSendRequest.sendRequest(getActivity(), 0, cloudInfoUrl, null, requestHandler, 1023);
        }
    }


    /**
     * Codes other than 1023 and 1025 are ignored and do not end the refresh header.
     */
    private void analyse(String json, int REQUESTCODE) {
        switch (REQUESTCODE) {

            case 1023:  // 获取云资源管理页面数据

                initCloud(json);
                break;

            case 1025:  // 获取顶部banner信息
                initBanner(json);
                break;

            default:
                break;
        }
    }

    /**
     * An empty body leaves the statistics unchanged, but the refresh header is ended either way so
     * the pull-to-refresh spinner never stays open.
     */
    private void initCloud(String json) {

        if (!json.equals("")) {

            // fastjson maps the body onto CloudBean. The lines below read its wrongQuest and
            // practice parts and append the unit text to each count.
            cloudBean = JSON.parseObject(json, CloudBean.class);

            tv_cld_mastering.setText(cloudBean.getWrongQuest().getNotMasterPointsCount() + "个");
            tv_cld_repeatError.setText(cloudBean.getWrongQuest().getRepeatErrorPointsCount() + "个");
            tv_cld_mastered.setText(cloudBean.getWrongQuest().getMasterPointsCount() + "个");
            tv_error_num.setText(cloudBean.getWrongQuest().getErrorPointCount() + "");

            crl_tv_sdefine_count.setText(cloudBean.getPractice().getRecommendPracticeCount() + "次");
            crl_tv_ftimes.setText(cloudBean.getPractice().getRecommendPrintCount() + "次");

            csl_tv_sdefine_count.setText(cloudBean.getPractice().getCustomPracticeCount() + "次");
            csl_tv_ftimes.setText(cloudBean.getPractice().getCustomPrintCount() + "次");
        }

        mPullToRefreshView.onHeaderRefreshComplete();
    }

    /**
     * An empty body switches to the no-data view. Otherwise it rebuilds the indicators, sets a new
     * adapter and ensures the auto-advance thread exists.
     */
    private void initBanner(String json) {

        if (json.equals("")) {
            cloud_nodata.setVisibility(View.VISIBLE);

            vp_cloud_top.setVisibility(View.GONE);
            top_vp_layout.setVisibility(View.GONE);


        }

        if (!json.equals("")) {

            cloud_nodata.setVisibility(View.GONE);

            vp_cloud_top.setVisibility(View.VISIBLE);
            top_vp_layout.setVisibility(View.VISIBLE);
            // 顶部banner
            cloudBannerBeanList = JSON.parseArray(json, CloudBannerBean.class);

            // One tip per parsed banner; the container is emptied first so repeated refreshes do
            // not stack indicators.
            tips = new ImageView[cloudBannerBeanList.size()];
            ll_indicator_container.removeAllViews();

            for (int i = 0; i < tips.length; i++) {
                ImageView imageView = new ImageView(getActivity().getBaseContext());

                // Each indicator is a 26 x 2 px bar with 5 px side margins. The first starts red
                // and the rest gray, matching page 0.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(26, 2));

                lp.leftMargin = 5;
                lp.rightMargin = 5;
                imageView.setLayoutParams(lp);

                ll_indicator_container.addView(imageView, lp);

                tips[i] = imageView;
                if (i == 0) {
                    tips[i].setBackgroundResource(R.color.main_red);
                } else {
                    tips[i].setBackgroundResource(R.color.gray_bg);
                }
            }

            cloudBannerAdapter = new CloudBannerAdapter(getActivity(), cloudBannerBeanList);
            vp_cloud_top.setAdapter(cloudBannerAdapter);
            vp_cloud_top.setOnPageChangeListener(this);
            // Created on the main thread, so handleMessage runs there and may touch the pager. The
            // message content is ignored; each message moves one page forward.
            MyHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    vp_cloud_top.setCurrentItem(vp_cloud_top.getCurrentItem() + 1);
                }
            };

            // Guards against a second loop thread when the banner is refreshed.
            if (vpThread == null) {
                vpThread = new Thread(bannerRunnable);
                vpThread.start();
            }
        }

        mPullToRefreshView.onHeaderRefreshComplete();
    }

    /**
     * Loops until isLooper is false. Each pass while not paused sleeps five seconds, then sends an
     * empty message that advances the pager by one.
     */
    private Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            isLooper = true;
            while (isLooper) {
                try {
                    if (!isPuased) {
                        Thread.sleep(POST_DELAYED_TIME);
                        MyHandler.obtainMessage().sendToTarget();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("CloudFragment   ---onPause---");
        // Stops auto-advance while the fragment is not in the foreground.
        isPuased = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the banner thread, once started, post page advances again.
        isPuased = false;
        LogUtil.e("onResume:CloudFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.e("CloudFragment   ---onDestroyView---");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // The auto-scroll handler keeps adding 1 to the current item, so positions can go past the
        // list size. The modulo maps them back onto an indicator, for example position 7 with 3
        // banners gives 2. This relies on tips being non-empty whenever a page is selected.
        setImageBackground(position % tips.length);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    //设置选中的tip的背景
    private void setImageBackground(int selectItems) {

        // With two tips the selected index is 0 or 1, because onPageSelected passes position
        // modulo 2. Index 0 or 2 lights the first tip and 1 or 3 the second, and the loop repeats
        // the same assignment.
        if (tips.length == 2) {
            for (int i = 0; i < tips.length; i++) {

                if (selectItems == 0) {

                    tips[0].setBackgroundResource(R.color.main_red);
                    tips[1].setBackgroundResource(R.color.gray_bg);

                } else if (selectItems == 1) {

                    tips[1].setBackgroundResource(R.color.main_red);
                    tips[0].setBackgroundResource(R.color.gray_bg);

                } else if (selectItems == 2) {

                    tips[0].setBackgroundResource(R.color.main_red);
                    tips[1].setBackgroundResource(R.color.gray_bg);

                } else if (selectItems == 3) {

                    tips[1].setBackgroundResource(R.color.main_red);
                    tips[0].setBackgroundResource(R.color.gray_bg);

                }
            }

        } else {

            // General case: only the matching index turns red. For example, with 3 tips and
            // selectItems 2 the third tip is red and the other two are gray.
            for (int i = 0; i < tips.length; i++) {
                if (i == selectItems) {
                    tips[i].setBackgroundResource(R.color.main_red);
                } else {
                    tips[i].setBackgroundResource(R.color.gray_bg);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The error-note and practice-task clicks each first log an analytics event.
        switch (v.getId()) {

            case R.id.ll_error_note:

                MobclickAgent.onEvent(getActivity(), "yt_cuotiben");

                // The error-note screen needs the same binding and project conditions as the
                // report request; otherwise a hint is shown, anchored to the host activity's
                // activity_main view.
                if (hasbinded && !projectId.equals("")) {
                    IntentUtil.startActivity(ErrorBigDataActivity.class);
                } else {
                    showHint(getActivity(), "暂无考试项目", R.id.activity_main);
                }

                break;


            case R.id.ll_prictise_task:
                MobclickAgent.onEvent(getActivity(), "lianxirenwu");
                IntentUtil.startActivity(PrictiseTaskActivity.class);
                break;

            case R.id.go_addstudent:

                IntentUtil.startActivity(FillInformationActivity.class);
                break;
        }
    }

    // 提示弹窗
    private void showHint(Context activity, String message, int parentId) {
        // Each call builds and shows a new InfoHintWindow, replacing the stored reference.
        if (hintwindow != null)
            hintwindow = null;
        hintwindow = new InfoHintWindow(activity, message, parentId, getActivity());
        hintwindow.showWindow();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Static and holding the fragment only through a WeakReference, so queued replies do not keep
     * a destroyed fragment alive. what is 0 for success, with the body in obj and the request code
     * in arg1, and -1 or -2 for failure.
     */
    private static class RequestHandler extends Handler {

        private WeakReference<CloudFragment> atyInstance;

        public RequestHandler(CloudFragment AtyInstance) {
            atyInstance = new WeakReference<CloudFragment>(AtyInstance);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            CloudFragment cloudFragment = atyInstance.get();
            // Replies arriving after the fragment is collected or detached are dropped.
            if (cloudFragment == null || cloudFragment.isDetached()) {
                return;
            }
            int requestCode = msg.arg1;
            switch (msg.what) {
                case 0: // 成功
                    // The body is passed as text, so obj must be present on success.
                    cloudFragment.analyse(msg.obj.toString(), requestCode);
                    break;
                case -1: // 失败

                    // Either failed request, banner or report, shows the no-data view and hides
                    // the banner, then ends the refresh header.
                    cloudFragment.cloud_nodata.setVisibility(View.VISIBLE);


                    cloudFragment.vp_cloud_top.setVisibility(View.GONE);
                    cloudFragment.top_vp_layout.setVisibility(View.GONE);

                    cloudFragment.mPullToRefreshView.onHeaderRefreshComplete();
                    break;
                case -2:

                    // Handled exactly like -1.
                    cloudFragment.cloud_nodata.setVisibility(View.VISIBLE);


                    cloudFragment.vp_cloud_top.setVisibility(View.GONE);
                    cloudFragment.top_vp_layout.setVisibility(View.GONE);

                    cloudFragment.mPullToRefreshView.onHeaderRefreshComplete();
                    break;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("cloud onDestroy");
        // Clearing pending messages stops late replies from reaching views of a destroyed
        // fragment.
        requestHandler.removeCallbacksAndMessages(null);
        // The flag must be cleared before the interrupt, so the woken loop sees false and exits
        // instead of sleeping again.
        isLooper = false;
        if (vpThread != null) {
            vpThread.interrupt();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        // Unlike the initial load, no network check is made here; a failure reply instead switches
        // to the no-data view and ends the header.
        UtilSendRequest
                .sendRequest(getActivity(),
                        0,
                        "https://app.sample-host.example/app-middle-server-v4/publicity/banners?type=ZX",
                        null, requestHandler,
                        1025);

        // Uses the same binding and projectId condition as setData. Without it only the banner
        // reply ends the header.
        if (hasbinded && !projectId.equals("")) {
            String cloudInfoUrl = "https://app.sample-host.example/app-middle-server-v4" + "/v1" + "/cloud" + "/report" + "?username=" + username + "&projectId=" + projectId +
                    "&studentId=" + studentId;
            UtilSendRequest.sendRequest(getActivity(), 0, cloudInfoUrl, null, requestHandler, 1023);
        }
    }
}
