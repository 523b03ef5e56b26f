/*
 * Connects the report PDF screen's layout to its activity. bind looks up each required view by id,
 * casts it to the field's type and stores it on the target. The back and share views get debounced
 * click listeners that both call onViewClicked(View), which tells them apart by id. unbind clears
 * the same fields so the activity no longer holds the views.
 */
package com.braralor.ui.home.study.reports;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.braralor.R;

public class ErrorPdfActivity$$ViewBinder<T extends ErrorPdfActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing from the layout, so the
    // layout ids and field names must stay in step.
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    // No cast is needed here because topDivider is declared as a plain View.
    target.topDivider = finder.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
    target.pdfView = finder.castView(finder.findRequiredView(source, R.id.pdfView, "field 'pdfView'"), R.id.pdfView, "field 'pdfView'");
    view = finder.findRequiredView(source, R.id.tvdownload, "field 'tvdownload' and method 'onViewClicked'");
    target.tvdownload = finder.castView(view, R.id.tvdownload, "field 'tvdownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityReportCardInfo = finder.castView(finder.findRequiredView(source, R.id.activity_report_card_info, "field 'activityReportCardInfo'"), R.id.activity_report_card_info, "field 'activityReportCardInfo'");
  }

  @Override
  public void unbind(T target) {
    target.backTv = null;
    target.toolbarTitle = null;
    target.topDivider = null;
    target.pdfView = null;
    target.tvdownload = null;
    target.activityReportCardInfo = null;
  }
}
