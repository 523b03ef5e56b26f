/*
 * Binds ChuzhongFragment's tab strip and pager to their views and clears them again. bind finds
 * each required view by id in the source, casts it to the field's type and assigns it. The quoted
 * field name is used in the error raised when a view is missing. unbind nulls both fields.
 */
package com.braralor.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.braralor.R;
import com.braralor.widget.PagerSlidingTabStrip;

public class ChuzhongFragment$$ViewBinder<T extends ChuzhongFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when R.id.tabs is absent from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields lets the destroyed view hierarchy be released while the fragment object
    // lives on.
    target.tabs = null;
    target.mViewPager = null;
  }
}
