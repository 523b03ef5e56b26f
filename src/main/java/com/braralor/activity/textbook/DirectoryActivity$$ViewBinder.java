/*
 * Binds the four views DirectoryActivity needs from the given source and fails fast if any is
 * missing, since each lookup is a required view. The back button additionally gets a debouncing
 * click listener that calls onViewClicked, so rapid repeated taps are collapsed into one. unbind
 * nulls every bound field.
 */
package com.braralor.activity.textbook;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class DirectoryActivity$$ViewBinder<T extends com.braralor.activity.textbook.DirectoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous click has
    // been dispatched, so finish is not triggered twice by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_project_top, "field 'chooseProjectTop'");
    target.chooseProjectTop = finder.castView(view, R.id.choose_project_top, "field 'chooseProjectTop'");
    view = finder.findRequiredView(source, R.id.book_recycler_view, "field 'bookRecyclerView'");
    target.bookRecyclerView = finder.castView(view, R.id.book_recycler_view, "field 'bookRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields keeps the target from holding views after unbinding.
    target.textTitleName = null;
    target.imbtnBack = null;
    target.chooseProjectTop = null;
    target.bookRecyclerView = null;
  }
}
