/*
 * Wires taps on the back button and the subject button of DetailsAnswerActivity to its
 * onViewClicked, through listeners that collapse rapid repeat taps.
 */
package com.braralor.ui.home.answer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

@SuppressWarnings("ALL")
public class DetailsAnswerActivity$$ViewBinder<T extends DetailsAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required; a missing id fails binding, with the quoted method name in the
    // error.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exam_his_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * No fields are bound, so there is nothing to clear.
   */
  @Override
  public void unbind(T target) {
  }
}
