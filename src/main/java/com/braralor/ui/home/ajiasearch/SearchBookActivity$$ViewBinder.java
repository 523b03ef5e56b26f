/*
 * Connects the search screen's layout views to the fields of SearchBookActivity, and sends taps on
 * the back and search controls to its onViewClicked. bind must run after the layout is set and
 * before the activity reads any of these fields; unbind clears the fields again.
 */
package com.braralor.ui.home.ajiasearch;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;
import com.braralor.widget.MultipleStatusView;

public class SearchBookActivity$$ViewBinder<T extends SearchBookActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
        target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
        // The debouncing listener collapses rapid repeated taps into one call, so a double tap
        // does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title, edit box, list and status view are bound as fields only; no listener is
        // attached to them here.
        target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.searchEdit = finder.castView((View) finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'"), R.id.search_edit, "field 'searchEdit'");
        view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
        target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.statusView = finder.castView((View) finder.findRequiredView(source, R.id.status_view, "field 'statusView'"), R.id.status_view, "field 'statusView'");
    }

    @Override
    public void unbind(T target) {
        target.backTv = null;
        target.toolbarTitle = null;
        target.searchEdit = null;
        target.searchBtn = null;
        target.recyclerView = null;
        target.statusView = null;
    }
}
