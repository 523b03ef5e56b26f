/*
 * Binds CompositionActivity's title, back row, collect row and recycler view from the inflated
 * layout. The back and collect rows share one handler, onViewClicked(View). It receives the tapped
 * view, so the activity tells the two apart by id. unbind nulls all four fields but leaves the
 * listeners on the views.
 */
package com.braralor.activity.classroom;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class CompositionActivity$$ViewBinder<T extends CompositionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
        target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
        // The same view serves as both a field and a click source. The description names both
        // uses, so a missing id reports each of them.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view. It is passed on so the activity's switch on getId can
                // choose between rl_back and rl_collect.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onViewClicked'");
        target.rlCollect = finder.castView(view, R.id.rl_collect, "field 'rlCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.textTitleName = null;
        target.rlBack = null;
        target.rlCollect = null;
        target.recyclerView = null;
    }
}
