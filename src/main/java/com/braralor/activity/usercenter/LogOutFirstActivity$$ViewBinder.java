/*
 * Binds LogOutFirstActivity's five view fields by id and attaches debounced click listeners to
 * back_tv and tv_next_step, both routed to the activity's onViewClicked. Each listener is attached
 * to the view just found, before view is reused. unbind nulls the five fields but leaves the
 * listeners on their views.
 */
package com.braralor.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class LogOutFirstActivity$$ViewBinder<T extends com.braralor.activity.usercenter.LogOutFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup fills backTv and also wires the click that closes the screen.
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_box_use, "field 'checkBoxUse'");
    target.checkBoxUse = finder.castView(view, R.id.check_box_use, "field 'checkBoxUse'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // Clicking this button goes to the identity check through onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = finder.castView(view, R.id.tv_next_step, "field 'tvNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.backTv = null;
    target.checkBoxUse = null;
    target.toolbarTitle = null;
    target.tvName = null;
    target.tvNextStep = null;
  }
}
