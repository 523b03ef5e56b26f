/*
 * Binds a BingVerifyFragment to its inflated layout. Each of six ids is looked up in the source
 * view and cast into the matching field, and findRequiredView fails when an id is absent. The
 * modify and confirm views also get debouncing click listeners that pass the clicked view to
 * onViewClicked, and unbind clears every field.
 */
package com.braralor.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class BingVerifyFragment$$ViewBinder<T extends BingVerifyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup; the description strings name the field in the error
        // raised when a view is missing or has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_region, "field 'tvRegion'");
        target.tvRegion = finder.castView(view, R.id.tv_region, "field 'tvRegion'");
        view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
        target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
        view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
        target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
        view = finder.findRequiredView(source, R.id.tv_Modify, "field 'tvModify' and method 'onViewClicked'");
        target.tvModify = finder.castView(view, R.id.tv_Modify, "field 'tvModify'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the fragment from holding on to views after its view is
        // destroyed.
        target.tvName = null;
        target.tvRegion = null;
        target.tvSchool = null;
        target.tvClass = null;
        target.tvModify = null;
        target.tvConfirm = null;
    }
}
