/*
 * Connects ReportsActivity's view fields to the views of a layout. bind looks up each required id
 * in source, casts it into the matching field of the target and routes back-button clicks to
 * onViewClicked, while unbind clears those same fields. bind must run before the activity reads
 * any of these fields.
 */
package com.braralor.ui.home.study.reports;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class ReportsActivity$$ViewBinder<T extends ReportsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_reports, "field 'activityReports'");
         target.activityReports = finder.castView(view, R.id.activity_reports, "field 'activityReports'");
        view = finder.findRequiredView(source, R.id.choose_project_top, "field 'chooseProjectTop'");
         target.chooseProjectTop = finder.castView(view, R.id.choose_project_top, "field 'chooseProjectTop'");
        view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
         target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
         target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
         target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
         target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    }

    @Override
    public void unbind(T target) {
         target.activityReports = null;
         target.chooseProjectTop = null;
         target.imbtnBack = null;
         target.progressBar = null;
         target.textTitleName = null;
         target.webview = null;
    }
}
