/*
 * Looks up the back image, the recycler view and the open button in the source by id and stores
 * each in the matching field of a ProjectTableActivity. It wires both clickable views to the
 * target's onViewClicked through a debouncing click listener. unbind clears the same three fields,
 * so the target stops holding the views.
 */
package com.braralor.activity.vip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class ProjectTableActivity$$ViewBinder<T extends ProjectTableActivity> implements ButterKnife.ViewBinder<T> {
    public ProjectTableActivity$$ViewBinder() {
    }

    /**
     * findRequiredView fails at bind time if a layout lacks one of these ids. Both listeners pass
     * the clicked view through, so onViewClicked must branch on its id.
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
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on the views.
     */
    public void unbind(T target) {
        target.imageBack = null;
        target.recyclerView = null;
        target.fastOpenButton = null;
    }
}
