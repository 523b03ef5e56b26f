/*
 * Binds CalvinActivity's view fields to layout views by id, wires the back button's click
 * handling, and clears the fields again on unbind. bind looks up each required view in source,
 * casts it to the field's type and assigns it.
 */
package com.braralor.activity.homefrag;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class CalvinActivity$$ViewBinder<T extends CalvinActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, so the layout must contain
        // every id bound here.
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
        view = finder.findRequiredView(source, R.id.activity_main_banner, "field 'activityMainBanner'");
        target.activityMainBanner = finder.castView(view, R.id.activity_main_banner, "field 'activityMainBanner'");
        view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
        target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
        // The debouncing listener collapses rapid repeat taps into one; each click calls the
        // no-argument onViewClicked first and then the View overload, which does the back
        // navigation.
        view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack', method 'onViewClicked', and method 'onViewClicked'");
        target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.choose_project_top, "field 'chooseProjectTop'");
        target.chooseProjectTop = finder.castView(view, R.id.choose_project_top, "field 'chooseProjectTop'");
    }

    @Override
    public void unbind(T target) {
        // After unbind all six fields are null, so the activity must not touch its views once this
        // has run.
        target.progressBar = null;
        target.webview = null;
        target.activityMainBanner = null;
        target.textTitleName = null;
        target.imbtnBack = null;
        target.chooseProjectTop = null;
    }
}
