/*
 * Attaches click listeners for the back button and the subject button, each through a debouncing
 * listener that calls the activity's onViewClicked. No fields are bound, so unbind has nothing to
 * clear.
 */
package com.braralor.activity.checkanswer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class DetailsAnswerActivity$$ViewBinder<T extends com.braralor.activity.checkanswer.DetailsAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names only the method, because no field takes this view; binding fails if
    // the id is missing from the layout.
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

  @Override
  public void unbind(T target) {
  }
}
