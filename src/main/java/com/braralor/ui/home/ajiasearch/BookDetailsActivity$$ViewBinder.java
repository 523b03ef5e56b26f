/*
 * Looks up the back button, title, image pager and thumbnail list in the book details layout,
 * stores them in the activity's fields and routes back-button clicks to its onViewClicked. Unbind
 * clears those same four fields.
 */
package com.braralor.ui.home.ajiasearch;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class BookDetailsActivity$$ViewBinder<T extends com.braralor.ui.home.ajiasearch.BookDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id; the description string names the field
    // and method in that error message.
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    // The debouncing listener drops a click that comes before the previous one's re-enable has
    // run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays attached to the
   * back view.
   */
  @Override
  public void unbind(T target) {
    target.backTv = null;
    target.toolbarTitle = null;
    target.pager = null;
    target.recyclerView = null;
  }
}
