/*
 * Wires the SectionActivity layout into the activity. bind looks up each view by id in source,
 * stores it in the matching field, and hooks four of those views to onViewClicked through
 * debounced click listeners. unbind sets each of those fields back to null. bind must run before
 * the activity touches its view fields, since they stay null until then.
 */
package com.braralor.ui.center.textbook;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;
import com.braralor.widget.MultipleStatusView;

public class SectionActivity$$ViewBinder<T extends SectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source; the quoted text only names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.pagerView, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pagerView, "field 'viewPager'");
    // The found view is stored first and then given its listener, so backTv and the click source
    // are the same object.
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    // DebouncingOnClickListener drops a click that comes too soon after the previous one. All four
    // clickable views share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.go_read_tv, "field 'goReadTv' and method 'onViewClicked'");
    target.goReadTv = finder.castView(view, R.id.go_read_tv, "field 'goReadTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.previous_page_btn, "field 'previousPageBtn' and method 'onViewClicked'");
    target.previousPageBtn = finder.castView(view, R.id.previous_page_btn, "field 'previousPageBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_page_btn, "field 'nextPageBtn' and method 'onViewClicked'");
    target.nextPageBtn = finder.castView(view, R.id.next_page_btn, "field 'nextPageBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index, "field 'index'");
    target.index = finder.castView(view, R.id.index, "field 'index'");
    view = finder.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.status_view, "field 'statusView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the eight fields set in bind, so the activity holds no view references after
    // unbinding; a field added to bind needs a matching line here.
    target.viewPager = null;
    target.backTv = null;
    target.toolbarTitle = null;
    target.goReadTv = null;
    target.previousPageBtn = null;
    target.nextPageBtn = null;
    target.index = null;
    target.statusView = null;
  }
}
