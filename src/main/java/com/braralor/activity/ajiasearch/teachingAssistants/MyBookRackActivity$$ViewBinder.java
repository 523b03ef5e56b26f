/*
 * Connects the bookshelf screen's views to a MyBookRackActivity. bind looks up each required view
 * by id and casts it into the matching field. For the back, manage and search views it also
 * attaches a click listener that forwards to onViewClicked. unbind clears the same five fields, so
 * bind has to run before those fields are read.
 */
package com.braralor.activity.ajiasearch.teachingAssistants;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;
import com.braralor.widget.MultipleStatusView;

public class MyBookRackActivity$$ViewBinder<T extends com.braralor.activity.ajiasearch.teachingAssistants.MyBookRackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is only a description of the field and method for the failure report when
    // the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    // DebouncingOnClickListener filters out rapid repeat taps before forwarding, so a double tap
    // does not run onViewClicked twice.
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
    // The list and the status view get no listener here; they are only stored in fields.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.status_view, "field 'statusView'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity no longer holds these views, and any later use of the fields needs a
    // fresh bind.
    target.backTv = null;
    target.bookRackManage = null;
    target.searchEdit = null;
    target.recyclerView = null;
    target.statusView = null;
  }
}
