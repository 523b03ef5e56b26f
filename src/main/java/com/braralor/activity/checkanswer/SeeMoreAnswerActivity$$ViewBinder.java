/*
 * ButterKnife binder for SeeMoreAnswerActivity. bind looks up six views by id, casts them into the
 * activity's @Bind fields, and routes clicks on the back and search views to onViewClicked. unbind
 * sets the same six fields back to null.
 */
package com.braralor.activity.checkanswer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class SeeMoreAnswerActivity$$ViewBinder<T extends SeeMoreAnswerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks this id. The description string is used in
        // that error message.
        view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
        target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
        // DebouncingOnClickListener drops a second click that arrives within the same frame, so
        // one tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textTitleName = finder.castView((View) finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'"), R.id.text_title_name, "field 'textTitleName'");
        target.rlVipWebview = finder.castView((View) finder.findRequiredView(source, R.id.rl_vip_webview, "field 'rlVipWebview'"), R.id.rl_vip_webview, "field 'rlVipWebview'");
        target.editText = finder.castView((View) finder.findRequiredView(source, R.id.edit_text, "field 'editText'"), R.id.edit_text, "field 'editText'");
        view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
        target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the views be collected after unbinding. Any field access
        // after this point sees null.
        target.imbtnBack = null;
        target.textTitleName = null;
        target.rlVipWebview = null;
        target.editText = null;
        target.searchBtn = null;
        target.recyclerView = null;
    }
}
