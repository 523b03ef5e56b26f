/*
 * Connects a SeeMoreAnswerActivity to its inflated layout. bind finds each required view by id and
 * casts it into the activity's matching field. It also routes clicks on the back and search views
 * to the activity's onViewClicked. unbind clears those same fields so the views can be released.
 */
package com.braralor.ui.home.answer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class SeeMoreAnswerActivity$$ViewBinder<T extends SeeMoreAnswerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent, so every one of
        // these ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
        target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
        // The debouncing listener drops a click that arrives right after another, so a fast double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.textTitleName = finder.castView(finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'"), R.id.text_title_name, "field 'textTitleName'");
        target.rlVipWebview = finder.castView(finder.findRequiredView(source, R.id.rl_vip_webview, "field 'rlVipWebview'"), R.id.rl_vip_webview, "field 'rlVipWebview'");
        target.editText = finder.castView(finder.findRequiredView(source, R.id.edit_text, "field 'editText'"), R.id.edit_text, "field 'editText'");
        view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
        target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind set; the click listeners stay attached to the views
        // themselves.
        target.imbtnBack = null;
        target.textTitleName = null;
        target.rlVipWebview = null;
        target.editText = null;
        target.searchBtn = null;
        target.recyclerView = null;
    }
}
