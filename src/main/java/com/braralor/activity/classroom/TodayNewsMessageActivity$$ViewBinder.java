/*
 * Connects the views of the TodayNewsMessageActivity layout to the activity's fields and click
 * handler, in the form ButterKnife uses for a generated binder. bind looks up each view by id on
 * the source, casts it to the field's type and stores it. unbind clears the same nine fields. bind
 * needs the layout to be in place first, because every lookup is required.
 */
package com.braralor.activity.classroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class TodayNewsMessageActivity$$ViewBinder<T extends TodayNewsMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing, so each
    // id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Back and share both call the same onViewClicked, which tells them apart by view id. The
    // debouncing listener drops a click that comes too soon after another.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bar, "field 'rlBar'");
    target.rlBar = finder.castView(view, R.id.rl_bar, "field 'rlBar'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The target field is a plain View, so no cast is needed.
    target.view = view;
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_today_message, "field 'activityTodayMessage'");
    target.activityTodayMessage = finder.castView(view, R.id.activity_today_message, "field 'activityTodayMessage'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshlayout'");
    target.swipeRefreshlayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshlayout'");
  }

  /**
   * Only the field references are cleared here. The click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.textTitleName = null;
    target.ivBack = null;
    target.rlBack = null;
    target.rlBar = null;
    target.view = null;
    target.rlShare = null;
    target.activityTodayMessage = null;
    target.swipeRefreshlayout = null;
  }
}
