/*
 * Binds the views of the MainBannerActivity layout into that activity's package-private fields.
 * Clicks on the back button and the share view are sent to onViewClicked, and unbind clears the
 * same seven fields.
 */
package com.braralor.activity.homefrag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;
import com.braralor.widget.WevViewV5;

public class MainBannerActivity$$ViewBinder<T extends MainBannerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent, so the layout must contain all seven ids. The two
   * debounced listeners drop rapid repeat taps.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // The one looked-up view both fills the field and gets the listener, so onViewClicked receives
    // a view whose id is imbtn_back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textTitleName = finder.castView(finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'"), R.id.text_title_name, "field 'textTitleName'");
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    target.webview = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
    target.activityMainBanner = finder.castView(finder.findRequiredView(source, R.id.activity_main_banner, "field 'activityMainBanner'"), R.id.activity_main_banner, "field 'activityMainBanner'");
    target.lyToolbar = finder.castView(finder.findRequiredView(source, R.id.ly_toolbar, "field 'lyToolbar'"), R.id.ly_toolbar, "field 'lyToolbar'");
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.imbtnBack = null;
    target.textTitleName = null;
    target.rlShare = null;
    target.progressBar = null;
    target.webview = null;
    target.activityMainBanner = null;
    target.lyToolbar = null;
  }
}
