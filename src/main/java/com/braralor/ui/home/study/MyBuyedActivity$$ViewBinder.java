/*
 * Connects the views of MyBuyedActivity's layout to its three fields by id and sends clicks on the
 * back button to the activity's no-argument onViewClicked. Each view is required, so binding fails
 * on a layout that lacks any of these ids, and unbind clears all three fields.
 */
package com.braralor.ui.home.study;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class MyBuyedActivity$$ViewBinder<T extends MyBuyedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.textView12 = finder.castView(finder.findRequiredView(source, R.id.textView12, "field 'textView12'"), R.id.textView12, "field 'textView12'");
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // The debouncing listener ignores rapid repeat taps, so finish is not requested twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerViewAdv = finder.castView(finder.findRequiredView(source, R.id.recyclerView_adv, "field 'recyclerViewAdv'"), R.id.recyclerView_adv, "field 'recyclerViewAdv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields keeps the activity from holding the views after teardown.
    target.textView12 = null;
    target.imbtnBack = null;
    target.recyclerViewAdv = null;
  }
}
