/*
 * Wires the views of ReadAfterActivity to its fields and sends clicks on the back, previous-page
 * and next-page views to its onViewClicked. bind must run after the layout is set, because each
 * lookup is required and throws when the id is not found. unbind clears the same seven fields that
 * bind filled.
 */
package com.braralor.activity.textbook;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;
import com.braralor.widget.MultipleStatusView;

public class ReadAfterActivity$$ViewBinder<T extends com.braralor.activity.textbook.ReadAfterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The found view is kept in view so that the click listener goes on the same instance that
        // was cast into the field. The description string only shows up in the error raised when
        // the lookup fails.
        view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
        target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are looked up and cast in one step.
        target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.previous_page_btn, "field 'previousPageBtn' and method 'onViewClicked'");
        target.previousPageBtn = finder.castView(view, R.id.previous_page_btn, "field 'previousPageBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.next_page_btn, "field 'nextPageBtn' and method 'onViewClicked'");
        target.nextPageBtn = finder.castView(view, R.id.next_page_btn, "field 'nextPageBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.index = finder.castView(finder.findRequiredView(source, R.id.index, "field 'index'"), R.id.index, "field 'index'");
        target.statusView = finder.castView(finder.findRequiredView(source, R.id.status_view, "field 'statusView'"), R.id.status_view, "field 'statusView'");
    }

    /**
     * Nulls each field set in bind, so the activity no longer holds its views after teardown; the
     * click listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.backTv = null;
        target.toolbarTitle = null;
        target.recyclerView = null;
        target.previousPageBtn = null;
        target.nextPageBtn = null;
        target.index = null;
        target.statusView = null;
    }
}
