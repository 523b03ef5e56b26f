/*
 * Binds the popup's list, picture and close views by id and clears them on unbind;
 * findRequiredView throws if an id is missing from the layout.
 */
package com.braralor.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

// Generated code from Butter Knife. Do not modify!
public class SalesrecoMmendedDialog$$ViewBinder<T extends SalesrecoMmendedDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.picUrl, "field 'picUrl'");
    target.picUrl = finder.castView(view, R.id.picUrl, "field 'picUrl'");
    view = finder.findRequiredView(source, R.id.close_image, "field 'closeImage' and method 'onViewClicked'");
    target.closeImage = finder.castView(view, R.id.close_image, "field 'closeImage'");
    // The debounced handler calls the target's no-argument onViewClicked, so a fast double tap on
    // close dismisses once; unbind below nulls all three fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.picUrl = null;
    target.closeImage = null;
  }
}
