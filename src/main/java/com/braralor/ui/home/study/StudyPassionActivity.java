package com.braralor.ui.home.study;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.adapter.StudyPagerAdapter;
import com.braralor.adapter.StudyPassionAdapter;
import com.braralor.dialog.DialogTool;
import com.braralor.dialog.ScoreResultinforDialog;
import com.braralor.dialog.StudyDialogFragment;
import com.braralor.dialog.UnscrambleDialog;
import com.braralor.dialog.VipFragment;
import com.braralor.eventbus.PayEvent;
import com.braralor.model.StudyNewPassionBean;
import com.braralor.model.StudyPassionBean;
import com.braralor.model.jsonbean.MainBannerBean;
import com.braralor.model.jsonbean.OpsProjectAdBean;
import com.braralor.model.vipDueTimeBean;
import com.braralor.mvp.XActivity;
import com.braralor.router.Router;
import com.braralor.ui.home.present.StudyPager;
import com.braralor.ui.home.study.reports.ReportsActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.SPUtils;
import com.braralor.utils.ToastUtil;
import com.braralor.widget.MultipleStatusView;
import com.braralor.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.braralor.widget.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 学习模块
 */

public class StudyPassionActivity extends XActivity<StudyPager> {

    /**
     * The view fields from here to lyBigState and imBanner4 are package-private so the generated
     * binder can assign them in ButterKnife.bind, and they stay null until onCreate has run that
     * bind.
     */
    View imLastProjectLine;
    RecyclerView lastRecyclerView;
    TextView tvChangProject;
    ImageView tvBug;
    ImageView tvUnscramble;
    RollPagerView imBanner;
    ImageView imBack;
    TextView tvTitle;
    TextView tvNull;
    View line;
    LinearLayout dayLayout1;
    RollPagerView imBanner2;
    NestedScrollView nestedScrollView;
    TextView tvMarkingProjectName;
    TextView tvMarkingProjectExamStartDate;
    CardView layoutOne;
    TextView tvCountdownProjectName;
    TextView tvCountdownExamStartDate;
    TextView tvCountdownDiffDay;
    CardView layoutTwo;
    LinearLayout dayLayout2;
    LinearLayout layoutLastProject;
    TextView tvLastProject;
    TextView tvLastProjectTime;
    CardView layoutLastProject1;
    LinearLayout layoutLastScore;
    LinearLayout leftLayoutElectiveAnalyze;
    TextView tvProjectFullScore1;
    TextView tvProjectStudentWeightingScore;
    TextView tvProjectScore;
    LinearLayout rightLayoutProjectScore;
    TextView tvProjectFullScore2;
    TextView tvProjectFullScoreBottom;
    MultipleStatusView lastStatusView;
    TextView tvPromote;
    ImageView imageLookOverall;
    TextView tvLookOverall;
    LinearLayout imageLookOveraFinish;
    TextView tvLookOverallAnalyze;
    /**
     * These three are declared as plain View because the binder stores them without a cast; they
     * are only toggled and clicked, never given text.
     */
    View tvAnalysis2;
    View tvError2;
    View tvPromote2;
    CardView layoutLastProject2;
    TextView tvLasetThree;
    LinearLayout lyBottomReport;
    LinearLayout lyTvNull;
    TextView tvNoauth1;
    LinearLayout lyMarkingProject;
    ImageView studyPassionCount;
    TextView tvImageState;
    TextView tvNoauth;

    View viewAnswer;

    LinearLayout mlyLoolAnswer1;
    TextView tvAnalysis;
    TextView tvAnswer;
    TextView tvAnswer1;
    /**
     * Unlike the other answer entries, tv_answer2 is a CardView; quickStatsScoreFill shows it only
     * when the response allows paper marks, and parseResultsData hides it on every other path.
     */
    CardView tvAnswer2;

    TextView tvError;

    TextView tvPromote1;

    //第四套布局
    View layoutFour;
    LinearLayout lyStudyMajor;
    TextView tvMarkingProjectName1;
    TextView tvMarkingProjecDate1;
    TextView lyAttentionItems;

    LinearLayout lyBigState;
    ImageView imBanner3;
    ImageView imBanner4;


    /**
     * Created empty in initData and refilled through setNewData by quickStatsScoreFill and by the
     * local setNewData; lookAllSubject and lookAnswerSheet prefer its data over the bean's
     * subjects when it is not empty.
     */
    private StudyPassionAdapter mStudyPassionAdapter;
    /**
     * The last score response given to parseResultsData, stored even when null. Many click paths
     * check it for null before reading the last published project.
     */
    private StudyNewPassionBean mStudyPassionBean;
    private String studentId;
    private String usernamePhone;

    /**
     * Starts true and is cleared by publishedProject, by the noreport branch of fillUi and by a
     * project switch. While true, header clicks may open the published view, and parseResultsData
     * runs the full progress check instead of going straight to publishedProject.
     */
    private boolean isFirst = true;//是否第一次进入页面
    /**
     * Set by onEvent after a matching payment and consumed by onResume; parseResultsData clears
     * it, so one payment causes at most one refetch.
     */
    private boolean isReLoad;
    /**
     * Only ever reset to false in this class; fillBanner reads it when filtering the first banner
     * label.
     */
    private boolean isPublish; //发布成绩
    private boolean progressStatus;
    /**
     * Progress state string, written by speed and publishedProject. Values used: notexam, publish,
     * noshowreport, noauth, conduct, marking, countdown, running and noshow. It is null until the
     * first of those runs, which is why several readers check CheckUtils.isNull first.
     */
    private String speedType;
    private String projectName;
    /**
     * Membership data from fillVip. While it is null, netWork fetches membership instead of
     * scores, and publishedProject shows the bottom report unless its dataType is present.
     */
    private vipDueTimeBean mVipDueTimeBean;
    /**
     * The project all navigation acts on. It comes from the projectid extra, and is then
     * overwritten by fillLastPublishedProject, quickStatsScoreFill, fillUi, the VIP dialog and the
     * project picker result.
     */
    String projectId;

    private int projectGrade;
    private boolean isVip;
    /**
     * Request code used to start ChageProjectActivity; onActivityResult matches it to apply the
     * chosen project.
     */
    private static final int REQUEST_PROJECT = 123;
    private StudyNewPassionBean mBannerBeanList;
    /**
     * Banners kept by fillBanner for the current speedType; showBottomBanner reads it, and both
     * pagers share this same list for click lookups.
     */
    private ArrayList<MainBannerBean.ListBean> mBannerBeanData;
    private int gradeId;
    /**
     * Starts as an empty string so onResume can call equals before any PayEvent has arrived.
     */
    private String enterMode = "";
    private String eventProjectIds = "";

    private boolean isCloudScore;  //isCloudScore=true, 云阅卷模式

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.FLAG_ACTIVITY_CLEAR_TOP == intent.getFlags()) {
            String projectIds = intent.getStringExtra("projectIds");
            String enterMode = intent.getStringExtra("enterMode");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_passion1;
    }

    /**
     * Refetches only after onEvent has set isReLoad. A year or six-month membership purchase
     * refetches membership, and fillVip then reloads scores. Any other purchase reloads scores
     * only when the paid project is the one on screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isReLoad) {
            if (enterMode.equals("oneYear") || enterMode.equals("sixMonth")) {
                getP().getParentUserMember();
            } else {
                if (projectId.equals(eventProjectIds)) {
                    getP().getProjectScore(projectId, usernamePhone, studentId, false, isCloudScore);
                }
            }

        }
        LogUtil.e("onResume");
    }

    /**
     * Expects the event data to be a HashMap with enterMode and projectIds keys. It only records
     * the purchase and marks a reload, so the network call happens on the next onResume rather
     * than inside the event callback.
     */
    @Subscribe
    public void onEvent(final PayEvent event) {
        switch (event.getMessage()) {
            case PAY_FINISG:
                LogUtil.e("onEvent");
                HashMap<String, String> mMap = (HashMap<String, String>) event.getData();
                enterMode = mMap.get("enterMode");
                eventProjectIds = mMap.get("projectIds");
                if (enterMode.equals("oneYear") || enterMode.equals("sixMonth")) {
                    isReLoad = true;
                } else {
                    if (projectId.equals(eventProjectIds)) {
                        isReLoad = true;
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Switches between the scrolling content and the empty state, and sets the empty-state text
     * for the no-project case.
     */
    private void showContent(boolean isContent) {
        if (isContent) {
            nestedScrollView.setVisibility(View.VISIBLE);
            lyTvNull.setVisibility(View.GONE);
        } else {
            nestedScrollView.setVisibility(View.GONE);
            lyTvNull.setVisibility(View.VISIBLE);
            tvNull.setText("暂无考试项目");
        }
    }

    /**
     * Changes only the empty-state text, so the message is visible only if showContent(false) or
     * initData has already shown lyTvNull.
     */
    public void fiilError() {
        tvNull.setText("加载失败");
    }

    /**
     * setBounds is required because setCompoundDrawables draws using the drawable's own bounds,
     * and a freshly loaded drawable has empty bounds, so the icon would not appear without it.
     */
    private void drawableTop(int source) {
        Drawable drawablenull = getResources().getDrawable(source);
        drawablenull.setBounds(0, 0, drawablenull.getMinimumWidth(), drawablenull.getMinimumHeight());
        tvImageState.setCompoundDrawables(null, drawablenull, null, null);
    }

    /**
     * 填充Dialog的数据
     */
    public void fillDialogData(final StudyNewPassionBean.LastPublishedProjectBean mBean) {
        if (!CheckUtils.isEmpty(mBean.getType()) && CheckUtils.isEmpty((String) SPUtils.get(usernamePhone, ""))) {
            final VipFragment mVipFragment = VipFragment.newInstance(mBean);
            mVipFragment.setOnSubmitClickListener(new DialogTool.DialogSubmitListener() {
                @Override
                public void onSubmitClick(int resId, Object data) {
                    // Each early exit closes the dialog without navigating: no project ID, or the
                    // project hidden from this viewer. Loading still in progress keeps the dialog
                    // open and shows a toast.
                    if (R.id.img_look_now == resId) {
                        if (CheckUtils.isEmpty(mBean.getProjectId())) {
                            mVipFragment.dismiss();
                            return;
                        }
                        if (!mBean.isShowParentProject()) {
                            mVipFragment.dismiss();
                            return;
                        }
                        if (CheckUtils.isNull(mStudyPassionBean)) {
                            ToastUtil.show(mContext, "数据正在加载中");
                            return;
                        }
                        // When the report is not shown, the button only reveals the
                        // published-project panel, and only the first time, because isFirst is
                        // cleared here and again in publishedProject.
                        if (!mBean.isShowParentReport()) {
                            mVipFragment.dismiss();
                            if (isFirst) {
                                isFirst = false;
                                publishedProject(mStudyPassionBean.getLastPublishedProject());
                            }
                            return;
                        }

                        mVipFragment.dismiss();
                        // jfb opens the overall report on tab 1. projectSubject with subject 000
                        // does the same. Any other subject ID opens the subject report for each
                        // loaded subject whose ID equals the bean's.
                        switch (mBean.getType()) {
                            case "jfb":
                                lookAllSubject(1);
                                break;
                            case "projectSubject":
                                if (mBean.getSubjectId().equals("000")) {
                                    lookAllSubject(1);
                                    return;
                                }
                                if (!CheckUtils.isEmpty(mStudyPassionBean.getLastPublishedProject().getSubjects())) {
                                    List<StudyPassionBean.ExamScoreBean.SubjectBean> subjects = mStudyPassionBean.getLastPublishedProject().getSubjects();
                                    for (int i = 0; i < subjects.size(); i++) {
                                        StudyPassionBean.ExamScoreBean.SubjectBean subjectBean = subjects.get(i);
                                        if (subjectBean.getSubjectId().equals(mBean.getSubjectId())) {
                                            jumpProjectSubject(i, subjectBean, (ArrayList<StudyPassionBean.ExamScoreBean.SubjectBean>) subjects);

                                        }
                                    }
                                }
                                break;

                        }

                    }
                }
            });
            mVipFragment.show(getSupportFragmentManager(), ScoreResultinforDialog.class.getName(), "isVipDialogShow");
            SPUtils.put(usernamePhone, usernamePhone);

            // Moves to the dialog's project before fetching, so the netWork call below loads that
            // project instead of the one from the intent.
            if (mBean.isShowParentProject()) {
                projectId = mBean.getProjectId();
            }
            netWork(false);


        } else {
            netWork(false);
        }


    }

    /**
     * Dispatches on the clicked view's ID; the IDs match those the binder registered. Several IDs
     * share a branch, for example both analysis buttons open tab 2 and all three answer buttons
     * open the answer sheet.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_study_major:
                sendReq();
                break;
            case R.id.tv_analysis2:
            case R.id.tv_analysis:
                lookAllSubject(2);
                break;
            case R.id.tv_error:
            case R.id.tv_error2:
                lookAllSubject(3);
                break;
            case R.id.tv_answer2:
            case R.id.tv_answer1:
            case R.id.tv_answer:
                lookAnswerSheet(2);
                break;
            case R.id.tv_unscramble:
                UnscrambleDialog mUnscrambleDialog = new UnscrambleDialog();
                mUnscrambleDialog.show(getSupportFragmentManager(), UnscrambleDialog.class.getName());
                break;

            case R.id.tv_look_overall:
            case R.id.tv_look_overall_analyze:
                lookAllSubject(1);
                break;
            case R.id.layout_last_score:
            case R.id.layout_last_project:
            case R.id.tv_last_project_time:
                // Only acts while isFirst is true and the last published project is visible to the
                // viewer. Once publishedProject has run, tapping the header again does nothing.
                if (!CheckUtils.isNull(mStudyPassionBean) && isFirst) {
                    if (!CheckUtils.isNull(mStudyPassionBean.getLastPublishedProject())) {
                        if (mStudyPassionBean.getLastPublishedProject().isShowParentProject()) {
                            publishedProject(mStudyPassionBean.getLastPublishedProject());
                        }
                    }
                }
                break;
            case R.id.im_banner3:
            case R.id.im_banner4:
                // Uses only the first ad returned by fillOpsProjectAd, and does nothing when that
                // ad has no jump link.
                if (!CheckUtils.isEmpty(projectAdData)) {
                    OpsProjectAdBean.ProjectAdDataBean projectAdDataBean = projectAdData.get(0);
                    if (CheckUtils.isEmpty(projectAdDataBean.getJump_link())) {
                        return;
                    }
                    startActivity(new Intent(this, MainBannerActivity.class)
                            .putExtra("title", projectAdDataBean.getAd_name())
                            .putExtra("link", projectAdDataBean.getJump_link()));
                }
                break;
            // Opens the project picker with report filtering off; the chosen project returns
            // through onActivityResult under REQUEST_PROJECT.
            case R.id.tv_chang_project:
                Intent intent = new Intent(this, ChageProjectActivity.class);
                intent.putExtra("isfiltereNoReport", false);
                startActivityForResult(intent, REQUEST_PROJECT);
                break;
            case R.id.tv_promote:
            case R.id.tv_promote1:
            case R.id.tv_promote2:
                // Without a project a hint is shown, and in the noauth state the authorization
                // dialog is shown; either way no subject choice screen opens.
                if (noExaminationProgram() || showStudyDialogFragment()) {
                    return;
                }
                Router.newIntent(this).to(ChooseSubjectActivity.class)
                        .putString("projectId", projectId)
                        .putString("projectName", projectName)
                        .launch();

                break;
            case R.id.im_back:
                finish();
                break;

        }
    }


    /**
     * 拉起微信小程序
     */
    public void sendReq() {
        if (mStudyPassionBean == null || mStudyPassionBean.getLastPublishedProject() == null) {
            return;
        }
        StudyNewPassionBean.LastPublishedProjectBean publishedProjectBean = mStudyPassionBean.getLastPublishedProject();
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(this, "请先安装微信应用");
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        req.path = "pages/index/index?categorySubject=" + publishedProjectBean.getCategorySubject()
                + "&highOccupationScoreParam=" + publishedProjectBean.getHighOccupationScoreParam();
        req.miniprogramType = 0;// 正式版
        api.sendReq(req);
    }

    /**
     * @param type 默认选中的标签
     */
    public void lookAllSubject(int type) {
        if (noExaminationProgram()) {
            return;
        }
        //报告生成中
        if (!CheckUtils.isNull(speedType) && speedType.equals("noreport")) {
            ToastUtil.show(this, "报告生成中..请耐心等待");
            return;
        }
        // The null check on the bean short-circuits first, so getLastPublishedProject is only read
        // once data has loaded.
        if (CheckUtils.isNull(mStudyPassionBean)
                || CheckUtils.isEmpty(mStudyPassionBean.getLastPublishedProject().getProjectId())) {
            showHint(this, "未获取到项目数据", R.id.tv_look_overall_analyze);
            return;
        }

        if (showStudyDialogFragment()) {
            return;
        }
        Router router = Router.newIntent(this).to(ReportsActivity.class)
                .putInt("showRank", mStudyPassionBean.getLastPublishedProject().getShowIntRankLevel())
                .putBoolean("isOverallAnalyze", true)
                .putBoolean("isBuy", mStudyPassionBean.getLastPublishedProject().isBuy())
                .putString("projectId", projectId)
                .putString("projectName", projectName)
                .putString("subjectId", "")
                .putInt("selectTab", type)
                .putString("link", "https://h5.example/app-middle-resources/appH5/enter.html")
                .putInt("projectGrade", mStudyPassionBean.getLastPublishedProject().getProjectGrade())
                .putParcelable("lastPublishedProject", mStudyPassionBean.getLastPublishedProject())
                .putParcelableArrayList("subjects"
                        ,  CheckUtils.isEmpty(mStudyPassionAdapter.getData()) ?
                                (ArrayList<StudyPassionBean.ExamScoreBean.SubjectBean>) mStudyPassionBean.getLastPublishedProject().getSubjects() :
                        (ArrayList<StudyPassionBean.ExamScoreBean.SubjectBean>) mStudyPassionAdapter.getData())
                .putBoolean("electiveAnalyze", mStudyPassionBean.getLastPublishedProject().isElectiveAnalyze())
                .putBoolean("isLookAllSubjectId", true);
        router.launch();
    }

    /**
     * @param type 默认选中的标签
     */
    public void lookAnswerSheet(int type) {
        if (noExaminationProgram()) {
            return;
        }
        //报告生成中
        if (!CheckUtils.isNull(speedType) && speedType.equals("noreport")) {
            ToastUtil.show(this, "报告生成中..请耐心等待");
            return;
        }
        if (CheckUtils.isNull(mStudyPassionBean)
                || CheckUtils.isEmpty(mStudyPassionBean.getLastPublishedProject().getProjectId())) {
            showHint(this, "未获取到项目数据", R.id.tv_look_overall_analyze);
            return;
        }

        if (showStudyDialogFragment()) {
            return;
        }

        Router router = Router.newIntent(this).to(ReportsActivity.class)
                .putInt("showRank", mStudyPassionBean.getLastPublishedProject().getShowIntRankLevel())   //排名显示模式
                .putBoolean("isOverallAnalyze", true)          //是否是宝典模式
                .putBoolean("isFast", mStudyPassionBean.isHasQuickStatsScore())
                .putBoolean("isBuy", mStudyPassionBean.getLastPublishedProject().isBuy())    //是否购买
                .putString("projectId", projectId)   //项目id
                .putString("projectName", projectName) //项目的名称
                .putString("subjectId", "")           //科目id
                .putInt("selectTab", type)      //默认显示几
                .putString("link", "https://h5.example/app-middle-resources/appH5/subject.html#/card")  //H5的地址
                .putInt("projectGrade", mStudyPassionBean.getLastPublishedProject().getProjectGrade())
                .putParcelable("lastPublishedProject", mStudyPassionBean.getLastPublishedProject())
                .putParcelableArrayList("subjects"
                        , CheckUtils.isEmpty(mStudyPassionAdapter.getData()) ?
                                (ArrayList<StudyPassionBean.ExamScoreBean.SubjectBean>) mStudyPassionBean.getLastPublishedProject().getSubjects() :
                                (ArrayList<StudyPassionBean.ExamScoreBean.SubjectBean>) mStudyPassionAdapter.getData())
                .putBoolean("electiveAnalyze", mStudyPassionBean.getLastPublishedProject().isElectiveAnalyze())
                .putBoolean("isLookAllSubjectId", true);
        router.launch();
    }

    /**
     * 判断考试进度
     */
    private void speed() {
        StudyNewPassionBean.LastPublishedProjectBean mUnpublishedProject = mStudyPassionBean.getUnpublishedProject();
        StudyNewPassionBean.LastPublishedProjectBean mLastPublishedProject = mStudyPassionBean.getLastPublishedProject();
        speedType = "notexam";
        if (CheckUtils.isNull(mUnpublishedProject) || CheckUtils.isEmpty(mUnpublishedProject.getProjectId())) {
            if (!CheckUtils.isEmpty(mLastPublishedProject.getPublishedDate())) {
                speedType = "publish";
                if (!mLastPublishedProject.isShowScorePanel()) {
                    speedType = "noshowreport";
                    return;
                }
                if (!mLastPublishedProject.isShowReport()) {
                    progressStatus = false;
                    speedType = "noauth";
                }
            } else {
                if (!mLastPublishedProject.isShowReport()) {
                    progressStatus = false;
                    speedType = "noauth";
                }
            }
        } else {
            speedType = "conduct";
            if (mUnpublishedProject.isMarking()) {
                speedType = "marking";
            }
            if (mUnpublishedProject.getDiffDay() > 0) {
                speedType = "countdown";
            }
            if (mUnpublishedProject.isStartQuickStats()) {
                speedType = "running";
            }


            if(!mUnpublishedProject.isShowParentProject()){
                speedType = "noshow";
            }


        }


    }




    /** 快速统计成绩填充数据 */
    public void quickStatsScoreFill(StudyNewPassionBean.LastPublishedProjectBean bean, boolean isFastAnswerCard){
        lyStudyMajor.setVisibility(View.GONE);
        layoutOne.setVisibility(View.GONE);
        layoutTwo.setVisibility(View.GONE);
        tvAnswer2.setVisibility(isFastAnswerCard ? View.VISIBLE : View.GONE);
        lyBottomReport.setVisibility(View.GONE);
        tvLasetThree.setVisibility(View.GONE);
        imLastProjectLine.setVisibility(View.GONE);
        lastRecyclerView.setVisibility(View.VISIBLE);
        layoutLastProject.setBackgroundResource(R.drawable.study_red_gradient);
        studyPassionCount.setVisibility(View.INVISIBLE);
        tvNoauth.setVisibility(View.GONE);
        imageLookOverall.setVisibility(View.GONE);
        tvLookOverallAnalyze.setVisibility(View.GONE);
        layoutLastScore.setVisibility(View.VISIBLE);
        tvLastProject.setTextColor(getResources().getColor(R.color.ffffff));
        tvLastProjectTime.setTextColor(getResources().getColor(R.color.ffffff));
        layoutLastScore.setVisibility(View.VISIBLE);
        lastStatusView.showContent();
        projectId = bean.getProjectId();
        projectName = bean.getProjectName();
        tvLastProject.setText(bean.getProjectName());
        tvLastProjectTime.setText(bean.getExamStartDate());
        tvNoauth.setVisibility(View.GONE);
        tvProjectFullScore2.setVisibility(View.VISIBLE);
        leftLayoutElectiveAnalyze.setVisibility(View.GONE);
        tvProjectFullScoreBottom.setText("总成绩");
        tvProjectScore.setVisibility(View.VISIBLE);
        tvProjectScore.setText(bean.getTotalScore());
        tvProjectFullScore2.setText("/" + bean.getPaperTotalScore());
        tvUnscramble.setVisibility(View.GONE);
        lyAttentionItems.setVisibility(View.GONE);
        if (lastRecyclerView.getVisibility() == View.GONE) {
            lastRecyclerView.setVisibility(View.VISIBLE);
        }
        mStudyPassionAdapter.setRankLevel(bean.getShowRankLevel(), "publish", false, false, false, true);
        mStudyPassionAdapter.setNewData(bean.getSubjects());
        layoutLastProject2.setVisibility(View.GONE);
        // Posting the scroll lets it run after the new visibility changes have been laid out, so
        // the page starts at the top.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.scrollTo(0, 0);
            }
        });


    }

    /**
     * 解析数据
     */
    public void parseResultsData(StudyNewPassionBean mStudyPassionBean) {
        this.mStudyPassionBean = mStudyPassionBean;
        isPublish = false;
        isReLoad = false;
        if (CheckUtils.isNull(mStudyPassionBean)) {
            return;
        }

        // Quick statistics replace the normal progress handling, and the banner request is
        // skipped.
        if (mStudyPassionBean.isHasQuickStatsScore()) {
            showContent(true);
            quickStatsScoreFill(mStudyPassionBean.getLastPublishedProject(), mStudyPassionBean.isAllowPaperMarkToParent());
            getP().queryOpsProjectAd(projectId);
            return;
        }

        tvAnswer2.setVisibility(View.GONE);

        StudyNewPassionBean.LastPublishedProjectBean mUnpublishedProject = this.mStudyPassionBean.getUnpublishedProject();
        StudyNewPassionBean.LastPublishedProjectBean mLastPublishedProject = this.mStudyPassionBean.getLastPublishedProject();

        if (CheckUtils.isNull(mUnpublishedProject) && CheckUtils.isNull(mLastPublishedProject)) {
            showContent(false);
            return;
        }
        // A response without a last published project, or whose projects both lack an id, is
        // treated the same as having no projects.
        if (CheckUtils.isNull(mLastPublishedProject) || CheckUtils.isEmpty(mLastPublishedProject.getProjectId())
                && (CheckUtils.isNull(mUnpublishedProject) || CheckUtils.isEmpty(mUnpublishedProject.getProjectId()))) {
            showContent(false);
            return;
        }

        showContent(true);
        // With the score panel hidden the progress check always runs, whatever isFirst says, and
        // getBanner is not requested.
        if (!mLastPublishedProject.isShowScorePanel()) {
            this.speed();
            this.fillUi();
            getP().queryOpsProjectAd(projectId);
            return;
        }
        // After the first display or a project switch, isFirst is false, so the published view is
        // shown directly without the progress states.
        if (!isFirst) {
            this.publishedProject(mLastPublishedProject);
            getP().queryOpsProjectAd(projectId);
            return;
        }
        //判断进度
        this.speed();
        LogUtil.e("speedType=" + speedType);
        this.fillUi();
        getP().queryOpsProjectAd(projectId);
        getP().getBanner(projectId);

    }

    /**
     * 填充UI
     */
    private void fillUi() {
        StudyNewPassionBean.LastPublishedProjectBean mUnpublishedProject = mStudyPassionBean.getUnpublishedProject();
        StudyNewPassionBean.LastPublishedProjectBean mLastPublishedProject = mStudyPassionBean.getLastPublishedProject();

        mlyLoolAnswer1.setVisibility(View.GONE);

        // The recommended-college entry is shown only when the project allows it and has a
        // category subject.
        if (mLastPublishedProject == null || CheckUtils.isNull(mLastPublishedProject.getProjectId())) {
            lyStudyMajor.setVisibility(View.GONE);
        } else {
            lyStudyMajor.setVisibility(mLastPublishedProject.isVisibleRecommendedCollege() && !CheckUtils.isEmpty(mLastPublishedProject.getCategorySubject()) ? View.VISIBLE : View.GONE);

        }

        if (speedType.equals("noshowreport")) {
            nestedScrollView.setVisibility(View.GONE);
            layoutFour.setVisibility(View.VISIBLE);
            tvMarkingProjectName1.setText(mLastPublishedProject.getProjectName());
            tvMarkingProjecDate1.setText(mLastPublishedProject.getExamStartDate());
            projectId = mLastPublishedProject.getProjectId();
            projectName = mLastPublishedProject.getProjectName();
            return;
        } else {
            nestedScrollView.setVisibility(View.VISIBLE);
            layoutFour.setVisibility(View.GONE);

        }

        // Every pending state also fills the header from the last published project, so earlier
        // results remain visible under the status card.
        switch (speedType) {
            case "noreport":
                isFirst = false;
                layoutOne.setVisibility(View.GONE);
                layoutTwo.setVisibility(View.GONE);
                layoutLastProject2.setVisibility(View.VISIBLE);
                tvLasetThree.setVisibility(View.GONE);
                imLastProjectLine.setVisibility(View.GONE);
                lyBottomReport.setVisibility(View.GONE);
                tvNoauth.setVisibility(View.GONE);
                studyPassionCount.setVisibility(View.INVISIBLE);
                layoutLastProject.setBackgroundColor(getResources().getColor(R.color.fafa));
                imageLookOveraFinish.setVisibility(View.GONE);
                tvLastProject.setTextColor(getResources().getColor(R.color.black3));
                tvLastProjectTime.setTextColor(getResources().getColor(R.color.black6));
                this.fillLastPublishedProject(mUnpublishedProject);
                setNewData(mUnpublishedProject);
                break;
            case "notexam":  //暂无考试
                hideList(true);
                tvNoauth1.setVisibility(View.GONE);
                lyMarkingProject.setVisibility(View.GONE);
                layoutTwo.setVisibility(View.GONE);
                layoutOne.setVisibility(View.VISIBLE);
                tvImageState.setVisibility(View.VISIBLE);
                drawableTop(R.drawable.study_passion_null);
                tvImageState.setText("近期暂无考试");
                this.fillLastPublishedProject(mLastPublishedProject);
                break;
            case "conduct":  //考试进行中
                hideList(true);
                tvNoauth1.setVisibility(View.GONE);
                lyMarkingProject.setVisibility(View.VISIBLE);
                layoutTwo.setVisibility(View.GONE);
                layoutOne.setVisibility(View.VISIBLE);
                drawableTop(R.drawable.study_passion_conduct);
                tvImageState.setVisibility(View.VISIBLE);
                tvImageState.setText("考试进行中");
                this.fillLastPublishedProject(mLastPublishedProject);
                tvMarkingProjectName.setText(mUnpublishedProject.getProjectName());
                tvMarkingProjectExamStartDate.setText(mUnpublishedProject.getExamStartDate());
                break;
            case "marking":  //判卷中 成绩待发布
                hideList(true);
                tvNoauth1.setVisibility(View.GONE);
                lyMarkingProject.setVisibility(View.VISIBLE);
                layoutTwo.setVisibility(View.GONE);
                layoutOne.setVisibility(View.VISIBLE);
                drawableTop(R.drawable.study_passion_marking);
                tvImageState.setVisibility(View.VISIBLE);
                tvImageState.setText("阅卷中 成绩待发布");
                this.fillLastPublishedProject(mLastPublishedProject);
                tvMarkingProjectName.setText(mUnpublishedProject.getProjectName());
                tvMarkingProjectExamStartDate.setText(mUnpublishedProject.getExamStartDate());
                break;
            case "countdown": //倒计时
                hideList(true);
                tvNoauth1.setVisibility(View.GONE);
                lyMarkingProject.setVisibility(View.VISIBLE);
                layoutOne.setVisibility(View.GONE);
                layoutTwo.setVisibility(View.VISIBLE);
                tvCountdownDiffDay.setText(String.valueOf(mUnpublishedProject.getDiffDay()));
                tvCountdownProjectName.setText(mUnpublishedProject.getProjectName());
                tvCountdownExamStartDate.setText("考试日期：" + mUnpublishedProject.getExamStartDate());
                this.fillLastPublishedProject(mLastPublishedProject);
                break;
            case "running": //成绩正在统计中
                hideList(true);
                tvNoauth1.setVisibility(View.GONE);
                lyMarkingProject.setVisibility(View.VISIBLE);
                layoutTwo.setVisibility(View.GONE);
                layoutOne.setVisibility(View.VISIBLE);
                tvImageState.setVisibility(View.VISIBLE);

                drawableTop(R.drawable.study_passion_running);
                tvImageState.setText("成绩正在统计中");

                this.fillLastPublishedProject(mLastPublishedProject);
                tvMarkingProjectName.setText(mUnpublishedProject.getProjectName());
                tvMarkingProjectExamStartDate.setText(mUnpublishedProject.getExamStartDate());
                break;
            case "publish": //已发布
                this.publishedProject(mLastPublishedProject);
                break;
            case "noauth": //无权限查看报告
                this.publishedProject(mLastPublishedProject);
                break;
            // noshow keeps the pending project's name and date visible, but shows the
            // no-permission text instead of a status icon.
            case "noshow": //隐藏  noshow
                hideList(true);
               tvNoauth1.setVisibility(View.VISIBLE);
                lyMarkingProject.setVisibility(View.VISIBLE);
                layoutTwo.setVisibility(View.GONE);
                layoutOne.setVisibility(View.VISIBLE);
                tvImageState.setVisibility(View.GONE);
                this.fillLastPublishedProject(mLastPublishedProject);
                tvMarkingProjectName.setText(mUnpublishedProject.getProjectName());
                tvMarkingProjectExamStartDate.setText(mUnpublishedProject.getExamStartDate());
                break;
        }
    }

    /**
     * Shows the published-project view with the subject grid. It sets speedType again from
     * isShowReport, overriding what speed chose, and clears isFirst. The overall-analysis entry is
     * hidden when the project is bought or the cached isVip preference is true. For a viewer who
     * is neither VIP by CheckUtils nor a buyer, the answer row appears, with the promote button
     * only if setNewData found a subject offering practice. Otherwise the full report block
     * appears.
     */
    public void publishedProject(StudyNewPassionBean.LastPublishedProjectBean mLastPublishedProject) {
        if (mLastPublishedProject == null || CheckUtils.isNull(mLastPublishedProject.getProjectId())) {
            lyStudyMajor.setVisibility(View.GONE);
        } else {
            lyStudyMajor.setVisibility(mLastPublishedProject.isVisibleRecommendedCollege() && !CheckUtils.isEmpty(mLastPublishedProject.getCategorySubject()) ? View.VISIBLE : View.GONE);

        }
        layoutOne.setVisibility(View.GONE);
        layoutTwo.setVisibility(View.GONE);
        isFirst = false;

        if (!mLastPublishedProject.isShowReport()) {
            speedType = "noauth";
        } else {
            speedType = "publish";
        }
        // The bottom report block is hidden only for membership data whose dataType is present.
        if (!CheckUtils.isNull(mVipDueTimeBean) && mVipDueTimeBean.getDataType().equals("present")) {
            lyBottomReport.setVisibility(View.GONE);
        } else {
            lyBottomReport.setVisibility(View.VISIBLE);
        }
        tvLasetThree.setVisibility(View.GONE);
        imLastProjectLine.setVisibility(View.GONE);
        lastRecyclerView.setVisibility(View.VISIBLE);
        layoutLastProject.setBackgroundResource(R.drawable.study_red_gradient);
        studyPassionCount.setVisibility(View.INVISIBLE);
        tvNoauth.setVisibility(View.GONE);
        imageLookOverall.setVisibility(View.GONE);

        if (mLastPublishedProject.isBuy() || (boolean) SPUtils.get("isVip", false)) {
            tvLookOverallAnalyze.setVisibility(View.GONE);
        } else {
            tvLookOverallAnalyze.setVisibility(View.VISIBLE);

        }
        layoutLastScore.setVisibility(View.VISIBLE);

        tvLastProject.setTextColor(getResources().getColor(R.color.ffffff));
        tvLastProjectTime.setTextColor(getResources().getColor(R.color.ffffff));
        this.fillLastPublishedProject(mLastPublishedProject);
        boolean visibility = setNewData(mLastPublishedProject);
        if (!CheckUtils.isVip() && !mLastPublishedProject.isBuy()) {
            if (visibility) {
                layoutLastProject2.setVisibility(View.GONE);
                mlyLoolAnswer1.setVisibility(View.VISIBLE);
                tvAnswer1.setVisibility(View.VISIBLE);
                tvPromote1.setVisibility(View.VISIBLE);
            } else {
                mlyLoolAnswer1.setVisibility(View.VISIBLE);
                layoutLastProject2.setVisibility(View.GONE);
                tvAnswer1.setVisibility(View.VISIBLE);
                tvPromote1.setVisibility(View.GONE);
            }
        } else {
            layoutLastProject2.setVisibility(View.VISIBLE);
            mlyLoolAnswer1.setVisibility(View.GONE);
        }
        showBottomBanner();
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.scrollTo(0, 0);
            }
        });

    }

    /**
     * No kept banners hides both pagers. If a status card is visible, the top pager imBanner is
     * used; if both cards are gone, the lower pager imBanner2 is used. A mix of INVISIBLE and GONE
     * matches neither branch and leaves the pagers as they were.
     */
    private void showBottomBanner() {
        if (CheckUtils.isEmpty(mBannerBeanData)) {
            imBanner.setVisibility(View.GONE);
            imBanner2.setVisibility(View.GONE);
        } else {
            if (layoutTwo.getVisibility() == View.VISIBLE || layoutOne.getVisibility() == View.VISIBLE) {
                imBanner.setVisibility(View.VISIBLE);
                imBanner2.setVisibility(View.GONE);
            } else if (layoutTwo.getVisibility() == View.GONE && layoutOne.getVisibility() == View.GONE) {
                imBanner.setVisibility(View.GONE);
                imBanner2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Switches the header to the pending look: the subject grid and report extras are hidden and
     * the last-three hint and line are shown. Only true has an effect.
     */
    private void hideList(boolean isHide) {
        if (isHide) {
            tvUnscramble.setVisibility(View.GONE);
            layoutLastProject.setBackgroundColor(getResources().getColor(R.color.ffffff));
            layoutLastProject2.setVisibility(View.GONE);
            lastRecyclerView.setVisibility(View.GONE);
            tvBug.setVisibility(View.GONE);
            tvLookOverallAnalyze.setVisibility(View.GONE);
            lyAttentionItems.setVisibility(View.GONE);
            tvLastProject.setTextColor(getResources().getColor(R.color.black3));
            tvLastProjectTime.setTextColor(getResources().getColor(R.color.black6));
            studyPassionCount.setVisibility(View.VISIBLE);
            tvLasetThree.setVisibility(View.VISIBLE);
            imLastProjectLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true when any subject offers practice. Both that result and the elective flag are
     * computed only when rank levels are hidden and the project uses elective analysis; otherwise
     * both stay false. For example, three subjects with one weighting score of 85 show the
     * unscramble button and attention items. It then pushes the display mode and subjects to the
     * adapter, so it must run after speedType is set.
     */
    private boolean setNewData(StudyNewPassionBean.LastPublishedProjectBean mLastPublishedProject) {
        boolean isElectiveAnalyze = false;
       boolean visibility = false;
        if ( !mLastPublishedProject.getShowRankLevel() && mLastPublishedProject.isElectiveAnalyze()) {
            for (int i = 0; i < mLastPublishedProject.getSubjects().size(); i++) {
                StudyPassionBean.ExamScoreBean.SubjectBean subjects = mLastPublishedProject.getSubjects().get(i);
                if (subjects.isShowPromotePractice()) {
                    visibility = true;
                }
                if (!CheckUtils.isEmpty(subjects.getSubjectWeightingScore())) {
                    isElectiveAnalyze = true;
                }
            }
        }

        tvUnscramble.setVisibility(isElectiveAnalyze ? View.VISIBLE : View.GONE);
        lyAttentionItems.setVisibility(isElectiveAnalyze ? View.VISIBLE : View.GONE);
        if (lastRecyclerView.getVisibility() == View.GONE) {
            lastRecyclerView.setVisibility(View.VISIBLE);
        }
        mStudyPassionAdapter.setRankLevel(mLastPublishedProject.getShowRankLevel(), speedType, speedType.equals("publish"), mLastPublishedProject.isBuy(), mLastPublishedProject.isShowScoreLevel(), mLastPublishedProject.isShowScore());
        mStudyPassionAdapter.setisElectiveAnalyze(mLastPublishedProject.isElectiveAnalyze());
        mStudyPassionAdapter.setNewData(mLastPublishedProject.getSubjects());
        return visibility;
    }

    /**
     * A bean with no project ID shows the empty status and leaves projectId unchanged. Otherwise
     * it records the project as current and picks the score display. Rank level shows the rank
     * text; score level or a hidden score hides the numbers; elective analysis shows the weighted
     * score beside the raw total; anything else shows the plain total. For example, weighting 85,
     * total 90 and paper 100 display 85 /100 on the left and 90 /100 on the right, labelled as the
     * raw score.
     */
    private void fillLastPublishedProject(StudyNewPassionBean.LastPublishedProjectBean bean) {
        if (CheckUtils.isNull(bean.getProjectId())) {
            lastStatusView.showEmpty();
            return;
        }
        layoutLastScore.setVisibility(View.VISIBLE);
        lastStatusView.showContent();
        projectId = bean.getProjectId();
        projectName = bean.getProjectName();
        tvLastProject.setText(bean.getProjectName());
        tvLastProjectTime.setText(bean.getExamStartDate());
        // Hidden projects show the no-permission text and drop the score row, but projectId has
        // already been updated above.
        if (!bean.isShowParentProject()) {
            tvNoauth.setVisibility(View.VISIBLE);
            layoutLastScore.setVisibility(View.GONE);
            return;
        }
        tvNoauth.setVisibility(View.GONE);

        boolean isElectiveAnalyze = bean.isElectiveAnalyze();
        if (bean.getShowRankLevel()) {
            tvProjectScore.setText(bean.getProjectRankLevel());
            allHid(View.VISIBLE);
            return;
        }
        if (bean.isShowScoreLevel()) {
            allHid(View.GONE);
            return;
        }
        if (!bean.isShowScore()) {
            allHid(View.GONE);
            return;
        }
        if (isElectiveAnalyze) {
            tvProjectStudentWeightingScore.setText(bean.getWeightingScore());
            tvProjectFullScore1.setText("/" + bean.getPaperTotalScore());
            leftLayoutElectiveAnalyze.setVisibility(View.VISIBLE);
            tvProjectFullScore2.setVisibility(View.VISIBLE);
            tvProjectFullScoreBottom.setText("原始成绩");

        } else {
            tvProjectFullScore2.setVisibility(View.VISIBLE);
            leftLayoutElectiveAnalyze.setVisibility(View.GONE);
            tvProjectFullScoreBottom.setText("总成绩");
        }
        tvProjectScore.setVisibility(View.VISIBLE);
        tvProjectScore.setText(bean.getTotalScore());
        tvProjectFullScore2.setText("/" + bean.getPaperTotalScore());
    }

    /**
     * The argument sets only tvProjectScore's visibility: VISIBLE keeps the rank text shown, GONE
     * hides all figures. The elective column and full-score suffix are always hidden.
     */
    private void allHid(int isShow) {
        leftLayoutElectiveAnalyze.setVisibility(View.GONE);
        tvProjectScore.setVisibility(isShow);
        tvProjectFullScore2.setVisibility(View.GONE);
        tvProjectFullScoreBottom.setText("总成绩");
    }

    /**
     * Applies the picked project's name, cloud-marking flag and ID. It clears isFirst so the next
     * parseResultsData shows the published view directly, then refetches. When membership is
     * already loaded, the fetch passes isResults true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            //切换项目
            switch (requestCode) {
                case REQUEST_PROJECT:
                    projectName = data.getExtras().getString("projectName");
                    isCloudScore = data.getExtras().getBoolean("isCloudScore", false);
                    projectId = data.getExtras().getString("projectId");
                    isFirst = false;
                    netWork(true);
                    break;

            }
        }
    }

    /**
     * Returns true, after showing a hint, when no project ID is known; callers abort on true.
     */
    boolean noExaminationProgram() {
        if (CheckUtils.isEmpty(projectId)) {
            showHint(this, "暂无考试项目", R.id.ly_big_state);
            return true;
        }
        return false;
    }

    /**
     * Cloud marking is on exactly when the activity was started with a projectid extra. The
     * content stays hidden behind the empty state until the first response arrives. initListener
     * uses the adapter created here, so it must run after this method.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        projectId = getIntent().getStringExtra("projectid");
        isCloudScore = !CheckUtils.isEmpty(projectId);
        studentId = (String) SPUtils.get("studentId", "");
        gradeId = (int) SPUtils.get("gradeId", 0);
        usernamePhone = (String) SPUtils.get("phone", "");
        nestedScrollView.setVisibility(View.GONE);
        lyTvNull.setVisibility(View.VISIBLE);
        //设置banner的高度
        setBannerHeight(imBanner3);
        setBannerHeight(imBanner4);
        lastRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).
                size(DisplayUtil.dip2px(this, 1))
                .colorResId(R.color.faf6).build());
        lastRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).
                size(DisplayUtil.dip2px(this, 1))
                .colorResId(R.color.faf6).build());
        // Two-column grid with 1dp dividers in both directions, drawn with the same color.
        lastRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mStudyPassionAdapter = new StudyPassionAdapter(new ArrayList<StudyPassionBean.ExamScoreBean.SubjectBean>());
        lastRecyclerView.setAdapter(mStudyPassionAdapter);
        getP().getImportJfbPopup(usernamePhone,studentId);
    }

    /**
     * Height is (window width minus 40dp) times 0.235, truncated. For example, a 1080px window
     * where 40dp is 120px gives 960 × 0.235 = 225.6, so 225px.
     */
    public void setBannerHeight(ImageView imImageView) {
        ViewGroup.LayoutParams params = imImageView.getLayoutParams();
        params.height = (int) ((DisplayUtil.getWindowWidth(this) - DisplayUtil.dip2px(this, 40)) * 0.235);
        imImageView.setLayoutParams(params);
    }


    @Override
    public StudyPager newP() {
        return new StudyPager();
    }

    @Override
    public void initListener() {
        // Taps are ignored in quick-stats mode. VIP viewers and buyers are blocked only while the
        // report is being generated or when the noauth dialog is shown. Other viewers can open
        // only subjects whose isClick is true.
        mStudyPassionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!CheckUtils.isNull(mStudyPassionBean) && mStudyPassionBean.isHasQuickStatsScore()) {
                    return;
                }
                StudyPassionBean.ExamScoreBean.SubjectBean subjectBean = (StudyPassionBean.ExamScoreBean.SubjectBean) mStudyPassionAdapter.getItem(position);
                if (CheckUtils.isVip()) {
                    if (speedType.equals("noreport")) {
                        ToastUtil.show(StudyPassionActivity.this, "报告生成中..请耐心等待");
                        return;
                    }
                    if (showStudyDialogFragment()) {
                        return;
                    }
                } else {
                    if (!CheckUtils.isNull(mStudyPassionBean) && mStudyPassionBean.getLastPublishedProject().isBuy()) {
                        if (speedType.equals("noreport")) {
                            ToastUtil.show(StudyPassionActivity.this, "报告生成中..请耐心等待");
                            return;
                        }
                        if (showStudyDialogFragment()) {
                            return;
                        }
                    } else {
                        if (!subjectBean.isClick()) {
                            return;
                        }
                    }
                }
                    jumpProjectSubject(position, subjectBean, (ArrayList<StudyPassionBean.ExamScoreBean.SubjectBean>) mStudyPassionAdapter.getData());
            }


        });
    }

    /**
     * Opens the subject report with the subject's position and ID, on tab 0. It returns true only
     * when no score data has loaded and nothing is launched, and false after launching.
     */
    public boolean jumpProjectSubject(int position, StudyPassionBean.ExamScoreBean.SubjectBean subjectBean, ArrayList<StudyPassionBean.ExamScoreBean.SubjectBean> subjects) {
        String subjectId = subjectBean.getSubjectId();
        String subjectName = subjectBean.getSubjectName();
        if (CheckUtils.isNull(mStudyPassionBean)) {
            return true;
        }
        boolean electiveAnalyze = mStudyPassionBean.getLastPublishedProject().isElectiveAnalyze();
        int projectGrade = mStudyPassionBean.getLastPublishedProject().getProjectGrade();
        Intent intent = new Intent();
        intent.putExtra("isBuy", mStudyPassionBean.getLastPublishedProject().isBuy())
                .putExtra("link", "https://h5.example/app-middle-resources/appH5/enter.html")
                .putExtra("position", position)
                .putExtra("subjectName", subjectName)
                .putExtra("showRank", mStudyPassionBean.getLastPublishedProject().getShowIntRankLevel())
                .putExtra("selectTab", 0)
                .putExtra("isFree", subjectBean.isFree())
                .putExtra("projectId", projectId)
                .putExtra("electiveAnalyze", electiveAnalyze)
                .putExtra("subjectId", subjectId)
                .putExtra("projectName", projectName)
                .putExtra("subjectId", subjectId)
                .putExtra("projectGrade", projectGrade)
                .putParcelableArrayListExtra("subjects", subjects)
                .putExtra("lastPublishedProject", mStudyPassionBean.getLastPublishedProject());
        IntentUtil.startActivity(this, ReportsActivity.class, intent);
        return false;
    }

    /**
     * Shows the authorization dialog and returns true only in the noauth state; null or any other
     * state returns false and the caller continues.
     */
    public boolean showStudyDialogFragment() {
        if (CheckUtils.isNull(speedType)) {
            return false;
        }

        if (!speedType.equals("noauth")) {
            return false;
        }
        StudyDialogFragment mStudyDialogFragment = StudyDialogFragment.newInstance();
        mStudyDialogFragment.show(getSupportFragmentManager(), StudyDialogFragment.class.getName());
        return true;
    }

    /**
     * Until membership is known it fetches membership, and fillVip then loads scores with
     * isResults false. After that it fetches scores directly with the given flag.
     */
    private void netWork(boolean isResults) {
        if (mVipDueTimeBean == null) {
            getP().getParentUserMember
                    ();
        } else {
            getP().getProjectScore(projectId, usernamePhone, studentId, isResults, isCloudScore);

        }
    }

    /**
     * Ads from the last fillOpsProjectAd call; only the first entry is used, both for the image
     * and for the click on imBanner3 or imBanner4.
     */
    private List<OpsProjectAdBean.ProjectAdDataBean> projectAdData;

    /**
     * An empty ad list hides both ad images. In the noshowreport state the ad goes into imBanner4;
     * in every other state, null included, it goes into imBanner3.
     */
    public void fillOpsProjectAd(OpsProjectAdBean bean) {
        projectAdData = bean.getProjectAdData();
        if (CheckUtils.isEmpty(projectAdData)) {
            imBanner3.setVisibility(View.GONE);
            imBanner4.setVisibility(View.GONE);
            return;
        }
        if (!CheckUtils.isNull(speedType) && speedType.equals("noshowreport")) {
            imBanner4.setVisibility(View.VISIBLE);
            imBanner3.setVisibility(View.GONE);
            setBannerData(projectAdData, imBanner4);
        } else {
            imBanner3.setVisibility(View.VISIBLE);
            imBanner4.setVisibility(View.GONE);
            setBannerData(projectAdData, imBanner3);
        }

    }

    /**
     * Loads the first ad's banner image into the given view with a cross-fade and a placeholder,
     * caching the source image on disk.
     */
    private void setBannerData(List<OpsProjectAdBean.ProjectAdDataBean> projectAdData, ImageView imBanner3) {
        OpsProjectAdBean.ProjectAdDataBean dataBean = projectAdData.get(0);
        Glide.with(this).load(dataBean.getApp_banner()).crossFade().placeholder(R.mipmap.xuefa_default).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imBanner3);

    }

    /**
     * Rebuilds the banner list for the current speedType, so it must run after speed or
     * publishedProject. Unlabeled banners are always kept. The first label is kept for notexam
     * without isPublish, or for countdown; the second for marking, running or conduct; the third
     * for noauth or noshow. Any other label is dropped. An empty input or an empty result returns
     * early and leaves the existing pagers as they were.
     */
    public void fillBanner(MainBannerBean bean) {
        if (bean == null || CheckUtils.isEmpty(bean.getList())) {
            return;
        }
        List<MainBannerBean.ListBean> list = bean.getList();

        mBannerBeanData = new ArrayList<>();
        for (MainBannerBean.ListBean listBean : list) {
            if (CheckUtils.isEmpty(listBean.getLabel())) {
                mBannerBeanData.add(listBean);
                continue;
            }

            switch (listBean.getLabel()) {
                case "考前":
                    if (speedType.equals("notexam") && !isPublish || speedType.equals("countdown")) {
                        mBannerBeanData.add(listBean);
                    }
                    break;
                case "考中":
                    if (speedType.equals("marking") || speedType.equals("running") || speedType.equals("conduct")) {
                        mBannerBeanData.add(listBean);
                    }
                    break;
                case "考后":
                    if (speedType.equals("noauth") || speedType.equals("noshow")) {
                        mBannerBeanData.add(listBean);
                    }
                    break;
            }
        }
        if (CheckUtils.isEmpty(mBannerBeanData)) {
            return;
        }
        imBanner2.setAdapter(new StudyPagerAdapter(this, imBanner2, mBannerBeanData));
        imBanner2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                strartMainBannerActivity(position, mBannerBeanData);
            }
        });

        imBanner.setAdapter(new StudyPagerAdapter(this, imBanner, mBannerBeanData));
        imBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                strartMainBannerActivity(position, mBannerBeanData);
            }
        });
        showBottomBanner();
    }

    /**
     * Does nothing for an empty link or when IntentUtil returns no intent, which lets that helper
     * handle some push types itself.
     */
    public void strartMainBannerActivity(int position, List<MainBannerBean.ListBean> data) {
        MainBannerBean.ListBean bean = data.get(position);
        if (!CheckUtils.isEmpty(bean.getLink())) {
            Intent mainIntent = IntentUtil.startPushTypeActivity(StudyPassionActivity.this, getSupportFragmentManager(), bean.getPushType(), bean.getLink(), bean.getName());
            if (mainIntent != null) {
                startActivity(mainIntent);
            }
        }
    }

    /**
     * Status 1 means VIP. The flag is cached under isVip, which publishedProject reads, and passed
     * to the adapter before scores are fetched, so the grid is built with the right access level.
     */
    public void fillVip(vipDueTimeBean bean) {
        mVipDueTimeBean = bean;
        isVip = bean.getStatus() == 1 ? true : false;
        SPUtils.put("isVip", isVip);
        mStudyPassionAdapter.setVip(isVip);
        getP().getProjectScore(projectId, usernamePhone, studentId, false,isCloudScore);
    }


    /**
     * Binding follows super.onCreate and gives every view field and click listener used by this
     * class its value.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Opts into EventBus so that onEvent can receive PayEvent posts.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
