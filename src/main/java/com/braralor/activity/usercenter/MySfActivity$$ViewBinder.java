/*
 * Binds the views of MySfActivity's layout to that activity's package-private fields and wires its
 * click handling. bind looks up eight required views by id in source, casts each into the matching
 * field on target, and gives the back button and the two label texts a click listener that
 * forwards to target.onViewClicked. unbind sets those same eight fields back to null, so it is
 * meant to follow a successful bind on the same target.
 */
package com.braralor.activity.usercenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class MySfActivity$$ViewBinder<T extends MySfActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each lookup is required, so a missing id stops binding
    // with an error that carries the quoted field description.
    View view;
    view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // The back button, tv_parents and tv_students all use this pattern. The listener is placed on
    // the same view that was just cast, it drops rapid repeat clicks, and onViewClicked tells the
    // three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_top, "field 'settingTop'");
    target.settingTop = finder.castView(view, R.id.setting_top, "field 'settingTop'");
    view = finder.findRequiredView(source, R.id.radio_button1, "field 'radioButton1'");
    target.radioButton1 = finder.castView(view, R.id.radio_button1, "field 'radioButton1'");
    view = finder.findRequiredView(source, R.id.radio_button2, "field 'radioButton2'");
    target.radioButton2 = finder.castView(view, R.id.radio_button2, "field 'radioButton2'");
    view = finder.findRequiredView(source, R.id.activity_my_sf, "field 'activityMySf'");
    target.activityMySf = finder.castView(view, R.id.activity_my_sf, "field 'activityMySf'");
    view = finder.findRequiredView(source, R.id.tv_parents, "field 'tvParents' and method 'onViewClicked'");
    target.tvParents = finder.castView(view, R.id.tv_parents, "field 'tvParents'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_students, "field 'tvStudents' and method 'onViewClicked'");
    target.tvStudents = finder.castView(view, R.id.tv_students, "field 'tvStudents'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay attached to
    // the views.
    target.textTitleName = null;
    target.imbtnBack = null;
    target.settingTop = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.activityMySf = null;
    target.tvParents = null;
    target.tvStudents = null;
  }
}
