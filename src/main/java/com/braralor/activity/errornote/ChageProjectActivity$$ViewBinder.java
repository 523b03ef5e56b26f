/*
 * Binds five views of ChageProjectActivity to its annotated fields by id. It routes back-button
 * clicks to onViewClicked through a DebouncingOnClickListener, which ignores rapid repeat taps.
 * findRequiredView fails at bind time if a layout lacks one of these ids. unbind nulls every field
 * bound here so the activity's views can be released.
 */
package com.braralor.activity.errornote;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class ChageProjectActivity$$ViewBinder<T extends ChageProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_project_top, "field 'chooseProjectTop'");
    target.chooseProjectTop = finder.castView(view, R.id.choose_project_top, "field 'chooseProjectTop'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.activity_choose_project, "field 'activityChooseProject'");
    target.activityChooseProject = finder.castView(view, R.id.activity_choose_project, "field 'activityChooseProject'");
  }

  @Override
  public void unbind(T target) {
    target.textTitleName = null;
    target.imbtnBack = null;
    target.chooseProjectTop = null;
    target.recyclerView = null;
    target.activityChooseProject = null;
  }
}
