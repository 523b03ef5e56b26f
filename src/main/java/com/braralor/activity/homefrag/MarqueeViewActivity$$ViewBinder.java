/*
 * Butter Knife binding for MarqueeViewActivity: bind looks up the title, time and content text
 * views by id and stores them in the target, and the back button calls onViewClicked; unbind
 * clears the four fields.
 */
package com.braralor.activity.homefrag;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

/**
 * Binds the title, time and content views and the back button of MarqueeViewActivity by resource id.
 */
public class MarqueeViewActivity$$ViewBinder<T extends MarqueeViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // findRequiredView throws if imbtn_back is missing, with the description naming both the field
    // and the method.
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only view wired to the handler, so the call passes no view argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.imbtnBack = null;
  }
}
