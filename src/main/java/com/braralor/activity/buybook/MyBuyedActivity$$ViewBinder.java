/*
 * Binds three views of MyBuyedActivity by id into its fields and makes the back button call
 * onViewClicked; unbind clears those same three fields.
 */
package com.braralor.activity.buybook;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class MyBuyedActivity$$ViewBinder<T extends MyBuyedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout, and the quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.textView12, "field 'textView12'");
    target.textView12 = finder.castView(view, R.id.textView12, "field 'textView12'");
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // The DebouncingOnClickListener filters rapid repeat taps, so a burst of clicks calls
    // onViewClicked, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView_adv, "field 'recyclerViewAdv'");
    target.recyclerViewAdv = finder.castView(view, R.id.recyclerView_adv, "field 'recyclerViewAdv'");
  }

  /**
   * Only the field references are cleared here; the click listener stays set on the view.
   */
  @Override public void unbind(T target) {
    target.textView12 = null;
    target.imbtnBack = null;
    target.recyclerViewAdv = null;
  }
}
