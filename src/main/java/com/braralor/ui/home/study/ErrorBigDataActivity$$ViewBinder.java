/*
 * Connects the views of ErrorBigDataActivity's layout to the activity's fields by id and routes
 * clicks on btn_change_project and imbtn_back to the activity's onViewClicked(View). bind must run
 * after the layout is in place, since each lookup is required and fails if its id is absent.
 * unbind reverses it by clearing each field it set.
 */
package com.braralor.ui.home.study;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class ErrorBigDataActivity$$ViewBinder<T extends ErrorBigDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted description names the field in
    // that error; castView then casts the view to the field's declared type.
    target.activityErrorBigData = finder.castView(finder.findRequiredView(source, R.id.activity_error_big_data, "field 'activityErrorBigData'"), R.id.activity_error_big_data, "field 'activityErrorBigData'");
    target.activityErrorTop = finder.castView(finder.findRequiredView(source, R.id.activity_error_top, "field 'activityErrorTop'"), R.id.activity_error_top, "field 'activityErrorTop'");
    // The looked-up view is kept in the local so the same instance can be both cast into the field
    // and given a click listener.
    view = finder.findRequiredView(source, R.id.btn_change_project, "field 'btnChangeProject' and method 'onViewClicked'");
    target.btnChangeProject = finder.castView(view, R.id.btn_change_project, "field 'btnChangeProject'");
    // DebouncingOnClickListener drops repeated clicks that land in quick succession, so a double
    // tap cannot start the project picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both bound buttons call the same handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBack = finder.castView(finder.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
    target.projectNameLayout = finder.castView(finder.findRequiredView(source, R.id.projectName_layout, "field 'projectNameLayout'"), R.id.projectName_layout, "field 'projectNameLayout'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.textTitleName = finder.castView(finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'"), R.id.text_title_name, "field 'textTitleName'");
    target.tvProjectName = finder.castView(finder.findRequiredView(source, R.id.tv_projectName, "field 'tvProjectName'"), R.id.tv_projectName, "field 'tvProjectName'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the views be released with their layout instead of staying
    // reachable through the activity.
    target.activityErrorBigData = null;
    target.activityErrorTop = null;
    target.btnChangeProject = null;
    target.imbtnBack = null;
    target.imgBack = null;
    target.projectNameLayout = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.textTitleName = null;
    target.tvProjectName = null;
  }
}
