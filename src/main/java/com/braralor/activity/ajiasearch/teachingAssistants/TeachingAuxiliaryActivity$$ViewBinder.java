/*
 * Wires TeachingAuxiliaryActivity's views to its fields and its click handler. bind looks up each
 * required view by id in the source, casts it into the matching field, and gives back_tv,
 * search_tv and my_bookrack a listener that forwards to onViewClicked. unbind later clears all
 * five fields, so bind must run before any of them is read.
 */
package com.braralor.activity.ajiasearch.teachingAssistants;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class TeachingAuxiliaryActivity$$ViewBinder<T extends TeachingAuxiliaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with this description when the id is missing, so a layout lacking
    // any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    // The debouncing listener ignores a click that closely follows another, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // recyclerView only fills its field; taps on its items are handled through the adapter
    // instead.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_bookrack, "field 'myBookrack' and method 'onViewClicked'");
    target.myBookrack = finder.castView(view, R.id.my_bookrack, "field 'myBookrack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay on the views.
    target.backTv = null;
    target.recyclerView = null;
    target.toolbarTitle = null;
    target.searchTv = null;
    target.myBookrack = null;
  }
}
