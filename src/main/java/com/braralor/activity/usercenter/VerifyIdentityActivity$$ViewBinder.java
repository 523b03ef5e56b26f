/*
 * Binds seven views of VerifyIdentityActivity's layout into its fields and sends clicks on the
 * back, code and quit views to its onViewClicked. Each view is found with findRequiredView, which
 * throws if the id is missing, and is cast to the field's type, except lin, which is stored as a
 * plain View. The three click listeners debounce, so a second click that arrives before the first
 * has been handled is dropped. unbind sets every field back to null.
 */
package com.braralor.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class VerifyIdentityActivity$$ViewBinder<T extends VerifyIdentityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = finder.castView(view, R.id.btn_code, "field 'btnCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
    // lin is declared as View, so the found view is stored without castView.
    target.lin = view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    // The view with id quit is stored in tvLogout, so onViewClicked matches R.id.quit for this
    // button.
    view = finder.findRequiredView(source, R.id.quit, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = finder.castView(view, R.id.quit, "field 'tvLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.backTv = null;
    target.btnCode = null;
    target.etCode = null;
    target.lin = null;
    target.toolbarTitle = null;
    target.tvAccount = null;
    target.tvLogout = null;
  }
}
