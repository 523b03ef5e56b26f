/*
 * Connects SelectProfessionalTwoActivity's view fields to its inflated layout through ButterKnife.
 * bind looks up each id in source, casts the view to the field's type and stores it on target. It
 * also routes clicks on the back button and the college label to target.onViewClicked through
 * debounced listeners. unbind nulls the same seven fields, so the activity can rely on them only
 * between the two calls.
 */
package com.braralor.activity.newHighTest;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

/**
 * Each findRequiredView call fails with ButterKnife's error if the id is absent from the layout,
 * and the quoted text names the field and method in that message.
 */
public class SelectProfessionalTwoActivity$$ViewBinder<T extends SelectProfessionalTwoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
        target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
        // The same view instance is both stored in imbtnBack and given the click listener below.
        view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
        target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
        // DebouncingOnClickListener ignores a rapid repeat tap, so one double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.choose_project_top, "field 'chooseProjectTop'");
        target.chooseProjectTop = finder.castView(view, R.id.choose_project_top, "field 'chooseProjectTop'");
        view = finder.findRequiredView(source, R.id.tv_college, "field 'tvCollege' and method 'onViewClicked'");
        target.tvCollege = finder.castView(view, R.id.tv_college, "field 'tvCollege'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_school_count, "field 'tvSchoolCount'");
        target.tvSchoolCount = finder.castView(view, R.id.tv_school_count, "field 'tvSchoolCount'");
        // No castView is needed because view1 is declared as a plain View; the activity uses it as
        // the anchor that the college popup drops down from.
        view = finder.findRequiredView(source, R.id.view, "field 'view1'");
        target.view1 = view;
    }

    @Override
    public void unbind(T target) {
        target.textTitleName = null;
        target.imbtnBack = null;
        target.chooseProjectTop = null;
        target.tvCollege = null;
        target.recyclerView = null;
        target.tvSchoolCount = null;
        target.view1 = null;
    }
}
