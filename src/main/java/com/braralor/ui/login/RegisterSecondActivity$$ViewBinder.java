/*
 * Connects RegisterSecondActivity's layout to its view fields and routes clicks on the back
 * button, the previous-step text and the submit text to the activity's onViewClicked. bind looks
 * up each view by id through the Finder, casts it to the field's type and stores it on the target.
 * It also attaches a click listener to three of the views. The fields stay null until bind runs,
 * and unbind sets them back to null.
 */
package com.braralor.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class RegisterSecondActivity$$ViewBinder<T extends RegisterSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the description string
    // names the field in that error, so a layout missing any of these ids fails at bind time
    // rather than later on a null field.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'edphone'");
    target.edphone = finder.castView(view, R.id.et_phone, "field 'edphone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_sure_password, "field 'etSurePassword'");
    target.etSurePassword = finder.castView(view, R.id.et_sure_password, "field 'etSurePassword'");
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on back or
    // register does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward to the same onViewClicked, which tells the views apart by
        // their id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_step, "field 'lyStep'");
    target.lyStep = finder.castView(view, R.id.ly_step, "field 'lyStep'");
    view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    view = finder.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onViewClicked'");
    target.tvLast = finder.castView(view, R.id.tv_last, "field 'tvLast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind remain attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.edphone = null;
    target.etPassword = null;
    target.etSurePassword = null;
    target.imbtnBack = null;
    target.lyStep = null;
    target.textTitleName = null;
    target.tvLast = null;
    target.tvRegister = null;
    target.tvSecond = null;
  }
}
