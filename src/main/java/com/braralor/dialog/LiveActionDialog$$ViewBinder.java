/*
 * Binds the promotional image and its close button from the inflated popup layout into
 * LiveActionDialog. Clicks on either view go to its onViewClicked, which branches on the view id.
 * unbind clears both fields so the dialog drops its views once ButterKnife.unbind runs in
 * onDestroyView.
 */
package com.braralor.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class LiveActionDialog$$ViewBinder<T extends LiveActionDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The picture itself takes clicks, and findRequiredView fails during binding if the layout has
    // no view with this id.
    view = finder.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.close_image, "field 'closeImage' and method 'onViewClicked'");
    target.closeImage = finder.castView(view, R.id.close_image, "field 'closeImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.closeImage = null;
  }
}
