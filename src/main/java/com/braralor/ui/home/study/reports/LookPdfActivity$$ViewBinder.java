/*
 * Connects the asset PDF screen's layout to its activity. bind looks up the title text, back
 * button, top bar and PDF view by id, casts each to its field type and stores it on the target.
 * unbind clears those fields.
 */
package com.braralor.ui.home.study.reports;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.braralor.R;

public class LookPdfActivity$$ViewBinder<T extends LookPdfActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.textTitleName = finder.castView(finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'"), R.id.text_title_name, "field 'textTitleName'");
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // The back container gets a debounced listener, which drops rapid repeat taps. It calls the
    // parameterless onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.chooseProjectTop = finder.castView(finder.findRequiredView(source, R.id.choose_project_top, "field 'chooseProjectTop'"), R.id.choose_project_top, "field 'chooseProjectTop'");
    // This screen's layout uses the id pdf_view, not the pdfView id of the other PDF screen.
    target.pdfView = finder.castView(finder.findRequiredView(source, R.id.pdf_view, "field 'pdfView'"), R.id.pdf_view, "field 'pdfView'");
  }

  @Override
  public void unbind(T target) {
    target.textTitleName = null;
    target.imbtnBack = null;
    target.chooseProjectTop = null;
    target.pdfView = null;
  }
}
