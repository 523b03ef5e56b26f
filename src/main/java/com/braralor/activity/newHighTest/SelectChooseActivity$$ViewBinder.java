/*
 * Wires SelectChooseActivity's twelve view fields to its layout. bind resolves each id from source
 * and casts it into the target field. The back button, the query button and the five picker fields
 * (year, region, degree type, preferred subject, optional subject) also get a debouncing click
 * listener that forwards to target.onViewClicked, which switches on the view id. The title text,
 * the top bar, both subject labels and the background frame are bound without listeners. unbind
 * clears all twelve fields.
 */
package com.braralor.activity.newHighTest;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class SelectChooseActivity$$ViewBinder<T extends SelectChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with its description string if the id is missing, so the layout
    // must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // All seven listeners forward to the same onViewClicked. Debouncing ignores a click that
    // arrives while an earlier click's dispatch is still running.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_project_top, "field 'chooseProjectTop'");
    target.chooseProjectTop = finder.castView(view, R.id.choose_project_top, "field 'chooseProjectTop'");
    view = finder.findRequiredView(source, R.id.tv_query, "field 'tvQuery' and method 'onViewClicked'");
    target.tvQuery = finder.castView(view, R.id.tv_query, "field 'tvQuery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_region, "field 'tvRegion' and method 'onViewClicked'");
    target.tvRegion = finder.castView(view, R.id.tv_region, "field 'tvRegion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_degree_type, "field 'tvDegreeType' and method 'onViewClicked'");
    target.tvDegreeType = finder.castView(view, R.id.tv_degree_type, "field 'tvDegreeType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The subject labels get no listener; they are bound so SelectChooseActivity.init can hide
    // them together with their pickers.
    view = finder.findRequiredView(source, R.id.tv_subjects_preferred_titele, "field 'tvSubjectsPreferredTitele'");
    target.tvSubjectsPreferredTitele = finder.castView(view, R.id.tv_subjects_preferred_titele, "field 'tvSubjectsPreferredTitele'");
    view = finder.findRequiredView(source, R.id.tv_subjects_preferred, "field 'tvSubjectsPreferred' and method 'onViewClicked'");
    target.tvSubjectsPreferred = finder.castView(view, R.id.tv_subjects_preferred, "field 'tvSubjectsPreferred'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_subjects_optional_title, "field 'tvSubjectsOptionalTitle'");
    target.tvSubjectsOptionalTitle = finder.castView(view, R.id.tv_subjects_optional_title, "field 'tvSubjectsOptionalTitle'");
    view = finder.findRequiredView(source, R.id.tv_subjects_optional, "field 'tvSubjectsOptional' and method 'onViewClicked'");
    target.tvSubjectsOptional = finder.castView(view, R.id.tv_subjects_optional, "field 'tvSubjectsOptional'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The background frame is bound so init can swap its drawable when the subject pickers are
    // hidden.
    view = finder.findRequiredView(source, R.id.fl_select_choose_bg, "field 'flSelectChooseBg'");
    target.flSelectChooseBg = finder.castView(view, R.id.fl_select_choose_bg, "field 'flSelectChooseBg'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the click listeners attached in bind stay on the
    // views.
    target.textTitleName = null;
    target.imbtnBack = null;
    target.chooseProjectTop = null;
    target.tvQuery = null;
    target.tvYear = null;
    target.tvRegion = null;
    target.tvDegreeType = null;
    target.tvSubjectsPreferredTitele = null;
    target.tvSubjectsPreferred = null;
    target.tvSubjectsOptionalTitle = null;
    target.tvSubjectsOptional = null;
    target.flSelectChooseBg = null;
  }
}
