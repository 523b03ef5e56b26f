/*
 * Binds the target fragment's recyclerView field to the view with id recyclerView, found as a
 * required view and cast to the field's type, and sets that field back to null in unbind.
 */
package com.braralor.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.braralor.R;

public class Kemu8Fragment$$ViewBinder<T extends Kemu8Fragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView,
        "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
