/*
 * Binds the fragment's recyclerView field to the view with id recyclerView, and fails if that view
 * is missing from the source; unbind sets the field back to null.
 */
package com.braralor.ui.classrooms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.braralor.R;

public class ClassRoomFragmentNew$$ViewBinder<T extends ClassRoomFragmentNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
