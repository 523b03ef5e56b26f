/*
 * Connects NewsInfoActivity's annotated view fields to the views in its inflated layout and routes
 * its back and share buttons to onViewClicked. bind looks up each id with findRequiredView, casts
 * the view to the field's type and stores it on the target. unbind clears the same five fields so
 * the activity no longer holds the views.
 */
package com.braralor.activity.classroom;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class NewsInfoActivity$$ViewBinder<T extends NewsInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument only names the field and method in the error raised when the id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // DebouncingOnClickListener filters out rapid repeat taps before forwarding the tap to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'");
    // Share uses the same handler as back; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.activity_news_info, "field 'activityNewsInfo'");
    target.activityNewsInfo = finder.castView(view, R.id.activity_news_info, "field 'activityNewsInfo'");
  }

  @Override public void unbind(T target) {
    target.rlBack = null;
    target.textTitleName = null;
    target.rlShare = null;
    target.mWebView = null;
    target.activityNewsInfo = null;
  }
}
