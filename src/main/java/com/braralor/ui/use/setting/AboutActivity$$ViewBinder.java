/*
 * Connects the About screen's layout views to AboutActivity's fields and sends clicks to its
 * single onViewClicked method. bind looks up each view by resource id in the given source, failing
 * with the quoted description if a required view is absent. It then casts the view into its field
 * and attaches a click listener where needed. unbind clears the same seven fields afterwards. Six
 * views forward clicks, and three of them have no field.
 */
package com.braralor.ui.use.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_top, "field 'aboutTop'");
    target.aboutTop = finder.castView(view, R.id.about_top, "field 'aboutTop'");
    view = finder.findRequiredView(source, R.id.activity_about, "field 'activityAbout'");
    target.activityAbout = finder.castView(view, R.id.activity_about, "field 'activityAbout'");
    view = finder.findRequiredView(source, R.id.call_center_layout, "field 'callCenterLayout' and method 'onViewClicked'");
    target.callCenterLayout = finder.castView(view, R.id.call_center_layout, "field 'callCenterLayout'");
    // DebouncingOnClickListener ignores clicks that arrive before an earlier click has been
    // handled. A quick double tap on the call layout therefore opens the dialer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark' and method 'onViewClicked'");
    target.tvMark = finder.castView(view, R.id.tv_mark, "field 'tvMark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
    // The last three views only need click handling, so bind keeps no reference to them and unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_use_privacy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.three_service, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the activity stops holding those views. The listeners stay
   * attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.aboutTop = null;
    target.activityAbout = null;
    target.callCenterLayout = null;
    target.imageView = null;
    target.imbtnBack = null;
    target.tvMark = null;
    target.version = null;
  }
}
