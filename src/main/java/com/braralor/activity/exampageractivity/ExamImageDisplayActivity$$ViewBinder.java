/*
 * Wires the views of ExamImageDisplayActivity's layout into the activity's fields and sends taps
 * on three of them to its onViewClicked. unbind clears every field that bind sets. bind must run
 * after the layout is in place. Each lookup is required, and ButterKnife throws with the quoted
 * description when an id is absent from source.
 */
package com.braralor.activity.exampageractivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;
import com.braralor.widget.MultipleStatusView;

public class ExamImageDisplayActivity$$ViewBinder<T extends ExamImageDisplayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the id cannot be found.
    view = finder.findRequiredView(source, R.id.activity_exam_image_display, "field 'activityExamImageDisplay'");
    target.activityExamImageDisplay = finder.castView(view, R.id.activity_exam_image_display, "field 'activityExamImageDisplay'");
    view = finder.findRequiredView(source, R.id.exam_his_btn, "field 'examHisBtn' and method 'onViewClicked'");
    target.examHisBtn = finder.castView(view, R.id.exam_his_btn, "field 'examHisBtn'");
    // The subject button, back button and share button all use this same handler, which tells them
    // apart by view id. The debouncing listener drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = finder.castView(view, R.id.share_btn, "field 'shareBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.status_view, "field 'statusView'");
    view = finder.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
    // No cast is needed because the field is declared as a plain View.
    target.topDivider = view;
    view = finder.findRequiredView(source, R.id.tv_exam_name, "field 'tvExamName'");
    target.tvExamName = finder.castView(view, R.id.tv_exam_name, "field 'tvExamName'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to the views of the layout it was bound
    // to.
    target.activityExamImageDisplay = null;
    target.examHisBtn = null;
    target.imBack = null;
    target.recyclerView = null;
    target.shareBtn = null;
    target.statusView = null;
    target.topDivider = null;
    target.tvExamName = null;
  }
}
