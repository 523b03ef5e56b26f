/*
 * Connects HighTestActivity's view fields and click handling to its inflated layout. bind looks up
 * each view by id in source and casts it into the matching field on target. For the back button
 * and both option rows it also attaches a debouncing click listener that forwards to
 * target.onViewClicked. unbind clears the same five fields.
 */
package com.braralor.activity.newHighTest;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class HighTestActivity$$ViewBinder<T extends HighTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so the bound layout
    // must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // dispatched, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_project_top, "field 'chooseProjectTop'");
    target.chooseProjectTop = finder.castView(view, R.id.choose_project_top, "field 'chooseProjectTop'");
    view = finder.findRequiredView(source, R.id.choose_layout, "field 'chooseLayout' and method 'onViewClicked'");
    target.chooseLayout = finder.castView(view, R.id.choose_layout, "field 'chooseLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.professional_layout, "field 'professionalLayout' and method 'onViewClicked'");
    target.professionalLayout = finder.castView(view, R.id.professional_layout, "field 'professionalLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the views; the listeners attached in bind are not
    // removed here.
    target.textTitleName = null;
    target.imbtnBack = null;
    target.chooseProjectTop = null;
    target.chooseLayout = null;
    target.professionalLayout = null;
  }
}
