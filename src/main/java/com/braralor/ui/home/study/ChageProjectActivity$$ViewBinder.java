/*
 * Connects ChageProjectActivity's view fields to layout views by resource id and clears them
 * again. bind finds each view with findRequiredView, which under ButterKnife's contract throws
 * when the id is absent, then casts it to the field's type. Only the back button also gets a click
 * listener. unbind sets the same six fields to null.
 */
package com.braralor.ui.home.study;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class ChageProjectActivity$$ViewBinder<T extends ChageProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    // The description names both the field and onViewClicked, so a missing view's error message
    // mentions both uses.
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // The DebouncingOnClickListener ignores rapid repeat clicks, so one back tap calls
    // onViewClicked and finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_project_top, "field 'chooseProjectTop'");
    target.chooseProjectTop = finder.castView(view, R.id.choose_project_top, "field 'chooseProjectTop'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.activity_choose_project, "field 'activityChooseProject'");
    target.activityChooseProject = finder.castView(view, R.id.activity_choose_project, "field 'activityChooseProject'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // These are the six fields bind assigns; nulling them stops the activity holding the views,
    // while the click listener stays on the view itself.
    target.textTitleName = null;
    target.imbtnBack = null;
    target.chooseProjectTop = null;
    target.recyclerView = null;
    target.activityChooseProject = null;
    target.swipeRefreshLayout = null;
  }
}
