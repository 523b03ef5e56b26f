/*
 * Binds the views of ProjectTableChildActivity's layout into its fields. Clicks on the back image,
 * the open button and the close image all go to the activity's single onViewClicked(View), which
 * tells them apart by view id. bind has to run before the activity reads any of these fields, and
 * unbind sets all seven to null so the activity stops holding the views.
 */
package com.braralor.ui.use.vip;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class ProjectTableChildActivity$$ViewBinder<T extends ProjectTableChildActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id.
    // The description names the field and the method that need the view.
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    // The clicked view is passed on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fast_open_button, "field 'fastOpenButton' and method 'onViewClicked'");
    target.fastOpenButton = finder.castView(view, R.id.fast_open_button, "field 'fastOpenButton'");
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled. Because of that, a double tap on the open button does not send the subject request
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_projectName, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.tv_projectName, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onViewClicked'");
    target.imageClose = finder.castView(view, R.id.image_close, "field 'imageClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // hideLayout and tvFreeSubject form the free-subject banner that analyse fills in and the
    // close image hides.
    view = finder.findRequiredView(source, R.id.hide_layout, "field 'hideLayout'");
    target.hideLayout = finder.castView(view, R.id.hide_layout, "field 'hideLayout'");
    view = finder.findRequiredView(source, R.id.tv_free_subject, "field 'tvFreeSubject'");
    target.tvFreeSubject = finder.castView(view, R.id.tv_free_subject, "field 'tvFreeSubject'");
  }

  @Override
  public void unbind(T target) {
    target.imageBack = null;
    target.recyclerView = null;
    target.fastOpenButton = null;
    target.tvProjectName = null;
    target.imageClose = null;
    target.hideLayout = null;
    target.tvFreeSubject = null;
  }
}
