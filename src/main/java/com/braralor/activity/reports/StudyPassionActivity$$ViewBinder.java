/*
 * Connects StudyPassionActivity's view fields and click handling to its inflated layout through
 * ButterKnife. bind goes through the layout IDs in a fixed order. For each ID it finds the view in
 * the source with the Finder, casts it to the type of the matching target field, and stores it on
 * the target. For the IDs whose description also names 'onViewClicked', it attaches a
 * DebouncingOnClickListener that passes the clicked view to target.onViewClicked. unbind later
 * sets every field that bind assigned back to null, so the two methods must stay in step whenever
 * the activity gains, renames or drops a bound field.
 */
package com.braralor.activity.reports;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class StudyPassionActivity$$ViewBinder<T extends com.braralor.activity.reports.StudyPassionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once the content view exists; StudyPassionActivity calls ButterKnife.bind(this) right
   * after setContentView, so source is the activity itself. Every lookup is required. If an ID is
   * missing from the inflated layout, the Finder fails with the description string, and fields
   * later in the sequence are left unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One slot is reused for every clickable view, so each listener is attached to the view found
    // just before it. The lookup, the field store and setOnClickListener must stay together in
    // that order.
    View view;
    // The description names both the field and the handler. It only appears in the error text when
    // the ID cannot be found or cast.
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    // castView converts the found View to the field's declared type (ImageView here). If the
    // layout widget and the field type do not match, binding fails with the description instead of
    // failing at a later use.
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier click
    // from any such listener is still pending. Because of this, a quick double tap cannot open two
    // screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share one handler, and onViewClicked tells them apart with
        // view.getId(), so p0 must be the clicked view itself.
        target.onViewClicked(p0);
      }
    });
    // tvTitle gets the same forwarding listener. onViewClicked's switch has no case for
    // R.id.tv_title, so a tap on it matches nothing there.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_chang_project opens the project chooser for a result. A chosen project makes the activity
    // send the score request again.
    view = finder.findRequiredView(source, R.id.tv_chang_project, "field 'tvChangProject' and method 'onViewClicked'");
    target.tvChangProject = finder.castView(view, R.id.tv_chang_project, "field 'tvChangProject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler are bound in a single expression (find, cast, store), and no
    // listener is attached.
    target.layoutOne = finder.castView(finder.findRequiredView(source, R.id.layout_one, "field 'layoutOne'"), R.id.layout_one, "field 'layoutOne'");
    target.dayLayout1 = finder.castView(finder.findRequiredView(source, R.id.day_layout_1, "field 'dayLayout1'"), R.id.day_layout_1, "field 'dayLayout1'");
    target.dayLayout2 = finder.castView(finder.findRequiredView(source, R.id.day_layout_2, "field 'dayLayout2'"), R.id.day_layout_2, "field 'dayLayout2'");
    // Plain View fields skip castView, because the found View already has the field's type.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.layoutTwo = finder.castView(finder.findRequiredView(source, R.id.layout_two, "field 'layoutTwo'"), R.id.layout_two, "field 'layoutTwo'");
    target.imBanner = finder.castView(finder.findRequiredView(source, R.id.im_banner, "field 'imBanner'"), R.id.im_banner, "field 'imBanner'");
    target.layoutThree = finder.castView(finder.findRequiredView(source, R.id.layout_three, "field 'layoutThree'"), R.id.layout_three, "field 'layoutThree'");
    target.lase28 = finder.findRequiredView(source, R.id.lase_28, "field 'lase28'");
    target.tvLastProject = finder.castView(finder.findRequiredView(source, R.id.tv_last_project, "field 'tvLastProject'"), R.id.tv_last_project, "field 'tvLastProject'");
    // tvUnscramble is declared as an ImageView in the activity. castView follows the declared
    // type, not the prefix of the name, and a click opens the UnscrambleDialog.
    view = finder.findRequiredView(source, R.id.tv_unscramble, "field 'tvUnscramble' and method 'onViewClicked'");
    target.tvUnscramble = finder.castView(view, R.id.tv_unscramble, "field 'tvUnscramble'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout_last_project, tv_last_project_time and layout_last_score all land in one case of
    // onViewClicked. That case switches to the published-report layout only while isFirst is still
    // true.
    view = finder.findRequiredView(source, R.id.layout_last_project, "field 'layoutLastProject' and method 'onViewClicked'");
    target.layoutLastProject = finder.castView(view, R.id.layout_last_project, "field 'layoutLastProject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_last_project_time, "field 'tvLastProjectTime' and method 'onViewClicked'");
    target.tvLastProjectTime = finder.castView(view, R.id.tv_last_project_time, "field 'tvLastProjectTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imLastProjectLine = finder.findRequiredView(source, R.id.im_last_project_line, "field 'imLastProjectLine'");
    target.tvProjectScore = finder.castView(finder.findRequiredView(source, R.id.tv_project_score, "field 'tvProjectScore'"), R.id.tv_project_score, "field 'tvProjectScore'");
    target.tvProjectFullScore2 = finder.castView(finder.findRequiredView(source, R.id.tv_project_full_score2, "field 'tvProjectFullScore2'"), R.id.tv_project_full_score2, "field 'tvProjectFullScore2'");
    target.tvProjectFullScoreBottom = finder.castView(finder.findRequiredView(source, R.id.tv_project_full_score_bottom, "field 'tvProjectFullScoreBottom'"), R.id.tv_project_full_score_bottom, "field 'tvProjectFullScoreBottom'");
    target.rightLayoutProjectScore = finder.castView(finder.findRequiredView(source, R.id.right_layout_project_score, "field 'rightLayoutProjectScore'"), R.id.right_layout_project_score, "field 'rightLayoutProjectScore'");
    target.tvProjectStudentWeightingScore = finder.castView(finder.findRequiredView(source, R.id.tv_projectStudent_weighting_score, "field 'tvProjectStudentWeightingScore'"), R.id.tv_projectStudent_weighting_score, "field 'tvProjectStudentWeightingScore'");
    target.tvProjectFullScore1 = finder.castView(finder.findRequiredView(source, R.id.tv_project_full_score1, "field 'tvProjectFullScore1'"), R.id.tv_project_full_score1, "field 'tvProjectFullScore1'");
    target.leftLayoutElectiveAnalyze = finder.castView(finder.findRequiredView(source, R.id.left_layout_elective_analyze, "field 'leftLayoutElectiveAnalyze'"), R.id.left_layout_elective_analyze, "field 'leftLayoutElectiveAnalyze'");
    view = finder.findRequiredView(source, R.id.layout_last_score, "field 'layoutLastScore' and method 'onViewClicked'");
    target.layoutLastScore = finder.castView(view, R.id.layout_last_score, "field 'layoutLastScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView must be stored here before the activity's init attaches its adapter,
    // two-column grid and dividers to this field.
    target.lastRecyclerView = finder.castView(finder.findRequiredView(source, R.id.last_recyclerView, "field 'lastRecyclerView'"), R.id.last_recyclerView, "field 'lastRecyclerView'");
    // tv_look_overall_analyze opens ReportsActivity, but only once projectId and the parsed report
    // data with a last-published project id are present.
    view = finder.findRequiredView(source, R.id.tv_look_overall_analyze, "field 'tvLookOverallAnalyze' and method 'onViewClicked'");
    target.tvLookOverallAnalyze = finder.castView(view, R.id.tv_look_overall_analyze, "field 'tvLookOverallAnalyze'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutLastProject1 = finder.findRequiredView(source, R.id.layout_last_project1, "field 'layoutLastProject1'");
    target.layoutLastProject2 = finder.findRequiredView(source, R.id.layout_last_project2, "field 'layoutLastProject2'");
    target.hiteLine = finder.findRequiredView(source, R.id.hite_line, "field 'hiteLine'");
    target.imBanner2 = finder.castView(finder.findRequiredView(source, R.id.im_banner2, "field 'imBanner2'"), R.id.im_banner2, "field 'imBanner2'");
    target.lyBigState = finder.castView(finder.findRequiredView(source, R.id.ly_big_state, "field 'lyBigState'"), R.id.ly_big_state, "field 'lyBigState'");
    target.tvCountdownProjectName = finder.castView(finder.findRequiredView(source, R.id.tv_countdown_project_name, "field 'tvCountdownProjectName'"), R.id.tv_countdown_project_name, "field 'tvCountdownProjectName'");
    target.tvCountdownDiffDay = finder.castView(finder.findRequiredView(source, R.id.tv_countdown_diff_day, "field 'tvCountdownDiffDay'"), R.id.tv_countdown_diff_day, "field 'tvCountdownDiffDay'");
    target.tvCountdownExamStartDate = finder.castView(finder.findRequiredView(source, R.id.tv_countdown_examStartDate, "field 'tvCountdownExamStartDate'"), R.id.tv_countdown_examStartDate, "field 'tvCountdownExamStartDate'");
    // The activity switches this MultipleStatusView between its empty and content states while
    // filling in the last published project.
    target.lastStatusView = finder.castView(finder.findRequiredView(source, R.id.last_status_view, "field 'lastStatusView'"), R.id.last_status_view, "field 'lastStatusView'");
    // Like tvTitle, tvImageState has no matching case in onViewClicked. The field carries the
    // exam-state text and the icon above it.
    view = finder.findRequiredView(source, R.id.tv_image_state, "field 'tvImageState' and method 'onViewClicked'");
    target.tvImageState = finder.castView(view, R.id.tv_image_state, "field 'tvImageState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_check_answers starts DetailsAnswerActivity only when the unpublished project has an id;
    // otherwise its case returns.
    view = finder.findRequiredView(source, R.id.tv_check_answers, "field 'tvCheckAnswers' and method 'onViewClicked'");
    target.tvCheckAnswers = finder.castView(view, R.id.tv_check_answers, "field 'tvCheckAnswers'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMarkingProjectName = finder.castView(finder.findRequiredView(source, R.id.tv_marking_project_name, "field 'tvMarkingProjectName'"), R.id.tv_marking_project_name, "field 'tvMarkingProjectName'");
    target.tvMarkingProjectExamStartDate = finder.castView(finder.findRequiredView(source, R.id.tv_marking_project_exam_start_date, "field 'tvMarkingProjectExamStartDate'"), R.id.tv_marking_project_exam_start_date, "field 'tvMarkingProjectExamStartDate'");
    target.tvPublishRedBg = finder.castView(finder.findRequiredView(source, R.id.tv_publish_red_bg, "field 'tvPublishRedBg'"), R.id.tv_publish_red_bg, "field 'tvPublishRedBg'");
    target.studyPassionCount = finder.castView(finder.findRequiredView(source, R.id.study_passion_count, "field 'studyPassionCount'"), R.id.study_passion_count, "field 'studyPassionCount'");
    target.tvMarkingProjectHite = finder.castView(finder.findRequiredView(source, R.id.tv_marking_project_hite, "field 'tvMarkingProjectHite'"), R.id.tv_marking_project_hite, "field 'tvMarkingProjectHite'");
    target.lyMarkingProject = finder.castView(finder.findRequiredView(source, R.id.ly_marking_project, "field 'lyMarkingProject'"), R.id.ly_marking_project, "field 'lyMarkingProject'");
    target.layoutLastScoreLine1 = finder.findRequiredView(source, R.id.layout_last_score_line1, "field 'layoutLastScoreLine1'");
    // tv_answer opens ExamImageDisplayActivity for projectId, after the activity's empty-projectId
    // check.
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_analysis opens ExamDetailPagerActivity with projectId and projectName, behind the same
    // empty-projectId check.
    view = finder.findRequiredView(source, R.id.tv_analysis, "field 'tvAnalysis' and method 'onViewClicked'");
    target.tvAnalysis = finder.castView(view, R.id.tv_analysis, "field 'tvAnalysis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_error opens ErrorBigDataActivity, also gated on a non-empty projectId.
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = finder.castView(view, R.id.tv_error, "field 'tvError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_promote opens PrictiseTaskActivity without any project check.
    view = finder.findRequiredView(source, R.id.tv_promote, "field 'tvPromote' and method 'onViewClicked'");
    target.tvPromote = finder.castView(view, R.id.tv_promote, "field 'tvPromote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyAttentionItems = finder.castView(finder.findRequiredView(source, R.id.ly_attention_items, "field 'lyAttentionItems'"), R.id.ly_attention_items, "field 'lyAttentionItems'");
    target.tvNull = finder.castView(finder.findRequiredView(source, R.id.tv_null, "field 'tvNull'"), R.id.tv_null, "field 'tvNull'");
    target.lyTvNull = finder.castView(finder.findRequiredView(source, R.id.ly_tv_null, "field 'lyTvNull'"), R.id.ly_tv_null, "field 'lyTvNull'");
    target.lasetLine = finder.findRequiredView(source, R.id.laset_line, "field 'lasetLine'");
    target.lyLasetHuan = finder.castView(finder.findRequiredView(source, R.id.ly_laset_huan, "field 'lyLasetHuan'"), R.id.ly_laset_huan, "field 'lyLasetHuan'");
    // This is the last lookup. The activity's onCreate relies on all fields being set, since it
    // reads lyTvNull's layout params right after binding.
    target.nestedScrollView = finder.castView(finder.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'"), R.id.nested_scroll_view, "field 'nestedScrollView'");
  }

  /**
   * Reverses bind for the field side only: the listeners stay attached to the views, and the
   * activity simply stops holding references to them. Any activity code that touches a bound field
   * after this point gets a NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.imBack = null;
    target.tvTitle = null;
    target.tvChangProject = null;
    target.layoutOne = null;
    target.dayLayout1 = null;
    target.dayLayout2 = null;
    target.line = null;
    target.layoutTwo = null;
    target.imBanner = null;
    target.layoutThree = null;
    target.lase28 = null;
    target.tvLastProject = null;
    target.tvUnscramble = null;
    target.layoutLastProject = null;
    target.tvLastProjectTime = null;
    target.imLastProjectLine = null;
    target.tvProjectScore = null;
    target.tvProjectFullScore2 = null;
    target.tvProjectFullScoreBottom = null;
    target.rightLayoutProjectScore = null;
    target.tvProjectStudentWeightingScore = null;
    target.tvProjectFullScore1 = null;
    target.leftLayoutElectiveAnalyze = null;
    target.layoutLastScore = null;
    target.lastRecyclerView = null;
    target.tvLookOverallAnalyze = null;
    target.layoutLastProject1 = null;
    target.layoutLastProject2 = null;
    target.hiteLine = null;
    target.imBanner2 = null;
    target.lyBigState = null;
    target.tvCountdownProjectName = null;
    target.tvCountdownDiffDay = null;
    target.tvCountdownExamStartDate = null;
    target.lastStatusView = null;
    target.tvImageState = null;
    target.tvCheckAnswers = null;
    target.tvMarkingProjectName = null;
    target.tvMarkingProjectExamStartDate = null;
    target.tvPublishRedBg = null;
    target.studyPassionCount = null;
    target.tvMarkingProjectHite = null;
    target.lyMarkingProject = null;
    target.layoutLastScoreLine1 = null;
    target.tvAnswer = null;
    target.tvAnalysis = null;
    target.tvError = null;
    target.tvPromote = null;
    target.lyAttentionItems = null;
    target.tvNull = null;
    target.lyTvNull = null;
    target.lasetLine = null;
    target.lyLasetHuan = null;
    target.nestedScrollView = null;
  }
}
