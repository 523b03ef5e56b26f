/*
 * Connects SelectSubjectThreeActivity's view fields to its layout with ButterKnife. bind finds
 * each required id in source, casts the view to the field type and assigns it to target. It also
 * sends clicks on the back button and the college name label to target.onViewClicked through
 * debounced listeners. unbind resets all seven fields to null, so bind must run before the
 * activity reads them.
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
 * findRequiredView fails with ButterKnife's error when an id is missing; the quoted text names the
 * field and method in that message.
 */
public class SelectSubjectThreeActivity$$ViewBinder<T extends SelectSubjectThreeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
        target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
        view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
        target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
        // Debouncing ignores a rapid second tap, so the back action or the popup is not triggered
        // twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.choose_project_top, "field 'chooseProjectTop'");
        target.chooseProjectTop = finder.castView(view, R.id.choose_project_top, "field 'chooseProjectTop'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        // The label is bound from tv_college_name, the same id that onViewClicked switches on to
        // open the popup.
        view = finder.findRequiredView(source, R.id.tv_college_name, "field 'tvCollegeName' and method 'onViewClicked'");
        target.tvCollegeName = finder.castView(view, R.id.tv_college_name, "field 'tvCollegeName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_school_count, "field 'tvSchoolCount'");
        target.tvSchoolCount = finder.castView(view, R.id.tv_school_count, "field 'tvSchoolCount'");
        // Assigned without castView because the field is a plain View; the activity uses it as the
        // popup anchor.
        view = finder.findRequiredView(source, R.id.view, "field 'view1'");
        target.view1 = view;
    }

    @Override
    public void unbind(T target) {
        target.textTitleName = null;
        target.imbtnBack = null;
        target.chooseProjectTop = null;
        target.recyclerView = null;
        target.tvCollegeName = null;
        target.tvSchoolCount = null;
        target.view1 = null;
    }
}
