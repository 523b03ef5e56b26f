/*
 * Binds the event dialog's views from an inflated layout. bind looks up four required views by id
 * and casts them into the target's fields. It also gives the two buttons click listeners that both
 * call the target's onViewClicked. unbind clears the same four fields, so the pair brackets the
 * time the fields may be used.
 */
package com.braralor.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class EventDialogFragment$$ViewBinder<T extends EventDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when a required id is
    // absent, so a layout missing any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.hite, "field 'hite'");
    target.hite = finder.castView(view, R.id.hite, "field 'hite'");
    view = finder.findRequiredView(source, R.id.edit_name_cancel, "field 'editNameCancel' and method 'onViewClicked'");
    target.editNameCancel = finder.castView(view, R.id.edit_name_cancel, "field 'editNameCancel'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap runs onViewClicked
    // once; both buttons share that one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_name_submit, "field 'editNameSubmit' and method 'onViewClicked'");
    target.editNameSubmit = finder.castView(view, R.id.edit_name_submit, "field 'editNameSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the destroyed view hierarchy be released; the fields stay
    // null until the next bind.
    target.title = null;
    target.hite = null;
    target.editNameCancel = null;
    target.editNameSubmit = null;
  }
}
