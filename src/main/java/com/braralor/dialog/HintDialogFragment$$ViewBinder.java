/*
 * Looks up the hint dialog's title, message text, two buttons and divider in an inflated view and
 * stores them in the fragment's fields. It also routes clicks on both buttons to the fragment's
 * onViewClicked. bind runs from ButterKnife.bind in onCreateView and unbind from
 * ButterKnife.unbind in onDestroyView, so the fields hold views only between those two calls.
 */
package com.braralor.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class HintDialogFragment$$ViewBinder<T extends HintDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout has no view with this id,
    // so a renamed id breaks binding when the view is inflated.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.hite, "field 'hite'");
    target.hite = finder.castView(view, R.id.hite, "field 'hite'");
    view = finder.findRequiredView(source, R.id.edit_name_cancel, "field 'editNameCancel' and method 'onViewClicked'");
    target.editNameCancel = finder.castView(view, R.id.edit_name_cancel, "field 'editNameCancel'");
    // Both buttons share one handler, and onViewClicked tells them apart by view id; the
    // debouncing listener drops a repeat tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_name_submit, "field 'editNameSubmit' and method 'onViewClicked'");
    target.editNameSubmit = finder.castView(view, R.id.edit_name_submit, "field 'editNameSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The divider is kept as a plain View without a cast because the fragment only changes its
    // visibility.
    target.line = view;
  }

  @Override public void unbind(T target) {
    // Clearing the fields lets the destroyed view hierarchy be released while the fragment object
    // itself lives on.
    target.title = null;
    target.hite = null;
    target.editNameCancel = null;
    target.editNameSubmit = null;
    target.line = null;
  }
}
