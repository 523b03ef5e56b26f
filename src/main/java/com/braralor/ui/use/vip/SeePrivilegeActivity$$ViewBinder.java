/*
 * Binds SeePrivilegeActivity's back image, gallery and open button into its fields. Clicks on the
 * back image or the open button both call the no-argument onViewClicked, so either one closes the
 * screen. unbind sets the three fields to null.
 */
package com.braralor.ui.use.vip;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class SeePrivilegeActivity$$ViewBinder<T extends SeePrivilegeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the handler takes no argument and treats both
        // views the same.
        target.onViewClicked();
      }
    });
    // The gallery is only bound here, with no listener, so init can give it an adapter afterward.
    view = finder.findRequiredView(source, R.id.gallery, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.gallery, "field 'gallery'");
    view = finder.findRequiredView(source, R.id.fast_open_button, "field 'fastOpenButton' and method 'onViewClicked'");
    target.fastOpenButton = finder.castView(view, R.id.fast_open_button, "field 'fastOpenButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imageBack = null;
    target.gallery = null;
    target.fastOpenButton = null;
  }
}
