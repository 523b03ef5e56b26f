/*
 * Connects GaozhongFragment to its layout: bind finds the views with ids tabs and pager and stores
 * them in the target's tabs and mViewPager fields, and unbind clears both fields.
 */
package com.braralor.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.braralor.R;
import com.braralor.widget.PagerSlidingTabStrip;

public class GaozhongFragment$$ViewBinder<T extends com.braralor.fragments.GaozhongFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    // The pager id maps to the field mViewPager; findRequiredView throws if either id is absent
    // from the source.
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tabs = null;
    target.mViewPager = null;
  }
}
