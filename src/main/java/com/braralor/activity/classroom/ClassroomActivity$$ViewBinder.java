/*
 * Butter Knife binding for ClassroomActivity: bind looks up each view by id, stores it in the
 * target's field and routes all three taps to one onViewClicked(View), which tells them apart by
 * the view passed in; unbind clears the fields.
 */
package com.braralor.activity.classroom;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

/**
 * Binds the senior/junior switch and the back button of ClassroomActivity by resource id.
 */
public class ClassroomActivity$$ViewBinder<T extends ClassroomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a renamed id
    // fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.btn_gaozhong, "field 'btnGaozhong' and method 'onViewClicked'");
    target.btnGaozhong = finder.castView(view, R.id.btn_gaozhong, "field 'btnGaozhong'");
    // Debounced listeners drop a further tap until the main thread has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_chuzhong, "field 'btnChuzhong' and method 'onViewClicked'");
    target.btnChuzhong = finder.castView(view, R.id.btn_chuzhong, "field 'btnChuzhong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.btnGaozhong = null;
    target.btnChuzhong = null;
    target.rlBack = null;
  }
}
