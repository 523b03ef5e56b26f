/*
 * Copies the view with id recyclerView from the layout into the target Kemu3Fragment's
 * recyclerView field and clears that field again on unbind.
 */
package com.braralor.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.braralor.R;

public class Kemu3Fragment$$ViewBinder<T extends com.braralor.fragments.Kemu3Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with this field description when no view with that id is in the layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
