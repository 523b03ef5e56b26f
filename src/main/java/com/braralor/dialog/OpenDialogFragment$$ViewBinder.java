/*
 * Binds the dialog fragment's nineteen view fields to views looked up by id in the inflated
 * layout, and clears them again on unbind. bind fetches each required view, casts it to the
 * field's declared type and stores it on the target. The open text and the close image also get
 * click handlers that both forward to the target's onViewClicked with the clicked view, so the
 * fragment tells them apart by id. unbind sets every one of those fields back to null, so the
 * fragment must not read them after its view is destroyed.
 */
package com.braralor.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

// Generated code from Butter Knife. Do not modify!
public class OpenDialogFragment$$ViewBinder<T extends OpenDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws if the layout lacks the id, so a renamed or
   * removed layout id fails here when the fragment binds rather than later as a null field. The
   * quoted description only feeds that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tv_project_score, "field 'tvProjectScore'");
    target.tvProjectScore = finder.castView(view, R.id.tv_project_score, "field 'tvProjectScore'");
    view = finder.findRequiredView(source, R.id.tv_fen, "field 'tvFen'");
    target.tvFen = finder.castView(view, R.id.tv_fen, "field 'tvFen'");
    view = finder.findRequiredView(source, R.id.tv_project_full_score_bottom, "field 'tvProjectFullScoreBottom'");
    target.tvProjectFullScoreBottom = finder.castView(view, R.id.tv_project_full_score_bottom, "field 'tvProjectFullScoreBottom'");
    // The line field is declared as a plain View, so it is stored directly without castView.
    view = finder.findRequiredView(source, R.id.laset_line, "field 'lasetLine'");
    target.lasetLine = view;
    view = finder.findRequiredView(source, R.id.tv_projectStudent_weighting_score, "field 'tvProjectStudentWeightingScore'");
    target.tvProjectStudentWeightingScore = finder.castView(view, R.id.tv_projectStudent_weighting_score, "field 'tvProjectStudentWeightingScore'");
    view = finder.findRequiredView(source, R.id.study_passion_bottom_total, "field 'studyPassionBottomTotal'");
    target.studyPassionBottomTotal = finder.castView(view, R.id.study_passion_bottom_total, "field 'studyPassionBottomTotal'");
    view = finder.findRequiredView(source, R.id.left_layout_elective_analyze, "field 'leftLayoutElectiveAnalyze'");
    target.leftLayoutElectiveAnalyze = finder.castView(view, R.id.left_layout_elective_analyze, "field 'leftLayoutElectiveAnalyze'");
    // The same view variable is reused for every lookup, so the click listener must be attached
    // before view is reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = finder.castView(view, R.id.tv_open, "field 'tvOpen'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // target is final so the anonymous listener can capture it; the clicked view is passed on
        // so the switch on its id in onViewClicked picks the branch.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.close_image, "field 'closeImage' and method 'onViewClicked'");
    target.closeImage = finder.castView(view, R.id.close_image, "field 'closeImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_classPosition, "field 'tvClassPosition'");
    target.tvClassPosition = finder.castView(view, R.id.tv_classPosition, "field 'tvClassPosition'");
    view = finder.findRequiredView(source, R.id.tv_schoolPosition, "field 'tvSchoolPosition'");
    target.tvSchoolPosition = finder.castView(view, R.id.tv_schoolPosition, "field 'tvSchoolPosition'");
    view = finder.findRequiredView(source, R.id.tv_provincePosition, "field 'tvProvincePosition'");
    target.tvProvincePosition = finder.castView(view, R.id.tv_provincePosition, "field 'tvProvincePosition'");
    view = finder.findRequiredView(source, R.id.tv_classRank, "field 'tvClassRank'");
    target.tvClassRank = finder.castView(view, R.id.tv_classRank, "field 'tvClassRank'");
    view = finder.findRequiredView(source, R.id.tv_schoolRank, "field 'tvSchoolRank'");
    target.tvSchoolRank = finder.castView(view, R.id.tv_schoolRank, "field 'tvSchoolRank'");
    view = finder.findRequiredView(source, R.id.tv_provinceRank, "field 'tvProvinceRank'");
    target.tvProvinceRank = finder.castView(view, R.id.tv_provinceRank, "field 'tvProvinceRank'");
    view = finder.findRequiredView(source, R.id.tv_provinceWeightingRank, "field 'tvProvinceWeightingRank'");
    target.tvProvinceWeightingRank = finder.castView(view, R.id.tv_provinceWeightingRank, "field 'tvProvinceWeightingRank'");
    view = finder.findRequiredView(source, R.id.ly_tv_weight_rank, "field 'lyTvWeightRank'");
    target.lyTvWeightRank = finder.castView(view, R.id.ly_tv_weight_rank, "field 'lyTvWeightRank'");
    view = finder.findRequiredView(source, R.id.ly_tv_rank, "field 'lyTvRank'");
    target.lyTvRank = finder.castView(view, R.id.ly_tv_rank, "field 'lyTvRank'");
  }

  /**
   * Runs when the fragment calls ButterKnife.unbind in onDestroyView. Every field set in bind is
   * nulled here, so a new binding needs a line in both methods.
   */
  @Override public void unbind(T target) {
    target.tvSubject = null;
    target.tvProjectScore = null;
    target.tvFen = null;
    target.tvProjectFullScoreBottom = null;
    target.lasetLine = null;
    target.tvProjectStudentWeightingScore = null;
    target.studyPassionBottomTotal = null;
    target.leftLayoutElectiveAnalyze = null;
    target.tvOpen = null;
    target.closeImage = null;
    target.tvClassPosition = null;
    target.tvSchoolPosition = null;
    target.tvProvincePosition = null;
    target.tvClassRank = null;
    target.tvSchoolRank = null;
    target.tvProvinceRank = null;
    target.tvProvinceWeightingRank = null;
    target.lyTvWeightRank = null;
    target.lyTvRank = null;
  }
}
