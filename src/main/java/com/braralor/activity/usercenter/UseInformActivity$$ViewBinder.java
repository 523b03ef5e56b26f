/*
 * Wires the views of UseInformActivity's inflated layout into its fields. bind looks up each id in
 * source through the Finder, casts the view to the field's type and stores it. It also attaches a
 * debounced click listener to the back button that calls onViewClicked. unbind sets the same ten
 * fields back to null so the activity stops holding the views, which means bind must only run once
 * the layout holding all these ids exists.
 */
package com.braralor.activity.usercenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class UseInformActivity$$ViewBinder<T extends UseInformActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One view variable is reused for every lookup. Each pair of lines finds the view by id
        // and then casts it, and the quoted text names the field in the error ButterKnife reports
        // if the view is missing or has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
        target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
        view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
        target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on back reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.myclass_top, "field 'myclassTop'");
        target.myclassTop = finder.castView(view, R.id.myclass_top, "field 'myclassTop'");
        view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
        target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
        view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
        target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
        view = finder.findRequiredView(source, R.id.tv_binding_account, "field 'tvBindingAccount'");
        target.tvBindingAccount = finder.castView(view, R.id.tv_binding_account, "field 'tvBindingAccount'");
        view = finder.findRequiredView(source, R.id.activity_my_class, "field 'activityMyClass'");
        target.activityMyClass = finder.castView(view, R.id.activity_my_class, "field 'activityMyClass'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_provinceName, "field 'tvProvinceName'");
        target.tvProvinceName = finder.castView(view, R.id.tv_provinceName, "field 'tvProvinceName'");
        view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
        target.tvGrade = finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    }

    @Override
    public void unbind(T target) {
        // Every field that bind sets is cleared here in the same order, so a newly bound field
        // needs a line in both methods.
        target.textTitleName = null;
        target.imbtnBack = null;
        target.myclassTop = null;
        target.tvSchool = null;
        target.tvClass = null;
        target.tvBindingAccount = null;
        target.activityMyClass = null;
        target.tvName = null;
        target.tvProvinceName = null;
        target.tvGrade = null;
    }
}
