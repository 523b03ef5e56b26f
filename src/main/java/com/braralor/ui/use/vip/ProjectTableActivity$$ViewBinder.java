/*
 * Connects ProjectTableActivity's back button, project list and open button to its fields. bind
 * looks up each required view in source and casts it into the target field. Clicks on the back and
 * open buttons go through debouncing listeners to target.onViewClicked. unbind clears the three
 * fields and leaves the listeners attached.
 */
package com.braralor.ui.use.vip;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class ProjectTableActivity$$ViewBinder<T extends com.braralor.ui.use.vip.ProjectTableActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
        target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list gets no click listener here; item clicks are set on the adapter in
        // initListener.
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.fast_open_button, "field 'fastOpenButton' and method 'onViewClicked'");
        target.fastOpenButton = finder.castView(view, R.id.fast_open_button, "field 'fastOpenButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.imageBack = null;
        target.recyclerView = null;
        target.fastOpenButton = null;
    }
}
