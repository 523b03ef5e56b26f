/*
 * Binds PrivilegeBuyActivity's back image and open button to their fields and routes their
 * debounced clicks to onViewClicked. Both ids must exist in the layout, otherwise findRequiredView
 * fails. unbind nulls both fields but leaves the listeners on the views.
 */
package com.braralor.activity.vip;

import android.view.View;

import butterknife.ButterKnife;

import com.braralor.R;

public class PrivilegeBuyActivity$$ViewBinder<T extends com.braralor.activity.vip.PrivilegeBuyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
        target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });

        // As with the back image, one lookup serves both the field assignment and the listener.
        view = finder.findRequiredView(source, R.id.fast_open_button, "field 'fastOpenButton' and method 'onViewClicked'");
        target.fastOpenButton = finder.castView(view, R.id.fast_open_button, "field 'fastOpenButton'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {
        target.imageBack = null;
        target.fastOpenButton = null;
    }
}
