/*
 * Binds the SelectSubjectTwoActivity fields to views found in the given source by id, and sends
 * clicks on the back button and the back-to-top image to the activity's onViewClicked. The view is
 * found first, then cast into its field, and for the two clickable views a listener is attached to
 * that same view. unbind clears the same six fields and leaves the listeners on the views.
 */
package com.braralor.activity.newHighTest;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class SelectSubjectTwoActivity$$ViewBinder<T extends com.braralor.activity.newHighTest.SelectSubjectTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    // This id fills a field and also receives a click listener, so the listener below must be
    // attached before view is reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // DebouncingOnClickListener ignores a repeat click that arrives before its pending reset, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_project_top, "field 'chooseProjectTop'");
    target.chooseProjectTop = finder.castView(view, R.id.choose_project_top, "field 'chooseProjectTop'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.image_top, "field 'imageTop' and method 'onViewClicked'");
    target.imageTop = finder.castView(view, R.id.image_top, "field 'imageTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_school_count, "field 'tvSchoolCount'");
    target.tvSchoolCount = finder.castView(view, R.id.tv_school_count, "field 'tvSchoolCount'");
  }

  /**
   * The views keep their click listeners after this, so a late click still calls onViewClicked on
   * the target.
   */
  @Override public void unbind(T target) {
    target.textTitleName = null;
    target.imbtnBack = null;
    target.chooseProjectTop = null;
    target.recyclerView = null;
    target.imageTop = null;
    target.tvSchoolCount = null;
  }
}
