/*
 * Assigns the fragment's recyclerView field from the view with id recyclerView, which
 * findRequiredView requires to exist in the source, and sets the field back to null on unbind.
 */
package com.braralor.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.braralor.R;

public class Kemu7Fragment$$ViewBinder<T extends Kemu7Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
