/*
 * Binds the school-choosing screen's views to ChooseSchoolActivity's fields through ButterKnife's
 * Finder. Each required view is looked up by id, cast to the field's declared type and stored on
 * the target. The back button also gets a debounced click listener that calls onViewClicked.
 * unbind clears the same ten fields to null, so the activity stops holding views after teardown.
 * bind has to run before any code reads these fields.
 */
package com.braralor.ui.use.bing;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class ChooseSchoolActivity$$ViewBinder<T extends com.braralor.ui.use.bing.ChooseSchoolActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field and method in that error message.
        view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
        target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
        // The debouncing listener ignores rapid repeat taps, so finish is not triggered several
        // times by one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.search_school, "field 'searchSchool'");
        target.searchSchool = finder.castView(view, R.id.search_school, "field 'searchSchool'");
        view = finder.findRequiredView(source, R.id.search_icon, "field 'searchIcon'");
        target.searchIcon = finder.castView(view, R.id.search_icon, "field 'searchIcon'");
        view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
        target.searchLayout = finder.castView(view, R.id.search_layout, "field 'searchLayout'");
        view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
        target.tips = finder.castView(view, R.id.tips, "field 'tips'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        // No castView here, because the field is declared as a plain View and needs no cast.
        target.line = view;
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        // The root layout is bound like any other view, so the layout must give its root this id.
        view = finder.findRequiredView(source, R.id.activity_choose_school, "field 'activityChooseSchool'");
        target.activityChooseSchool = finder.castView(view, R.id.activity_choose_school, "field 'activityChooseSchool'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here, in the same order.
        target.backTv = null;
        target.toolbarTitle = null;
        target.searchSchool = null;
        target.searchIcon = null;
        target.searchLayout = null;
        target.tips = null;
        target.line = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.activityChooseSchool = null;
    }
}
