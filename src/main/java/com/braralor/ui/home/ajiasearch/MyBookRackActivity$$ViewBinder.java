/*
 * Looks up the activity's five views by id in the given source and stores them in the target's
 * fields. Clicks on the back, manage and search views go to target.onViewClicked, which switches
 * on the view id. bind has to run before the activity reads those fields, and unbind sets them
 * back to null.
 */
package com.braralor.ui.home.ajiasearch;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;
import com.braralor.widget.MultipleStatusView;

// Generated code from Butter Knife. Do not modify!
public class MyBookRackActivity$$ViewBinder<T extends MyBookRackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // each of these views must exist.
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    // DebouncingOnClickListener guards against rapid repeated clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.book_rack_manage, "field 'bookRackManage' and method 'onViewClicked'");
    target.bookRackManage = finder.castView(view, R.id.book_rack_manage, "field 'bookRackManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit' and method 'onViewClicked'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and status views only get fields and have no click handler.
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.statusView = finder.castView(finder.findRequiredView(source, R.id.status_view, "field 'statusView'"), R.id.status_view, "field 'statusView'");
  }

  @Override
  public void unbind(T target) {
    target.backTv = null;
    target.bookRackManage = null;
    target.searchEdit = null;
    target.recyclerView = null;
    target.statusView = null;
  }
}
