/*
 * Wires the views of BookTypeActivity's layout into its fields and routes clicks to its handler
 * methods. bind looks up each required view by id in the source, casts it to the field's type and
 * assigns it to the target. It gives three of those views debouncing click listeners, and unbind
 * nulls every field bind set.
 */
package com.braralor.activity.ajiasearch.teachingAssistants;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;
import com.braralor.widget.MultipleStatusView;

/**
 * 元素绑定
 */
public class BookTypeActivity$$ViewBinder<T extends BookTypeActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup passes a description naming the field, and for clickable views the method too,
     * so that a missing or mistyped view can be reported by name; the single local view is reused
     * for every view that also needs a listener.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back button calls the no-argument onViewClicked, while the two sort layouts call the
        // overload that takes the view, which tells them apart by id.
        view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
        target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.subjectSort = finder.castView(finder.findRequiredView(source, R.id.subject_sort, "field 'subjectSort'"), R.id.subject_sort, "field 'subjectSort'");
        target.imgArrow2 = finder.castView(finder.findRequiredView(source, R.id.img_arrow_2, "field 'imgArrow2'"), R.id.img_arrow_2, "field 'imgArrow2'");
        // The same listener pattern repeats for the grade layout below, so both layouts end up in
        // the one switch in onViewClicked(View).
        view = finder.findRequiredView(source, R.id.subject_sort_layout, "field 'subjectSortLayout' and method 'onViewClicked'");
        target.subjectSortLayout = finder.castView(view, R.id.subject_sort_layout, "field 'subjectSortLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.gradeSort = finder.castView(finder.findRequiredView(source, R.id.grade_sort, "field 'gradeSort'"), R.id.grade_sort, "field 'gradeSort'");
        target.imgArrow3 = finder.castView(finder.findRequiredView(source, R.id.img_arrow_3, "field 'imgArrow3'"), R.id.img_arrow_3, "field 'imgArrow3'");
        view = finder.findRequiredView(source, R.id.grade_sort_layout, "field 'gradeSortLayout' and method 'onViewClicked'");
        target.gradeSortLayout = finder.castView(view, R.id.grade_sort_layout, "field 'gradeSortLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.statusView = finder.castView(finder.findRequiredView(source, R.id.status_view, "field 'statusView'"), R.id.status_view, "field 'statusView'");
        target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.layout = finder.castView(finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
        // lind is kept as a plain View with no cast because the activity only uses it as the
        // anchor for the dropdown.
        target.lind = finder.findRequiredView(source, R.id.lind, "field 'lind'");
    }

    /**
     * Clears all twelve fields set in bind, so the target keeps no references to views after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.backTv = null;
        target.subjectSort = null;
        target.imgArrow2 = null;
        target.subjectSortLayout = null;
        target.gradeSort = null;
        target.imgArrow3 = null;
        target.gradeSortLayout = null;
        target.recyclerView = null;
        target.statusView = null;
        target.toolbarTitle = null;
        target.layout = null;
        target.lind = null;
    }
}
