/*
 * Binds the four views of LookPdfActivity by id into its package-private fields and attaches the
 * back button's click handler. unbind clears the same fields. Each findRequiredView call throws
 * when the id is missing from the inflated layout, so a layout change without a matching binder
 * change shows up at bind time.
 */
package com.braralor.activity.reports;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.braralor.R;

public class LookPdfActivity$$ViewBinder<T extends LookPdfActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // DebouncingOnClickListener ignores a second click until the first one has been handled, so
    // quick repeated taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_project_top, "field 'chooseProjectTop'");
    target.chooseProjectTop = finder.castView(view, R.id.choose_project_top, "field 'chooseProjectTop'");
    view = finder.findRequiredView(source, R.id.pdf_view, "field 'pdfView'");
    target.pdfView = finder.castView(view, R.id.pdf_view, "field 'pdfView'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the activity holds no views after unbinding.
    target.textTitleName = null;
    target.imbtnBack = null;
    target.chooseProjectTop = null;
    target.pdfView = null;
  }
}
