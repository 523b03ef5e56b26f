/*
 * Shows a student's exam situation for one project. The screen sends a score request with the
 * stored student id and phone, and the reply comes back on the main thread through RequestHandler.
 * It is parsed into StudyNewPassionBean, and parseResultsData picks one of four states from the
 * unpublished project: countdown, exam in progress, marking, or no exam; the last case may switch
 * to the published-report layout. The last published project fills the score header and a
 * two-column subject grid, and its id and name then replace projectId and projectName for later
 * clicks and requests. The first load also requests banners, which fillBanner filters by the
 * chosen state. Later loads go straight to the published layout with the banners hidden.
 */
package com.braralor.activity.reports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.braralor.R;
import com.braralor.activity.checkanswer.DetailsAnswerActivity;
import com.braralor.activity.errornote.ChageProjectActivity;
import com.braralor.activity.errornote.ErrorBigDataActivity;
import com.braralor.activity.errornote.PrictiseTaskActivity;
import com.braralor.activity.exampageractivity.ExamDetailPagerActivity;
import com.braralor.activity.exampageractivity.ExamImageDisplayActivity;
import com.braralor.adapter.StudyPagerAdapter;
import com.braralor.adapter.StudyPassionAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.dialog.GoodIntroDialogFragment;
import com.braralor.dialog.UnscrambleDialog;
import com.braralor.http.ParamsUtil;
import com.braralor.model.StudyNewPassionBean;
import com.braralor.model.StudyPassionBean;
import com.braralor.model.jsonbean.ExampageMainBean;
import com.braralor.model.jsonbean.MainBannerBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DateUtil;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.MultipleStatusView;
import com.braralor.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.braralor.widget.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class StudyPassionActivity extends BaseActivity {
    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_chang_project)
    TextView tvChangProject;
    @Bind(R.id.layout_one)
    FrameLayout layoutOne;
    @Bind(R.id.day_layout_1)
    LinearLayout dayLayout1;
    @Bind(R.id.day_layout_2)
    LinearLayout dayLayout2;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.layout_two)
    RelativeLayout layoutTwo;
    @Bind(R.id.layout_three)
    TextView layoutThree;
    @Bind(R.id.lase_28)
    View lase28;
    @Bind(R.id.tv_last_project)
    TextView tvLastProject;
    @Bind(R.id.tv_unscramble)
    ImageView tvUnscramble;
    @Bind(R.id.layout_last_project)
    LinearLayout layoutLastProject;
    @Bind(R.id.tv_last_project_time)
    TextView tvLastProjectTime;
    @Bind(R.id.im_last_project_line)
    View imLastProjectLine;
    @Bind(R.id.tv_project_score)
    TextView tvProjectScore;
    @Bind(R.id.tv_project_full_score2)
    TextView tvProjectFullScore2;
    @Bind(R.id.tv_project_full_score_bottom)
    TextView tvProjectFullScoreBottom;
    @Bind(R.id.right_layout_project_score)
    LinearLayout rightLayoutProjectScore;
    @Bind(R.id.tv_projectStudent_weighting_score)
    TextView tvProjectStudentWeightingScore;
    @Bind(R.id.tv_project_full_score1)
    TextView tvProjectFullScore1;
    @Bind(R.id.left_layout_elective_analyze)
    LinearLayout leftLayoutElectiveAnalyze;
    @Bind(R.id.layout_last_score)
    LinearLayout layoutLastScore;
    @Bind(R.id.last_recyclerView)
    RecyclerView lastRecyclerView;
    @Bind(R.id.tv_look_overall_analyze)
    TextView tvLookOverallAnalyze;
    @Bind(R.id.layout_last_project1)
    View layoutLastProject1;
    @Bind(R.id.layout_last_project2)
    View layoutLastProject2;
    @Bind(R.id.hite_line)
    View hiteLine;
    @Bind(R.id.im_banner2)
    RollPagerView imBanner2;
    @Bind(R.id.ly_big_state)
    LinearLayout lyBigState;
    @Bind(R.id.tv_countdown_project_name)
    TextView tvCountdownProjectName;
    @Bind(R.id.tv_countdown_diff_day)
    TextView tvCountdownDiffDay;
    @Bind(R.id.tv_countdown_examStartDate)
    TextView tvCountdownExamStartDate;
    @Bind(R.id.last_status_view)
    MultipleStatusView lastStatusView;
    @Bind(R.id.tv_image_state)
    TextView tvImageState;
    @Bind(R.id.tv_check_answers)
    TextView tvCheckAnswers;
    @Bind(R.id.tv_marking_project_name)
    TextView tvMarkingProjectName;
    @Bind(R.id.tv_marking_project_exam_start_date)
    TextView tvMarkingProjectExamStartDate;
    @Bind(R.id.tv_publish_red_bg)
    TextView tvPublishRedBg;
    @Bind(R.id.study_passion_count)
    ImageView studyPassionCount;
    @Bind(R.id.tv_marking_project_hite)
    ImageView tvMarkingProjectHite;
    @Bind(R.id.ly_marking_project)
    LinearLayout lyMarkingProject;
    @Bind(R.id.layout_last_score_line1)
    View layoutLastScoreLine1;
    @Bind(R.id.tv_answer)
    TextView tvAnswer;
    @Bind(R.id.tv_analysis)
    TextView tvAnalysis;
    @Bind(R.id.tv_error)
    TextView tvError;
    @Bind(R.id.tv_promote)
    TextView tvPromote;
    @Bind(R.id.im_banner)
    RollPagerView imBanner;

    @Bind(R.id.ly_attention_items)
    LinearLayout lyAttentionItems;
    @Bind(R.id.tv_null)
    TextView tvNull;
    @Bind(R.id.ly_tv_null)
    LinearLayout lyTvNull;
    @Bind(R.id.laset_line)
    View lasetLine;
    @Bind(R.id.ly_laset_huan)
    RelativeLayout lyLasetHuan;
    @Bind(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    /**
     * The subject-grid adapter. It is created in init before initListener attaches its item
     * listener, and setNewData refills it.
     */
    private StudyPassionAdapter mStudyPassionAdapter;

    /**
     * Parsed score reply (code 1019). It stays null until the first response arrives, which is why
     * click handlers check it before reading nested beans.
     */
    private StudyNewPassionBean mStudyPassionBean;
    private int projectGrade;
    private String projectName;
    /**
     * Request code for the project chooser; onActivityResult only reacts to this code together
     * with RESULT_OK.
     */
    private static final int REQUEST_PROJECT = 123;
    private String usernamePhone;
    private boolean isVip;
    /**
     * Holds "countdown", "conduct", "marking" or "notexam". speed() assigns it only on the
     * first-load path, and fillBanner reads it to filter banners.
     */
    private String speedType;
    private StudyNewPassionBean mBannerBeanList;
    /**
     * True only when the "notexam" branch falls through to the full published layout. fillBanner
     * then keeps "考后" banners instead of "考前" ones.
     */
    private boolean isPublish;
    private int gradeId;
    /**
     * Cleared by a project switch or by the last-project tap, and never set back to true.
     */
    private boolean isFirst = true;//用来区分进入页面首次加载，用于控制底部轮播图

    /**
     * The order matters. Views are bound before any are touched, preferences are read before init
     * so the first request has studentId and phone, and init creates the adapter before
     * initListener uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_passion1);
        ButterKnife.bind(this);
        SharedPreferences preferences = getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        // The intent's "projectid" only seeds the first request; fillLastPublishedProject later
        // overwrites projectId with the last published project's id.
        projectId = getIntent().getStringExtra("projectid");
        studentId = preferences.getString("studentId", "");
        gradeId = preferences.getInt("gradeId", 0);
        usernamePhone = preferences.getString("phone", "");
        isVip = preferences.getBoolean("isVip", false);
        // lyTvNull is sized to the window height minus 48 dp, so the empty-state area takes the
        // rest of the screen.
        ViewGroup.LayoutParams layoutParams = lyTvNull.getLayoutParams();
        layoutParams.height = DisplayUtil.getWindowHeigh(this) - DisplayUtil.dip2px(this, 48);
        lyTvNull.setLayoutParams(layoutParams);
        // Starts with the empty message shown and the main content gone, until parseResultsData
        // decides there is something to display.
        showContent(false);
        init();
        initListener();
    }

    /**
     * Toggles the main content and the tvNull message as a pair, so exactly one of them is
     * visible.
     */
    private void showContent(boolean isShow) {
        lyBigState.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvNull.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    private void drawableTop(int id) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first. Without setBounds the icon would have empty bounds and not appear.
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvImageState.setCompoundDrawables(null, drawable, null, null);
    }


    /**
     * One handler serves every bound clickable view and routes by view id. Cases that need a
     * project return early through noExaminationProgram when projectId is empty. R.id.tv_title and
     * R.id.tv_image_state are registered but have no case.
     */
    @OnClick({R.id.im_back, R.id.tv_chang_project, R.id.tv_look_overall_analyze,
            R.id.tv_last_project_time, R.id.layout_last_project, R.id.layout_last_score, R.id.tv_promote,
            R.id.tv_check_answers, R.id.tv_analysis, R.id.tv_error, R.id.tv_unscramble, R.id.tv_answer,
            R.id.tv_title, R.id.tv_image_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_unscramble:
                new UnscrambleDialog().show(getSupportFragmentManager(), UnscrambleDialog.class.getName());
                break;
            // Only the first tap while isFirst is true switches to the published layout. isFirst
            // is cleared before the call, so publishedProject also hides both banners, and later
            // taps here do nothing.
            case R.id.layout_last_project:
            case R.id.tv_last_project_time:
            case R.id.layout_last_score:
                // 切换报告
                if (!CheckUtils.isNull(mStudyPassionBean)) {
                    if (isFirst) {
                        isFirst = false;
                        StudyNewPassionBean.LastPublishedProjectBean lastPublishedProjectBean = mStudyPassionBean.getLastPublishedProject();
                        publishedProject(lastPublishedProjectBean);
                    }
                }
                break;
            case R.id.tv_error:

                // Error-book screen for the current projectId, which by now is the last published
                // project's id.
                if (noExaminationProgram()) return;
                IntentUtil.startActivity(ErrorBigDataActivity.class, new Intent().putExtra("projectId", projectId).putExtra("isErrorEnter", 1));
                break;
            case R.id.tv_promote:

                IntentUtil.startActivity(PrictiseTaskActivity.class);
                break;
            case R.id.tv_look_overall_analyze:
                if (noExaminationProgram()) return;
                // Needs both the parsed data and a last-published project id; otherwise it shows a
                // hint anchored to this view.
                if (CheckUtils.isNull(mStudyPassionBean)
                        || CheckUtils.isEmpty(mStudyPassionBean.getLastPublishedProject().getProjectId())) {
                    showHint(StudyPassionActivity.this, "未获取到项目数据", R.id.tv_look_overall_analyze);
                    return;
                }

                // Elective flag and grade come from the last published project. This local
                // projectGrade shadows the field of the same name.
                boolean electiveAnalyze = mStudyPassionBean.getLastPublishedProject().isElectiveAnalyze();
                int projectGrade = mStudyPassionBean.getLastPublishedProject().getProjectGrade();
                IntentUtil.startActivity(ReportsActivity.class, new Intent()
                        .putExtra("isVip", isVip)
                        .putExtra("isSingleSubjectEnter", false)
                        .putExtra("projectId", projectId)
                        .putExtra("projectName", projectName)
                        .putExtra("subjectId", "")
                        .putExtra("projectGrade", projectGrade)
                        .putExtra("electiveAnalyze", electiveAnalyze)
                );
                break;
            case R.id.tv_check_answers: //查看答案
                // Uses the unpublished project's own id rather than projectId, because projectId
                // has already been replaced by the last published project's id.
                if (!CheckUtils.isNull(mStudyPassionBean) &&
                        !CheckUtils.isEmpty(mStudyPassionBean.getUnpublishedProject().getProjectId())) {
                    IntentUtil.startActivity(DetailsAnswerActivity.class, new Intent()
                            .putExtra("projectId", mStudyPassionBean.getUnpublishedProject().getProjectId()));
                } else {
                    return;
                }
                break;
            case R.id.tv_answer: //答题卡
                if (noExaminationProgram()) return;
                IntentUtil.startActivity(ExamImageDisplayActivity.class, new Intent()
                        .putExtra("projectId", projectId));
                break;
            case R.id.tv_analysis:  //解析
                if (noExaminationProgram()) return;
                IntentUtil.startActivity(ExamDetailPagerActivity.class, new Intent()
                        .putExtra("projectId", projectId)
                        .putExtra("projectName", CheckUtils.isEmptyString(projectName))
                );
                break;
            // The chooser's result is handled in onActivityResult under REQUEST_PROJECT.
            case R.id.tv_chang_project:
                // 切换项目
                startActivityForResult(new Intent(this, ChageProjectActivity.class), REQUEST_PROJECT);
                break;
        }
    }

    /**
     * Runs after every score response. It first decides whether anything can be shown. On a later
     * load it goes straight to the published layout. On the first load it classifies the
     * unpublished project with speed(), lays out the matching state, and then asks for banners.
     */
    public void parseResultsData() {
        // Reset on every response, so only the "notexam" branch that falls through to
        // publishedProject can set it to true again.
        isPublish = false;
        if (!CheckUtils.isNull(mStudyPassionBean)) {
            StudyNewPassionBean.UnpublishedProjectBean unpublishedProject = mStudyPassionBean.getUnpublishedProject();
            StudyNewPassionBean.LastPublishedProjectBean lastPublishedProjectBean = mStudyPassionBean.getLastPublishedProject();
            // Content shows when either project bean is present. If both project ids are empty,
            // or the last-published bean is missing, the empty view stays.
            if (!CheckUtils.isNull(unpublishedProject) || !CheckUtils.isNull(lastPublishedProjectBean)) {
                // Example: a last-published bean with an empty id and no unpublished bean gives
                // the empty view. A last-published bean with a non-empty id shows content, even
                // when the unpublished bean is absent.
                if (CheckUtils.isNull(lastPublishedProjectBean) || (CheckUtils.isEmpty(lastPublishedProjectBean.getProjectId())
                        && (CheckUtils.isNull(unpublishedProject) || CheckUtils.isEmpty(unpublishedProject.getProjectId())))) {
                    showContent(false);
                    return;
                }
                showContent(true);
            } else {
                showContent(false);
                return;
            }
            // After a project switch or a last-project tap, the state layouts and the banner
            // request are both skipped.
            if (!isFirst) {
                //填充已发布信息
                publishedProject(lastPublishedProjectBean);
                return;
            }
            // 判断是否是考前/考中/考后中的哪一种
            this.speedType = speed(unpublishedProject);
            // Each state branch sets the spacer height, picks which of layoutOne and layoutTwo is
            // shown, and decides whether the grid is hidden. It then fills the header from the
            // last published project in its non-published form (false argument).
            switch (speedType) {
                case "countdown":
                    setLayoutParams(24);
                    layoutOne.setVisibility(View.GONE);
                    layoutTwo.setVisibility(View.VISIBLE);
                    hideList(true);
                    tvPublishRedBg.setVisibility(View.GONE);
                    lase28.setVisibility(View.GONE);

                    // diffDay is shown as a bare number next to the countdown project name and
                    // date.
                    tvCountdownDiffDay.setText(String.valueOf(unpublishedProject.getDiffDay()));
                    tvCountdownProjectName.setText(unpublishedProject.getProjectName());
                    tvCountdownExamStartDate.setText("考试日期：" + unpublishedProject.getExamStartDate());
                    //填充最后已发布项目的信息
                    fillLastPublishedProject(lastPublishedProjectBean, false);
                    break;
                // Exam in progress: tvCheckAnswers stays hidden, and lyMarkingProject shows the
                // unpublished project's name and start date.
                case "conduct":
                    setLayoutParams(24);
                    layoutOne.setVisibility(View.VISIBLE);
                    layoutTwo.setVisibility(View.GONE);
                    hideList(true);
                    tvPublishRedBg.setVisibility(View.GONE);
                    lase28.setVisibility(View.GONE);
                    drawableTop(R.drawable.study_passion_conduct);
                    tvCheckAnswers.setVisibility(View.GONE);
                    tvImageState.setText("考试进行中");
                    //填充最后已发布项目的信息
                    fillLastPublishedProject(lastPublishedProjectBean, false);
                    tvMarkingProjectName.setText(unpublishedProject.getProjectName());
                    tvMarkingProjectExamStartDate.setText(unpublishedProject.getExamStartDate());
                    lyMarkingProject.setVisibility(View.VISIBLE);
                    tvMarkingProjectExamStartDate.setVisibility(View.VISIBLE);
                    break;
                // Same layout as "conduct", except that tvCheckAnswers is shown, so the user can
                // open DetailsAnswerActivity for the unpublished project.
                case "marking":
                    hideList(true);
                    layoutOne.setVisibility(View.VISIBLE);
                    layoutTwo.setVisibility(View.GONE);
                    setLayoutParams(24);
                    lyMarkingProject.setVisibility(View.VISIBLE);
                    tvPublishRedBg.setVisibility(View.GONE);
                    lase28.setVisibility(View.GONE);
                    drawableTop(R.drawable.study_passion_marking);
                    tvCheckAnswers.setVisibility(View.VISIBLE);
                    tvImageState.setText("阅卷中 成绩待发布");
                    //填充最后已发布项目的信息
                    fillLastPublishedProject(lastPublishedProjectBean, false);
                    tvMarkingProjectName.setText(unpublishedProject.getProjectName());
                    tvMarkingProjectExamStartDate.setText(unpublishedProject.getExamStartDate());
                    tvMarkingProjectExamStartDate.setVisibility(View.VISIBLE);
                    break;
                // No unpublished project. The grid is shown, and if DateUtil.isWeekLater is true
                // for the published date, the screen shows the "近期暂无考试" state; otherwise it shows
                // the full published layout. A date that does not parse as yyyy-MM-dd throws into
                // the catch below, leaving the grid already made visible.
                case "notexam":
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    try {

                        //展示已发布报告信息
                        hideList(false);
                        boolean weekLater = DateUtil.isWeekLater(format.parse(lastPublishedProjectBean.getPublishedDate()));
                        if (weekLater) {
                            //展示近期暂无考试状态
                            drawableTop(R.drawable.study_passion_null);
                            tvCheckAnswers.setVisibility(View.GONE);
                            tvMarkingProjectExamStartDate.setVisibility(View.GONE);
                            lyMarkingProject.setVisibility(View.GONE);

                            layoutTwo.setVisibility(View.GONE);
                            layoutOne.setVisibility(View.VISIBLE);
                            tvPublishRedBg.setVisibility(View.GONE);
                            lase28.setVisibility(View.GONE);
                            tvImageState.setText("近期暂无考试");
                            fillLastPublishedProject(lastPublishedProjectBean, true);
                            setNewData(lastPublishedProjectBean);
                        } else {
                            isPublish = true;
                            publishedProject(lastPublishedProjectBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // The banner request goes out only here, after speedType has been set, so fillBanner
            // can filter by it. Its reply arrives as code 1121.
            if (CheckUtils.isNull(mBannerBeanList)) { //请求轮播图
                UtilSendRequest.sendRequest(this, 1, "https://app.school-report.example/app-middle-server-v4/api/ParentServer/single", ParamsUtil.QueryListAppBanner(this, "AJXQ", projectId), mHandler, 1121);
            }

        }
    }

    /**
     * 已发布
     */
    private void publishedProject(StudyNewPassionBean.LastPublishedProjectBean lastPublishedProjectBean) {
        // Published layout. It hides both state cards and layoutThree, shows lase28, tvUnscramble
        // and tvPublishRedBg, fills the header in its published form and loads the subject grid.
        // It is reached from the "notexam" branch, from the last-project tap and on every later
        // load.
        layoutThree.setVisibility(View.GONE);
        lase28.setVisibility(View.VISIBLE);
        layoutOne.setVisibility(View.GONE);
        layoutTwo.setVisibility(View.GONE);
        tvUnscramble.setVisibility(View.VISIBLE);
        tvPublishRedBg.setVisibility(View.VISIBLE);
        hideList(false);
        //填充最后已发布项目的信息
        fillLastPublishedProject(lastPublishedProjectBean, true);
        setNewData(lastPublishedProjectBean);
        // On the first load the banners are kept, and showBottomBanner later picks imBanner2
        // because layoutOne and layoutTwo are both gone at this point.
        if (!isFirst) {
            imBanner.setVisibility(View.GONE);
            imBanner2.setVisibility(View.GONE);
        }
    }

    /**
     * 动态展示轮播图位置，考中位置改变
     */
    private void showBottomBanner(List<MainBannerBean.ListBean> listBeans) {
        // When there is data, one banner shows: imBanner while either state card is visible, or
        // imBanner2 when both cards are gone.
        if (CheckUtils.isEmpty(listBeans)) {
            imBanner.setVisibility(View.GONE);
            imBanner2.setVisibility(View.GONE);
        } else if (layoutTwo.getVisibility() == View.VISIBLE || layoutOne.getVisibility() == View.VISIBLE) {
            imBanner.setVisibility(View.VISIBLE);
            imBanner2.setVisibility(View.GONE);
        } else if (layoutTwo.getVisibility() == View.GONE && layoutOne.getVisibility() == View.GONE) {
            imBanner.setVisibility(View.GONE);
            imBanner2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides the grid, its line, the overall-analysis link and lyAttentionItems together.
     */
    private void hideList(boolean isHide) {
        if (isHide) {
            lastRecyclerView.setVisibility(View.GONE);
            layoutLastScoreLine1.setVisibility(View.GONE);
            tvLookOverallAnalyze.setVisibility(View.GONE);
            lyAttentionItems.setVisibility(View.GONE);
        } else {
            lastRecyclerView.setVisibility(View.VISIBLE);
            layoutLastScoreLine1.setVisibility(View.VISIBLE);
            tvLookOverallAnalyze.setVisibility(View.VISIBLE);
            lyAttentionItems.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Configures and refills the grid from the published project. lyAttentionItems shows only when
     * rank levels are hidden, elective analysis is on, and at least one subject has a non-empty
     * weighting score. The spacer is 75 dp when rank is hidden, elective analysis is on and the
     * subject list is non-empty; otherwise it is 24 dp.
     */
    private void setNewData(StudyNewPassionBean.LastPublishedProjectBean lastPublishedProjectBean) {
        boolean electiveAnalyze = lastPublishedProjectBean.isElectiveAnalyze();
        boolean isShowRank = lastPublishedProjectBean.getShowRankLevel();
        boolean isShowSubjectWeighting = false;
        if (!isShowRank && lastPublishedProjectBean.isElectiveAnalyze()) {
            for (StudyPassionBean.ExamScoreBean.SubjectBean bean : lastPublishedProjectBean.getSubjects()) {
                if (!CheckUtils.isEmpty(bean.getSubjectWeightingScore())) {
                    isShowSubjectWeighting = true;
                }

            }
        }
        lyAttentionItems.setVisibility(isShowSubjectWeighting ? View.VISIBLE : View.GONE);
        if (!CheckUtils.isEmpty(lastPublishedProjectBean.getSubjects()) && !lastPublishedProjectBean.getShowRankLevel() && electiveAnalyze) {
            setLayoutParams(75);
        } else {
            setLayoutParams(24);
        }
        // The flags reach the adapter before setNewData, so rows are bound with the current rank
        // and elective mode.
        mStudyPassionAdapter.setRankLevel(lastPublishedProjectBean.getShowRankLevel());
        mStudyPassionAdapter.setisElectiveAnalyze(lastPublishedProjectBean.isElectiveAnalyze());
        mStudyPassionAdapter.setNewData(lastPublishedProjectBean.getSubjects());
    }

    /**
     * Sets lasetLine's height from a dp value, for example 24 for the state layouts and 75 for the
     * elective score grid.
     */
    private void setLayoutParams(float paramsMmt) {
        ViewGroup.LayoutParams bottomParams1 = lasetLine.getLayoutParams();
        bottomParams1.height = DisplayUtil.dip2px(this, paramsMmt);
        lasetLine.setLayoutParams(bottomParams1);
    }

    /**
     * @param isElectiveAnalyze 是否是已发布项目
     */
    private void fillLastPublishedProject(StudyNewPassionBean.LastPublishedProjectBean lastPublishedProjectBean, boolean isElectiveAnalyze) {
        // Side effect: projectId and projectName now name the last published project, and later
        // clicks and the banner request use them.
        projectId = lastPublishedProjectBean.getProjectId();
        projectName = lastPublishedProjectBean.getProjectName();
        // Without a project id, the status view shows its empty state and the project row and
        // lyLasetHuan are hidden. The score texts keep whatever they held before.
        if (CheckUtils.isNull(lastPublishedProjectBean.getProjectId())) {
            lastStatusView.showEmpty();
            layoutLastProject2.setVisibility(View.GONE);
            lyLasetHuan.setVisibility(View.GONE);
        } else {
            lastStatusView.showContent();
            layoutLastProject2.setVisibility(View.VISIBLE);
            tvLastProject.setText(lastPublishedProjectBean.getProjectName());
            tvLastProjectTime.setText(lastPublishedProjectBean.getExamStartDate());

            boolean electiveAnalyze = lastPublishedProjectBean.isElectiveAnalyze();
            // Rank mode: tvProjectScore shows the rank level instead of a score, labelled "总成绩",
            // with no weighted column.
            if (lastPublishedProjectBean.getShowRankLevel()) {
                tvProjectScore.setText(lastPublishedProjectBean.getProjectRankLevel());
                leftLayoutElectiveAnalyze.setVisibility(View.GONE);
                lasetLine.setVisibility(View.GONE);
                tvProjectFullScore2.setVisibility(View.GONE);
                tvProjectFullScoreBottom.setText("总成绩");
                studyPassionCount.setVisibility(View.VISIBLE);
                tvUnscramble.setVisibility(View.GONE);
            } else {
                // Elective analysis shows the weighted score over the paper total on the left and
                // the raw score on the right. The isElectiveAnalyze argument then chooses between
                // tvUnscramble and studyPassionCount: it is true from the published paths and
                // false from the state paths.
                if (electiveAnalyze) {
                    tvProjectStudentWeightingScore.setText(lastPublishedProjectBean.getWeightingScore());
                    tvProjectFullScore1.setText("/" + lastPublishedProjectBean.getPaperTotalScore());
                    leftLayoutElectiveAnalyze.setVisibility(View.VISIBLE);
                    lasetLine.setVisibility(View.VISIBLE);
                    tvProjectFullScore2.setVisibility(View.VISIBLE);
                    tvProjectFullScoreBottom.setText("原始成绩");
                    if (isElectiveAnalyze) {
                        studyPassionCount.setVisibility(View.GONE);
                        tvUnscramble.setVisibility(View.VISIBLE);
                    } else {
                        studyPassionCount.setVisibility(View.VISIBLE);
                        tvUnscramble.setVisibility(View.GONE);
                    }

                } else {
                    studyPassionCount.setVisibility(View.VISIBLE);
                    tvUnscramble.setVisibility(View.GONE);
                    tvProjectFullScore2.setVisibility(View.VISIBLE);
                    leftLayoutElectiveAnalyze.setVisibility(View.GONE);
                    tvProjectFullScoreBottom.setText("总成绩");
                    lasetLine.setVisibility(View.GONE);
                }
                // Both non-rank branches end here. For example, totalScore "512" and
                // paperTotalScore "750" show as "512" and "/750".
                tvProjectScore.setText(lastPublishedProjectBean.getTotalScore());
                tvProjectFullScore2.setText("/" + lastPublishedProjectBean.getPaperTotalScore());
            }
        }
    }

    /**
     * Sets up the subject grid (2 columns, 1 dp dividers in both directions) with an empty list,
     * then sends the first score request. It must run after binding and before initListener.
     */
    @Override
    public void init() {
        super.init();
        lastRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(DisplayUtil.dip2px(this, 1))
                .colorResId(R.color.faf6).build());
        lastRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .size(DisplayUtil.dip2px(this, 1))
                .colorResId(R.color.faf6).build());
        lastRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ArrayList<StudyPassionBean.ExamScoreBean.SubjectBean> mData = new ArrayList<>();
        mStudyPassionAdapter = new StudyPassionAdapter(mData);
        lastRecyclerView.setAdapter(mStudyPassionAdapter);
        netWork();
    }

    /**
     * Ignores anything except RESULT_OK. For the chooser it reads the chosen name and id from the
     * extras, clears isFirst so the reply goes straight to the published layout, shows loading and
     * re-requests. RequestHandler hides loading when the reply arrives.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            case REQUEST_PROJECT:
                projectName = data.getExtras().getString("projectName");
                projectId = data.getExtras().getString("projectId");
                isFirst = false;
                showLoading();
                netWork();
                break;
        }
    }

    /**
     * Returns true after showing a hint anchored to ly_big_state when projectId is empty, and
     * callers return on true.
     */
    boolean noExaminationProgram() {
        if (CheckUtils.isEmpty(projectId)) {
            showHint(this, "暂无考试项目", R.id.ly_big_state);
            return true;
        }
        return false;
    }

    /**
     * Tapping a subject opens ReportsActivity in single-subject mode with that subject's id, name
     * and grid position. Taps are ignored until score data has been parsed.
     */
    @Override
    public void initListener() {
        super.initListener();
        mStudyPassionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudyPassionBean.ExamScoreBean.SubjectBean subjectBean = (StudyPassionBean.ExamScoreBean.SubjectBean) mStudyPassionAdapter.getItem(position);
                String subjectId = subjectBean.getSubjectId();
                String subjectName = subjectBean.getSubjectName();
                if (CheckUtils.isNull(mStudyPassionBean)) {
                    return;
                }
                boolean electiveAnalyze = mStudyPassionBean.getLastPublishedProject().isElectiveAnalyze();
                int projectGrade = mStudyPassionBean.getLastPublishedProject().getProjectGrade();
                IntentUtil.startActivity(ReportsActivity.class,
                        new Intent().putExtra("position", position)
                                .putExtra("subjectName", subjectName)
                                .putExtra("showRank", mStudyPassionBean.getLastPublishedProject().getShowIntRankLevel())
                                .putExtra("isSingleSubjectEnter", true)
                                .putExtra("projectId", projectId)
                                .putExtra("electiveAnalyze", electiveAnalyze)
                                .putExtra("subjectId", subjectId)
                                .putExtra("projectName", projectName)
                                .putExtra("subjectId", subjectId)
                                .putExtra("projectGrade", projectGrade)
                                .putExtra("lastPublishedProject", mStudyPassionBean.getLastPublishedProject()));
            }
        });
    }


    /**
     * Score request with projectId, phone and student id. The reply comes back to mHandler as code
     * 1019.
     */
    private void netWork() {

        //学情考试项目成绩----
        UtilSendRequest.sendRequest(this, 1, "https://app.school-report.example/app-middle-server-v4/api/ParentServer/single", ParamsUtil.getLearningProjectScore(projectId, usernamePhone, studentId), mHandler, 1019);

    }

    //处理轮播图
    public void fillBanner(MainBannerBean mainBannerBean) {
        // Builds one filtered banner list and gives it to both RollPagerViews. Unlabelled banners
        // are always kept. "考前" banners need "countdown", or "notexam" without isPublish. "考中"
        // banners need "marking" or "conduct", and "考后" banners need "notexam" with isPublish.
        // When the filtered list is empty, neither banner is touched.
        if (mainBannerBean != null && !CheckUtils.isEmpty(mainBannerBean.getList())) {
            List<MainBannerBean.ListBean> listBean = mainBannerBean.getList();
            final List<MainBannerBean.ListBean> mData = new ArrayList<>();
            for (MainBannerBean.ListBean bean : listBean) {
                if (!CheckUtils.isEmpty(bean.getLabel())) {
                    switch (bean.getLabel()) {
                        case "考前":
                            // && binds tighter than ||, so this reads as (notexam and not
                            // published) or countdown.
                            if (speedType.equals("notexam") && !isPublish || speedType.equals("countdown")) {
                                mData.add(bean);
                            }
                            break;
                        case "考中":
                            if (speedType.equals("marking") || speedType.equals("conduct")) {
                                mData.add(bean);
                            }
                            break;
                        case "考后":
                            if (speedType.equals("notexam") && isPublish) {
                                mData.add(bean);
                            }
                            break;

                    }
                } else {
                    mData.add(bean);
                }


            }
            if (!CheckUtils.isEmpty(mData)) {
                //底部轮播图
                StudyPagerAdapter stadyPagerAdapter = new StudyPagerAdapter(this, imBanner2, mData);
                // Both adapters and both click handlers share the same mData list, so a position
                // from either banner indexes the right item.
                imBanner2.setAdapter(stadyPagerAdapter);
                imBanner2.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        strartMainBannerActivity(position, mData);
                    }
                });
                //可隐藏页面轮播图
                StudyPagerAdapter stadyPagerAdapter1 = new StudyPagerAdapter(this, imBanner, mData);
                imBanner.setAdapter(stadyPagerAdapter1);
                imBanner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        strartMainBannerActivity(position, mData);
                    }
                });
                // Runs only after both adapters are set, and chooses which of the two banners is
                // visible.
                showBottomBanner(mData);
            }
        }
        if (isFirst && isVip) {
        }
    }

    /**
     * 处理轮播图的意图跳转
     */
    private void strartMainBannerActivity(int position, List<MainBannerBean.ListBean> mData) {

        // The position indexes the filtered list passed in, not the full list from the reply.
        MainBannerBean.ListBean itemBean = mData.get(position);
        //处理轮播图意图跳转的问题 itemBean.getPushType()
        Intent intent = IntentUtil.startPushTypeActivity(this, getSupportFragmentManager(), itemBean.getPushType(), itemBean.getLink(), itemBean.getName());
        // startPushTypeActivity may return null, and in that case nothing is started here.
        if (intent != null) {
            startActivity(intent);
        }

    }

    /**
     * 获取答题卡
     */
    private void answerSheetSubject(String results) {
        // Handles the reply routed as code 1008 and opens ExamImageDisplayActivity on the first
        // subject, passing the whole subject list as well. An empty subject list shows the "暂无数据"
        // hint instead, and an empty reply does nothing.
        if (!CheckUtils.isEmpty(results)) {
            ExampageMainBean bean = JSON.parseObject(results, ExampageMainBean.class);
            ArrayList<ExampageMainBean.ExamSubjectsBean> examSubjectsBeen = (ArrayList<ExampageMainBean.ExamSubjectsBean>)
                    bean.getExamSubjects();
            if (!CheckUtils.isEmpty(examSubjectsBeen)) {
                ExampageMainBean.ExamSubjectsBean examSubjectsBean = examSubjectsBeen.get(0);
                String subjectId = examSubjectsBean.getCardSubjectId();
                Bundle bundle = new Bundle();
                bundle.putSerializable("subject", examSubjectsBean);
                bundle.putSerializable("allSubjects", examSubjectsBeen);
                IntentUtil.startActivity(ExamImageDisplayActivity.class, new Intent()
                        .putExtra("source", "fromActivity")
                        .putExtra("projectId", projectId)
                        .putExtra("subjectId", subjectId).putExtras(bundle)
                        .putExtra("projectName", CheckUtils.isEmptyString(projectName)));
            } else {
                showHint(this, "暂无数据", R.id.nested_scroll_view);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies so none is handled after destruction. RequestHandler also checks
        // its weak reference and isFinishing.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Classifies the unpublished project. A missing bean or empty id gives "notexam", and marking
     * gives "marking". Otherwise diffDay ≤ 0 gives "conduct" and diffDay > 0 gives "countdown".
     * For example, diffDay 3 while not marking gives "countdown", and diffDay 0 gives "conduct".
     */
    private String speed(StudyNewPassionBean.UnpublishedProjectBean unpublishedProject) {
        if (CheckUtils.isNull(unpublishedProject) || CheckUtils.isEmpty(unpublishedProject.getProjectId())) {
            return "notexam";//项目未考试
        } else if (unpublishedProject.isMarking()) {
            return "marking";//项目已考试，阅卷中
        } else if (unpublishedProject.getDiffDay() <= 0 && !unpublishedProject.isMarking()) {
            return "conduct";//项目已考试，考试进行中
        }
        return "countdown";//还未考试，距离考试还有(diffDay)天
    }


    private void showDialog() {
        GoodIntroDialogFragment dialog = GoodIntroDialogFragment.newInstance();
        dialog.show(getSupportFragmentManager(), GoodIntroDialogFragment.class.getName());
    }

    private RequestHandler mHandler = new RequestHandler(this);
    /**
     * A static handler that holds the activity only through a weak reference, so queued replies do
     * not keep a finished activity alive.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<StudyPassionActivity> atyInstance;

        public RequestHandler(StudyPassionActivity atyInstance) {
            this.atyInstance = new WeakReference<>(atyInstance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            StudyPassionActivity activity = atyInstance.get();
            // A cleared reference or a finishing activity drops the message before any view is
            // touched.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            int code = msg.arg1;
            // Loading is hidden for every reply that gets this far, failures and empty results
            // included, before msg.what is checked.
            activity.hideLoading();
            // Only messages with what == 0 have their obj read as a result string; any other
            // message just ends loading.
            if (msg.what == 0) {
                final String results = msg.obj.toString();
                if (CheckUtils.isEmpty(results)) {
                    return;
                }
                switch (code) {

                    case 1019: //解析item数据
                        // The whole screen state is rebuilt from this bean on each reply, and
                        // mStudyPassionBean is replaced before parseResultsData reads it.
                        activity.mStudyPassionBean = JSON.parseObject(results, StudyNewPassionBean.class);
                        activity.parseResultsData();
                        break;
                    case 1121:
                        activity.fillBanner(JSON.parseObject(results, MainBannerBean.class));
                        break;
                    case 1008:

                        activity.answerSheetSubject(results);
                        break;
                }
            }
        }
    }
}
