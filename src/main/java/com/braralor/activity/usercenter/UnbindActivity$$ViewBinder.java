/*
 * Wires the views of UnbindActivity's layout into its package-visible fields and sends clicks on
 * three of them to one handler. For each id, bind looks the view up with findRequiredView, casts
 * it to the field's type with castView, and stores it on the target. The back button, the code
 * button and the unbind button each get a DebouncingOnClickListener that forwards the view to
 * onViewClicked, which tells them apart by id. The fields stay null until bind has run, and unbind
 * sets them back to null.
 */
package com.braralor.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class UnbindActivity$$ViewBinder<T extends UnbindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted string names
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so one fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unbind_top, "field 'unbindTop'");
    target.unbindTop = finder.castView(view, R.id.unbind_top, "field 'unbindTop'");
    view = finder.findRequiredView(source, R.id.textViewphone, "field 'textViewphone'");
    target.textViewphone = finder.castView(view, R.id.textViewphone, "field 'textViewphone'");
    view = finder.findRequiredView(source, R.id.phone_bind, "field 'phoneBind'");
    target.phoneBind = finder.castView(view, R.id.phone_bind, "field 'phoneBind'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    view = finder.findRequiredView(source, R.id.et_vercode, "field 'etVercode'");
    target.etVercode = finder.castView(view, R.id.et_vercode, "field 'etVercode'");
    // This is the same handler as the back button, so onViewClicked must switch on R.id.getvercode
    // to tell the two apart.
    view = finder.findRequiredView(source, R.id.getvercode, "field 'getvercode' and method 'onViewClicked'");
    target.getvercode = finder.castView(view, R.id.getvercode, "field 'getvercode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_unbind, "field 'btnUnbind' and method 'onViewClicked'");
    target.btnUnbind = finder.castView(view, R.id.btn_unbind, "field 'btnUnbind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_unbind, "field 'activityUnbind'");
    target.activityUnbind = finder.castView(view, R.id.activity_unbind, "field 'activityUnbind'");
  }

  /**
   * Only the ten field references are cleared here; the click listeners set in bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.textTitleName = null;
    target.imbtnBack = null;
    target.unbindTop = null;
    target.textViewphone = null;
    target.phoneBind = null;
    target.llPhone = null;
    target.etVercode = null;
    target.getvercode = null;
    target.btnUnbind = null;
    target.activityUnbind = null;
  }
}
