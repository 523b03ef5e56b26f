/*
 * Looks up the views of a ProjectTableChildActivity by id and stores them in its fields: back and
 * close images, the subject list, the project title, the open button and a hideable layout. The
 * back image, open button and close image each get a debouncing click listener that calls the
 * target's onViewClicked with the clicked view. unbind clears the same six fields.
 */
package com.braralor.activity.vip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class ProjectTableChildActivity$$ViewBinder<T extends ProjectTableChildActivity> implements ButterKnife.ViewBinder<T> {
    public ProjectTableChildActivity$$ViewBinder() {
    }

    /**
     * Every view here is required, so the layout must contain all six ids. The three clickable
     * views share one handler, which tells them apart by view id.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view1 = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
        target.imageBack = finder.castView(view1, R.id.image_back, "field 'imageBack'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        View view2 = finder.findRequiredView(source, R.id.fast_open_button, "field 'fastOpenButton' and method 'onViewClicked'");
        target.fastOpenButton = finder.castView(view2, R.id.fast_open_button, "field 'fastOpenButton'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The project title and the hideable layout are bound as fields only and get no click
        // listener.
        target.tvProjectName = finder.castView((View) finder.findRequiredView(source, R.id.tv_projectName, "field 'tvProjectName'"), R.id.tv_projectName, "field 'tvProjectName'");
        // The close image is the only control that acts on this screen without leaving it;
        // onViewClicked uses it to hide hideLayout.
        View view3 = finder.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onViewClicked'");
        target.imageClose = finder.castView(view3, R.id.image_close, "field 'imageClose'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.hideLayout = finder.castView((View) finder.findRequiredView(source, R.id.hide_layout, "field 'hideLayout'"), R.id.hide_layout, "field 'hideLayout'");
    }

    /**
     * Only the fields are cleared; the listeners stay on the views until the views themselves go
     * away.
     */
    public void unbind(T target) {
        target.imageBack = null;
        target.recyclerView = null;
        target.fastOpenButton = null;
        target.tvProjectName = null;
        target.imageClose = null;
        target.hideLayout = null;
    }
}
