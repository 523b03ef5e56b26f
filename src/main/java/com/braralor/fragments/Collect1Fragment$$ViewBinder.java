/*
 * Binds Collect1Fragment's RecyclerView to its view and clears it. bind looks the view up by id,
 * failing with the quoted field name if it is absent, casts it and assigns it; unbind sets the
 * field back to null.
 */
package com.braralor.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.braralor.R;

public class Collect1Fragment$$ViewBinder<T extends Collect1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    // castView converts the found view to the field's RecyclerView type.
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
