/*
 * Binds the five views of the payment result screen to PayResultActivity. Taps on the back button
 * and the study button both go to target.onViewClicked, and unbind nulls all five fields.
 */
package com.braralor.ui.use.vip;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.textTitleName = finder.castView(finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'"), R.id.text_title_name, "field 'textTitleName'");
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // A debounced listener, so a fast double tap on back or study runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chooseProjectTop = finder.castView(finder.findRequiredView(source, R.id.choose_project_top, "field 'chooseProjectTop'"), R.id.choose_project_top, "field 'chooseProjectTop'");
    target.tvBugService = finder.castView(finder.findRequiredView(source, R.id.tv_bugService, "field 'tvBugService'"), R.id.tv_bugService, "field 'tvBugService'");
    view = finder.findRequiredView(source, R.id.tv_vip_experience, "field 'tvVipExperience' and method 'onViewClicked'");
    target.tvVipExperience = finder.castView(view, R.id.tv_vip_experience, "field 'tvVipExperience'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.textTitleName = null;
    target.imbtnBack = null;
    target.chooseProjectTop = null;
    target.tvBugService = null;
    target.tvVipExperience = null;
  }
}
