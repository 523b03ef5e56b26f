/*
 * Looks up the ViewPager, the SlidingTabLayout and the RollPagerView by id in the inflated view,
 * casts each one to its field's type and stores it in MathFragment; findRequiredView fails when an
 * id is missing. unbind sets all three fields back to null, so the fragment must not use them
 * after onDestroyView.
 */
package com.braralor.fragments.classroom;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.jude.rollviewpager.RollPagerView;
import com.braralor.R;

public class MathFragment$$ViewBinder<T extends MathFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.sliding_tab_layout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.pager_view, "field 'pagerView'");
    target.pagerView = finder.castView(view, R.id.pager_view, "field 'pagerView'");
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
    target.slidingTabLayout = null;
    target.pagerView = null;
  }
}
