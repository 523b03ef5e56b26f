/*
 * Looks up the RecyclerView by id in the inflated layout, casts it and stores it in the fragment's
 * recyclerView field; unbind sets that field back to null.
 */
package com.braralor.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.braralor.R;

public class SupportStudentFragment1$$ViewBinder<T extends SupportStudentFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
