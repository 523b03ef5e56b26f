/*
 * Attaches the views of the study screen's layout to the fields of StudyPassionActivity and wires
 * its clickable views to the activity's single onViewClicked handler. bind runs once per inflated
 * layout: each view is looked up by resource ID, cast to the field's declared type and stored on
 * the target, and a debouncing click listener is set on it where needed. unbind later clears every
 * field that bind assigned, so the activity drops its references to views. The quoted description
 * strings only name the field or method in error messages; they have no effect on a successful
 * bind.
 */
package com.braralor.ui.home.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.rollviewpager.RollPagerView;
import com.braralor.R;
import com.braralor.widget.MultipleStatusView;

public class StudyPassionActivity$$ViewBinder<T extends StudyPassionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up, in a fixed order, every view the activity needs from source through the finder.
   * findRequiredView throws if an ID is absent from the inflated layout, so a layout variant
   * missing any one of these IDs stops the activity while binding, not later on a null field.
   * castView throws if the found view is not assignable to the field's type, for example if
   * day_layout_1 were changed to a FrameLayout while the field stays a LinearLayout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView takes the ID and description again only to build its error message if the cast
    // fails; the ID must match the one used in the lookup.
    target.dayLayout1 = finder.castView((View) finder.findRequiredView(source, R.id.day_layout_1, "field 'dayLayout1'"), R.id.day_layout_1, "field 'dayLayout1'");
    target.dayLayout2 = finder.castView((View) finder.findRequiredView(source, R.id.day_layout_2, "field 'dayLayout2'"), R.id.day_layout_2, "field 'dayLayout2'");
    // A single local holds each view that needs both a field and a click listener, so the same
    // instance is cast into the field and then given the listener.
    View view;
    // The description names both the field and onViewClicked, so a missing ID reports both
    // bindings in the exception.
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // released, so a fast double tap reaches onViewClicked once. Every listener in this method
    // forwards the clicked view, and onViewClicked tells the views apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imBanner = finder.castView((View) finder.findRequiredView(source, R.id.im_banner, "field 'imBanner'"), R.id.im_banner, "field 'imBanner'");
    target.imBanner2 = finder.castView((View) finder.findRequiredView(source, R.id.im_banner2, "field 'imBanner2'"), R.id.im_banner2, "field 'imBanner2'");
    // The field is declared as a plain View, so the found view is stored without a castView step.
    target.imLastProjectLine = finder.findRequiredView(source, R.id.im_last_project_line, "field 'imLastProjectLine'");
    target.imageLookOveraFinish = finder.castView((View) finder.findRequiredView(source, R.id.image_look_overa_finish, "field 'imageLookOveraFinish'"), R.id.image_look_overa_finish, "field 'imageLookOveraFinish'");
    view = finder.findRequiredView(source, R.id.image_look_overall, "field 'imageLookOverall' and method 'onViewClicked'");
    target.imageLookOverall = finder.castView(view, R.id.image_look_overall, "field 'imageLookOverall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lastRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.last_recyclerView, "field 'lastRecyclerView'"), R.id.last_recyclerView, "field 'lastRecyclerView'");
    target.lastStatusView = finder.castView((View) finder.findRequiredView(source, R.id.last_status_view, "field 'lastStatusView'"), R.id.last_status_view, "field 'lastStatusView'");
    view = finder.findRequiredView(source, R.id.layout_last_project, "field 'layoutLastProject' and method 'onViewClicked'");
    target.layoutLastProject = finder.castView(view, R.id.layout_last_project, "field 'layoutLastProject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutLastProject1 = finder.castView((View) finder.findRequiredView(source, R.id.layout_last_project1, "field 'layoutLastProject1'"), R.id.layout_last_project1, "field 'layoutLastProject1'");
    target.layoutLastProject2 = finder.castView((View) finder.findRequiredView(source, R.id.layout_last_project2, "field 'layoutLastProject2'"), R.id.layout_last_project2, "field 'layoutLastProject2'");
    view = finder.findRequiredView(source, R.id.layout_last_score, "field 'layoutLastScore' and method 'onViewClicked'");
    target.layoutLastScore = finder.castView(view, R.id.layout_last_score, "field 'layoutLastScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutOne = finder.castView((View) finder.findRequiredView(source, R.id.layout_one, "field 'layoutOne'"), R.id.layout_one, "field 'layoutOne'");
    target.layoutTwo = finder.castView((View) finder.findRequiredView(source, R.id.layout_two, "field 'layoutTwo'"), R.id.layout_two, "field 'layoutTwo'");
    target.leftLayoutElectiveAnalyze = finder.castView((View) finder.findRequiredView(source, R.id.left_layout_elective_analyze, "field 'leftLayoutElectiveAnalyze'"), R.id.left_layout_elective_analyze, "field 'leftLayoutElectiveAnalyze'");
    // Stored uncast for the same reason: the field type is View.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.lyAttentionItems = finder.castView((View) finder.findRequiredView(source, R.id.ly_attention_items, "field 'lyAttentionItems'"), R.id.ly_attention_items, "field 'lyAttentionItems'");
    target.lyBigState = finder.castView((View) finder.findRequiredView(source, R.id.ly_big_state, "field 'lyBigState'"), R.id.ly_big_state, "field 'lyBigState'");
    target.lyBottomReport = finder.castView((View) finder.findRequiredView(source, R.id.ly_bottom_report, "field 'lyBottomReport'"), R.id.ly_bottom_report, "field 'lyBottomReport'");
    target.lyMarkingProject = finder.castView((View) finder.findRequiredView(source, R.id.ly_marking_project, "field 'lyMarkingProject'"), R.id.ly_marking_project, "field 'lyMarkingProject'");
    target.lyStudyMajor = finder.castView((View) finder.findRequiredView(source, R.id.ly_study_major, "field 'lyStudyMajor'"), R.id.ly_study_major, "field 'lyStudyMajor'");
    target.lyTvNull = finder.castView((View) finder.findRequiredView(source, R.id.ly_tv_null, "field 'lyTvNull'"), R.id.ly_tv_null, "field 'lyTvNull'");
    target.mlyLoolAnswer1 = finder.castView((View) finder.findRequiredView(source, R.id.ly_lool_answer1, "field 'mlyLoolAnswer1'"), R.id.ly_lool_answer1, "field 'mlyLoolAnswer1'");
    target.nestedScrollView = finder.castView((View) finder.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'"), R.id.nested_scroll_view, "field 'nestedScrollView'");
    target.rightLayoutProjectScore = finder.castView((View) finder.findRequiredView(source, R.id.right_layout_project_score, "field 'rightLayoutProjectScore'"), R.id.right_layout_project_score, "field 'rightLayoutProjectScore'");
    target.studyPassionCount = finder.castView((View) finder.findRequiredView(source, R.id.study_passion_count, "field 'studyPassionCount'"), R.id.study_passion_count, "field 'studyPassionCount'");
    view = finder.findRequiredView(source, R.id.tv_analysis, "field 'tvAnalysis' and method 'onViewClicked'");
    target.tvAnalysis = finder.castView(view, R.id.tv_analysis, "field 'tvAnalysis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_answer1, "field 'tvAnswer1' and method 'onViewClicked'");
    target.tvAnswer1 = finder.castView(view, R.id.tv_answer1, "field 'tvAnswer1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBug = finder.castView((View) finder.findRequiredView(source, R.id.tv_bug, "field 'tvBug'"), R.id.tv_bug, "field 'tvBug'");
    view = finder.findRequiredView(source, R.id.tv_chang_project, "field 'tvChangProject' and method 'onViewClicked'");
    target.tvChangProject = finder.castView(view, R.id.tv_chang_project, "field 'tvChangProject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountdownDiffDay = finder.castView((View) finder.findRequiredView(source, R.id.tv_countdown_diff_day, "field 'tvCountdownDiffDay'"), R.id.tv_countdown_diff_day, "field 'tvCountdownDiffDay'");
    target.tvCountdownExamStartDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_countdown_examStartDate, "field 'tvCountdownExamStartDate'"), R.id.tv_countdown_examStartDate, "field 'tvCountdownExamStartDate'");
    target.tvCountdownProjectName = finder.castView((View) finder.findRequiredView(source, R.id.tv_countdown_project_name, "field 'tvCountdownProjectName'"), R.id.tv_countdown_project_name, "field 'tvCountdownProjectName'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = finder.castView(view, R.id.tv_error, "field 'tvError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_image_state, "field 'tvImageState' and method 'onViewClicked'");
    target.tvImageState = finder.castView(view, R.id.tv_image_state, "field 'tvImageState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLasetThree = finder.castView((View) finder.findRequiredView(source, R.id.tv_laset_three, "field 'tvLasetThree'"), R.id.tv_laset_three, "field 'tvLasetThree'");
    target.tvLastProject = finder.castView((View) finder.findRequiredView(source, R.id.tv_last_project, "field 'tvLastProject'"), R.id.tv_last_project, "field 'tvLastProject'");
    view = finder.findRequiredView(source, R.id.tv_last_project_time, "field 'tvLastProjectTime' and method 'onViewClicked'");
    target.tvLastProjectTime = finder.castView(view, R.id.tv_last_project_time, "field 'tvLastProjectTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_look_overall, "field 'tvLookOverall' and method 'onViewClicked'");
    target.tvLookOverall = finder.castView(view, R.id.tv_look_overall, "field 'tvLookOverall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_look_overall_analyze, "field 'tvLookOverallAnalyze' and method 'onViewClicked'");
    target.tvLookOverallAnalyze = finder.castView(view, R.id.tv_look_overall_analyze, "field 'tvLookOverallAnalyze'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMarkingProjectExamStartDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_marking_project_exam_start_date, "field 'tvMarkingProjectExamStartDate'"), R.id.tv_marking_project_exam_start_date, "field 'tvMarkingProjectExamStartDate'");
    target.tvMarkingProjectName = finder.castView((View) finder.findRequiredView(source, R.id.tv_marking_project_name, "field 'tvMarkingProjectName'"), R.id.tv_marking_project_name, "field 'tvMarkingProjectName'");
    target.tvNoauth = finder.castView((View) finder.findRequiredView(source, R.id.tv_noauth, "field 'tvNoauth'"), R.id.tv_noauth, "field 'tvNoauth'");
    target.tvNoauth1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_noauth1, "field 'tvNoauth1'"), R.id.tv_noauth1, "field 'tvNoauth1'");
    view = finder.findRequiredView(source, R.id.tv_answer2, "field 'tvAnswer2' and method 'onViewClicked'");
    target.tvAnswer2 = finder.castView(view, R.id.tv_answer2, "field 'tvAnswer2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNull = finder.castView((View) finder.findRequiredView(source, R.id.tv_null, "field 'tvNull'"), R.id.tv_null, "field 'tvNull'");
    target.tvProjectFullScore1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_project_full_score1, "field 'tvProjectFullScore1'"), R.id.tv_project_full_score1, "field 'tvProjectFullScore1'");
    target.tvProjectFullScore2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_project_full_score2, "field 'tvProjectFullScore2'"), R.id.tv_project_full_score2, "field 'tvProjectFullScore2'");
    target.tvProjectFullScoreBottom = finder.castView((View) finder.findRequiredView(source, R.id.tv_project_full_score_bottom, "field 'tvProjectFullScoreBottom'"), R.id.tv_project_full_score_bottom, "field 'tvProjectFullScoreBottom'");
    target.tvProjectScore = finder.castView((View) finder.findRequiredView(source, R.id.tv_project_score, "field 'tvProjectScore'"), R.id.tv_project_score, "field 'tvProjectScore'");
    target.tvProjectStudentWeightingScore = finder.castView((View) finder.findRequiredView(source, R.id.tv_projectStudent_weighting_score, "field 'tvProjectStudentWeightingScore'"), R.id.tv_projectStudent_weighting_score, "field 'tvProjectStudentWeightingScore'");
    view = finder.findRequiredView(source, R.id.tv_promote, "field 'tvPromote' and method 'onViewClicked'");
    target.tvPromote = finder.castView(view, R.id.tv_promote, "field 'tvPromote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_promote1, "field 'tvPromote1' and method 'onViewClicked'");
    target.tvPromote1 = finder.castView(view, R.id.tv_promote1, "field 'tvPromote1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unscramble, "field 'tvUnscramble' and method 'onViewClicked'");
    target.tvUnscramble = finder.castView(view, R.id.tv_unscramble, "field 'tvUnscramble'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewAnswer and layoutFour are plain View fields and skip the cast; layoutFour is the
    // alternate layout that fillUi shows when the score panel is hidden.
    target.viewAnswer = finder.findRequiredView(source, R.id.view_answer, "field 'viewAnswer'");
    target.layoutFour = finder.findRequiredView(source, R.id.layout_four, "field 'layoutFour'");
    target.tvMarkingProjectName1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_marking_project_name1, "field 'tvMarkingProjectName1'"), R.id.tv_marking_project_name1, "field 'tvMarkingProjectName1'");
    target.tvMarkingProjecDate1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_marking_project_exam_start_date1, "field 'tvMarkingProjecDate1'"), R.id.tv_marking_project_exam_start_date1, "field 'tvMarkingProjecDate1'");
    view = finder.findRequiredView(source, R.id.tv_analysis2, "field 'tvAnalysis2' and method 'onViewClicked'");
    // The field is a plain View, so the lookup result is stored directly; the listener still
    // routes tv_analysis2 clicks to onViewClicked, which treats it like tv_analysis.
    target.tvAnalysis2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_error2, "field 'tvError2' and method 'onViewClicked'");
    // Stored uncast like tvAnalysis2; onViewClicked handles tv_error2 the same way as tv_error.
    target.tvError2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_promote2, "field 'tvPromote2' and method 'onViewClicked'");
    // Stored uncast; onViewClicked handles tv_promote2 the same way as tv_promote and tv_promote1.
    target.tvPromote2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.im_banner3, "field 'imBanner3' and method 'onViewClicked'");
    // imBanner3 and imBanner4 are cast to ImageView, because setBannerHeight and Glide operate on
    // them as image views.
    target.imBanner3 = finder.castView(view, R.id.im_banner3, "field 'imBanner3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.im_banner4, "field 'imBanner4' and method 'onViewClicked'");
    target.imBanner4 = finder.castView(view, R.id.im_banner4, "field 'imBanner4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_study_major gets a click listener but no field, so the activity never refers to it
    // directly and unbind has nothing to clear for it. The view must still exist in the layout, or
    // the lookup throws.
    view = finder.findRequiredView(source, R.id.img_study_major, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets each field assigned in bind back to null so the activity no longer holds the view
   * hierarchy. It does not remove the click listeners; they stay on the views, still pointing at
   * target. Any field added to bind must be added here as well, or it keeps its view after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.dayLayout1 = null;
    target.dayLayout2 = null;
    target.imBack = null;
    target.imBanner = null;
    target.imBanner2 = null;
    target.imLastProjectLine = null;
    target.imageLookOveraFinish = null;
    target.imageLookOverall = null;
    target.lastRecyclerView = null;
    target.lastStatusView = null;
    target.layoutLastProject = null;
    target.layoutLastProject1 = null;
    target.layoutLastProject2 = null;
    target.layoutLastScore = null;
    target.layoutOne = null;
    target.layoutTwo = null;
    target.leftLayoutElectiveAnalyze = null;
    target.line = null;
    target.lyAttentionItems = null;
    target.lyBigState = null;
    target.lyBottomReport = null;
    target.lyMarkingProject = null;
    target.lyStudyMajor = null;
    target.lyTvNull = null;
    target.mlyLoolAnswer1 = null;
    target.nestedScrollView = null;
    target.rightLayoutProjectScore = null;
    target.studyPassionCount = null;
    target.tvAnalysis = null;
    target.tvAnswer = null;
    target.tvAnswer1 = null;
    target.tvBug = null;
    target.tvChangProject = null;
    target.tvCountdownDiffDay = null;
    target.tvCountdownExamStartDate = null;
    target.tvCountdownProjectName = null;
    target.tvError = null;
    target.tvImageState = null;
    target.tvLasetThree = null;
    target.tvLastProject = null;
    target.tvLastProjectTime = null;
    target.tvLookOverall = null;
    target.tvLookOverallAnalyze = null;
    target.tvMarkingProjectExamStartDate = null;
    target.tvMarkingProjectName = null;
    target.tvNoauth = null;
    target.tvNoauth1 = null;
    target.tvAnswer2 = null;
    target.tvNull = null;
    target.tvProjectFullScore1 = null;
    target.tvProjectFullScore2 = null;
    target.tvProjectFullScoreBottom = null;
    target.tvProjectScore = null;
    target.tvProjectStudentWeightingScore = null;
    target.tvPromote = null;
    target.tvPromote1 = null;
    target.tvTitle = null;
    target.tvUnscramble = null;
    target.viewAnswer = null;
    target.layoutFour = null;
    target.tvMarkingProjectName1 = null;
    target.tvMarkingProjecDate1 = null;
    target.tvAnalysis2 = null;
    target.tvError2 = null;
    target.tvPromote2 = null;
    target.imBanner3 = null;
    target.imBanner4 = null;
  }
}
