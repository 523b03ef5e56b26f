/*
 * Wires the error-report screen's views into an ErrorBigDataActivity. bind looks up each required
 * view in the source by resource id, casts it and stores it in the matching field. It also
 * attaches click listeners to the back and change-project views that forward to onViewClicked.
 * unbind clears those same ten fields, so it belongs after a bind on the same target.
 */
package com.braralor.activity.errornote;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class ErrorBigDataActivity$$ViewBinder<T extends com.braralor.activity.errornote.ErrorBigDataActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, and the description string
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
        target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        // The description also names onViewClicked because this view gets a click listener as well
        // as a field.
        view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
        target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // on back calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both clickable views share onViewClicked, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.btn_change_project, "field 'btnChangeProject' and method 'onViewClicked'");
        target.btnChangeProject = finder.castView(view, R.id.btn_change_project, "field 'btnChangeProject'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_error_top, "field 'activityErrorTop'");
        target.activityErrorTop = finder.castView(view, R.id.activity_error_top, "field 'activityErrorTop'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.activity_error_big_data, "field 'activityErrorBigData'");
        target.activityErrorBigData = finder.castView(view, R.id.activity_error_big_data, "field 'activityErrorBigData'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.tv_projectName, "field 'tvProjectName'");
        target.tvProjectName = finder.castView(view, R.id.tv_projectName, "field 'tvProjectName'");
        view = finder.findRequiredView(source, R.id.projectName_layout, "field 'projectNameLayout'");
        target.projectNameLayout = finder.castView(view, R.id.projectName_layout, "field 'projectNameLayout'");
    }
    @Override
    public void unbind(T target) {
        target.textTitleName = null;
        target.imgBack = null;
        target.imbtnBack = null;
        target.btnChangeProject = null;
        target.activityErrorTop = null;
        target.recyclerView = null;
        target.activityErrorBigData = null;
        target.swipeRefreshLayout = null;
        target.tvProjectName = null;
        target.projectNameLayout = null;
    }
}
