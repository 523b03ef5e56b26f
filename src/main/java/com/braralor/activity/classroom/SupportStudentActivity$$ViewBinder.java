package com.braralor.activity.classroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

/**
 * Binds the five views by id. findRequiredView fails with the quoted field name when the layout
 * lacks an id, so each id must exist in activity_support_student.
 */
public class SupportStudentActivity$$ViewBinder<T extends SupportStudentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
        target.textTitleName = (TextView) finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // Back clicks go through a debouncing listener, so rapid repeat taps call onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_bar, "field 'rlBar'");
        target.rlBar = (RelativeLayout) finder.castView(view, R.id.rl_bar, "field 'rlBar'");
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
