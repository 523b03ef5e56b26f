/*
 * Binds the views of a RegisterFirstActivity layout to its fields and routes clicks back to it
 * with ButterKnife. bind looks up each view by resource id in the source, casts it into the
 * matching field of the target, and gives seven of the views a click listener that calls
 * target.onViewClicked. unbind sets the ten fields back to null. bind has to run before the
 * activity reads any of these fields, because until then they are null.
 */
package com.braralor.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class RegisterFirstActivity$$ViewBinder<T extends RegisterFirstActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each view that needs both a field and a click listener, so the
        // listener goes onto the same instance that was just stored.
        View view;
        // findRequiredView fails with an error naming this description if the layout has no view
        // with this id, so a renamed id shows up at bind time rather than as a later null field.
        view = finder.findRequiredView(source, R.id.imbtn_back, "field 'backTv' and method 'onViewClicked'");
        target.backTv = finder.castView(view, R.id.imbtn_back, "field 'backTv'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The name field, the next-button row, the toolbar title and tvSecond are only stored;
        // they get no click listener.
        target.etStuname = finder.castView((View) finder.findRequiredView(source, R.id.edit_name,
                "field 'etStuname'"), R.id.edit_name, "field 'etStuname'");
        target.lyNext = finder.castView((View) finder.findRequiredView(source, R.id.ly_next,
                "field 'lyNext'"), R.id.ly_next, "field 'lyNext'");
        view = finder.findRequiredView(source, R.id.text_city,
                "field 'textCity' and method 'onViewClicked'");
        target.textCity = finder.castView(view, R.id.text_city,
                "field 'textCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_class,
                "field 'textClass' and method 'onViewClicked'");
        target.textClass = finder.castView(view, R.id.text_class,
                "field 'textClass'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_school,
                "field 'textSchool' and method 'onViewClicked'");
        target.textSchool = finder.castView(view, R.id.text_school,
                "field 'textSchool'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbarTitle = finder.castView((View) finder.findRequiredView(source,
                R.id.text_title_name, "field 'toolbarTitle'"), R.id.text_title_name,
                "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.tv_next,
                "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_next1,
                "field 'tvNext1' and method 'onViewClicked'");
        target.tvNext1 = finder.castView(view, R.id.tv_next1, "field 'tvNext1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSecond = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_second, "field 'tvSecond'"), R.id.tv_second, "field 'tvSecond'");
        // tv_last is only given a listener and no field; onViewClicked handles it the same way as
        // the back button.
        view = finder.findRequiredView(source, R.id.tv_last,
                "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind stay on the
        // views.
        target.backTv = null;
        target.etStuname = null;
        target.lyNext = null;
        target.textCity = null;
        target.textClass = null;
        target.textSchool = null;
        target.toolbarTitle = null;
        target.tvNext = null;
        target.tvNext1 = null;
        target.tvSecond = null;
    }
}
