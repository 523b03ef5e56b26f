/*
 * Binds the dialog fragment's text views, buttons and container into its package-private fields,
 * and wires both buttons. bind must run after the layout is inflated, because every lookup goes
 * through findRequiredView, which fails with the given field description when an id is missing.
 * unbind clears the same eight fields, so the fragment holds no views once its view is destroyed.
 */
package com.braralor.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class DeterBuyDialogFragment$$ViewBinder<T extends DeterBuyDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvSchool = finder.castView(finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'"), R.id.tv_school, "field 'tvSchool'");
        target.tvGrade = finder.castView(finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'"), R.id.tv_grade, "field 'tvGrade'");
        target.tvClass = finder.castView(finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'"), R.id.tv_class, "field 'tvClass'");
        // One local is reused for each button, because the same found view is both cast into the
        // field and given the click listener.
        View view;
        view = finder.findRequiredView(source, R.id.edit_name_cancel, "field 'editNameCancel' and method 'onViewClicked'");
        target.editNameCancel = finder.castView(view, R.id.edit_name_cancel, "field 'editNameCancel'");
        // Both buttons route to the same onViewClicked, which tells them apart by view id; the
        // debouncing listener ignores a click that follows another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_name_submit, "field 'editNameSubmit' and method 'onViewClicked'");
        target.editNameSubmit = finder.castView(view, R.id.edit_name_submit, "field 'editNameSubmit'");
        // Same wiring as the cancel button; only the view id and the target field differ.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.activityAddPrint = finder.castView(finder.findRequiredView(source, R.id.activity_add_print, "field 'activityAddPrint'"), R.id.activity_add_print, "field 'activityAddPrint'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field here matches the ButterKnife.unbind call in the fragment's
        // onDestroyView.
        target.title = null;
        target.tvName = null;
        target.tvSchool = null;
        target.tvGrade = null;
        target.tvClass = null;
        target.editNameCancel = null;
        target.editNameSubmit = null;
        target.activityAddPrint = null;
    }
}
