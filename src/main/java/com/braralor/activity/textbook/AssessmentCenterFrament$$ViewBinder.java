/*
 * Looks up the required recyclerView3 view in the given source and assigns it to the fragment's
 * field on bind, then nulls that field on unbind so the fragment stops holding the view.
 */
package com.braralor.activity.textbook;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braralor.R;

public class AssessmentCenterFrament$$ViewBinder<T extends com.braralor.activity.textbook.AssessmentCenterFrament> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView3, "field 'recyclerView3'");
    target.recyclerView3 = finder.castView(view, R.id.recyclerView3, "field 'recyclerView3'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView3 = null;
  }
}
