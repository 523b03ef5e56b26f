/*
 * Wires the fragment's recyclerView field to the view with id recyclerView found in the given
 * source, failing when that view is absent, and nulls the field again on unbind.
 */
package com.braralor.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braralor.R;

public class ClassRoomFragmentNew$$ViewBinder<T extends ClassRoomFragmentNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView(finder.<View>findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
