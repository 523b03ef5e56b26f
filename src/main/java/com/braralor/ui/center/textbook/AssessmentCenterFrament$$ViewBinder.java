/*
 * Sets AssessmentCenterFrament's recyclerView3 to the view with id recyclerView3, found as a
 * required view so binding fails, naming the field, if it is missing. unbind sets the field back
 * to null.
 */
package com.braralor.ui.center.textbook;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.braralor.R;

public class AssessmentCenterFrament$$ViewBinder<T extends AssessmentCenterFrament> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.recyclerView3 = finder.castView(
            (View) finder.findRequiredView(source, R.id.recyclerView3,
                    "field 'recyclerView3'"), R.id.recyclerView3,
            "field 'recyclerView3'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView3 = null;
  }
}
