/*
 * Binds the forgot-password screen's four views to the activity's fields and sends clicks on the
 * back and next views to the activity's shared onViewClicked handler. bind looks up each view by
 * id and casts it into its field, and unbind clears those same fields.
 */
package com.braralor.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class ForgetPasswordFirstActivity$$ViewBinder<T extends ForgetPasswordFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'edphone'");
    target.edphone = finder.castView(view, R.id.et_phone, "field 'edphone'");
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // The listener is attached here, while view still holds the back button, because view is
    // reassigned on the next lookup; the debouncing listener ignores repeat taps that arrive
    // before it resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears only the field references set in bind; the click listeners stay on the views.
    target.edphone = null;
    target.imbtnBack = null;
    target.textTitleName = null;
    target.tvNext = null;
  }
}
