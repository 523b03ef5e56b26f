/*
 * Wires CollectActivity's views after inflation. It looks up the tab strip and the pager by id,
 * casts them into the activity's fields, and makes the back image call onViewClicked. unbind
 * clears only the two fields and leaves the click listener on the view.
 */
package com.braralor.activity.classroom;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;
import com.braralor.widget.PagerSlidingTabStrip;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the inflated layout. The string names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still pending. This keeps a double tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tabs = null;
        target.mViewPager = null;
    }
}
