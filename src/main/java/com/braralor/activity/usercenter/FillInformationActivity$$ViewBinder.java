/*
 * Connects FillInformationActivity's annotated fields to their views and routes clicks to
 * onViewClicked. bind looks up each id in the source, casts the view to the field's type and
 * stores it on the target. The back button, the student-number text and the school text also get a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind clears the same six fields.
 */
package com.braralor.activity.usercenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class FillInformationActivity$$ViewBinder<T extends com.braralor.activity.usercenter.FillInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is absent, so every layout used
    // with this activity must contain all six ids.
    view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two fields are only bound; they get no click handler.
    view = finder.findRequiredView(source, R.id.choose_project_top, "field 'chooseProjectTop'");
    target.chooseProjectTop = finder.castView(view, R.id.choose_project_top, "field 'chooseProjectTop'");
    view = finder.findRequiredView(source, R.id.tv_user_experience, "field 'tvUserExperience'");
    target.tvUserExperience = finder.castView(view, R.id.tv_user_experience, "field 'tvUserExperience'");
    view = finder.findRequiredView(source, R.id.tv_student_number, "field 'tvStudentNumber' and method 'onViewClicked'");
    target.tvStudentNumber = finder.castView(view, R.id.tv_student_number, "field 'tvStudentNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onViewClicked'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.textTitleName = null;
    target.imbtnBack = null;
    target.chooseProjectTop = null;
    target.tvUserExperience = null;
    target.tvStudentNumber = null;
    target.tvSchool = null;
  }
}
