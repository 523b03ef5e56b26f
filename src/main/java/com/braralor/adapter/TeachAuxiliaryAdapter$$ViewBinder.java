/*
 * Connects TeachAuxiliaryAdapter's cover-image and subject-text fields to views found by ID in a
 * given source, through ButterKnife's ViewBinder interface. bind looks each view up as required,
 * so a missing ID fails with the quoted field name in its message. unbind sets both fields back to
 * null.
 */
package com.braralor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braralor.R;

public class TeachAuxiliaryAdapter$$ViewBinder<T extends com.braralor.adapter.TeachAuxiliaryAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_book_cover, "field 'imgBookCover'");
    target.imgBookCover = finder.castView(view, R.id.img_book_cover, "field 'imgBookCover'");
    view = finder.findRequiredView(source, R.id.tv_book_subject, "field 'tvBookSubject'");
    target.tvBookSubject = finder.castView(view, R.id.tv_book_subject, "field 'tvBookSubject'");
  }

  @Override
  public void unbind(T target) {
    target.imgBookCover = null;
    target.tvBookSubject = null;
  }
}
