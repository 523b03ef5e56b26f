/*
 * Copies five views from a SupportStudentActivity layout into the activity's fields and later
 * clears them. bind looks up each id in the given source through the Finder, casts it to the
 * field's type, and gives the back area a debounced click that calls onViewClicked. unbind nulls
 * every field it set, so the target stops holding the views.
 */
package com.braralor.activity.classroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class SupportStudentActivity$$ViewBinder<T extends SupportStudentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is given a description naming the field, so a missing id is reported
        // against that field.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
        target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // Debouncing keeps a quick double tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_bar, "field 'rlBar'");
        target.rlBar = finder.castView(view, R.id.rl_bar, "field 'rlBar'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.textTitleName = null;
        target.ivBack = null;
        target.rlBack = null;
        target.rlBar = null;
    }
}
