/*
 * Connects ReportsActivity's annotated view fields to the inflated layout. bind looks up seven
 * views by id from the given source and casts each into the matching target field. It also routes
 * clicks on the back button and the upgrade bar to the activity's onViewClicked. unbind clears the
 * same seven fields, and bind must run after the layout is set because every lookup is required.
 */
package com.braralor.activity.reports;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class ReportsActivity$$ViewBinder<T extends ReportsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each listener is attached right after its
        // field is set, so the statement order pairs each listener with the right view.
        View view;
        // findRequiredView fails when the id is absent from the source; the quoted field text only
        // names the field in that failure.
        view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
        target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
        view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
        target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
        // DebouncingOnClickListener ignores a second click that comes before its pending reset
        // runs, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.choose_project_top, "field 'chooseProjectTop'");
        target.chooseProjectTop = finder.castView(view, R.id.choose_project_top, "field 'chooseProjectTop'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
        view = finder.findRequiredView(source, R.id.activity_reports, "field 'activityReports'");
        target.activityReports = finder.castView(view, R.id.activity_reports, "field 'activityReports'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.go_vip, "field 'goVip' and method 'onViewClicked'");
        target.goVip = finder.castView(view, R.id.go_vip, "field 'goVip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.textTitleName = null;
        target.imbtnBack = null;
        target.chooseProjectTop = null;
        target.webview = null;
        target.activityReports = null;
        target.progressBar = null;
        target.goVip = null;
    }
}
