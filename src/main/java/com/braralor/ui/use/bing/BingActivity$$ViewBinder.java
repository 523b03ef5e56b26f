/*
 * Connects the layout's views to the fields of BingActivity and sends clicks on six of them to the
 * activity's single onViewClicked handler. bind looks up each id in the source, casts the view to
 * the field's declared type and stores it on the target. unbind sets the same fields back to null
 * so the activity no longer holds the views. bind must run before any activity code reads these
 * fields.
 */
package com.braralor.ui.use.bing;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;
import com.braralor.widget.ClearEditText;

/**
 * The generic bound lets one binder serve BingActivity and any subclass of it, since every field
 * it writes is declared on BingActivity.
 */
public class BingActivity$$ViewBinder<T extends com.braralor.ui.use.bing.BingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source. The description string names
    // the field and method it was wanted for, and is used only in that error.
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    // DebouncingOnClickListener ignores a second click that comes in right after the first. All
    // six listeners call the same onViewClicked, which then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_user_experience, "field 'tvUserExperience' and method 'onViewClicked'");
    target.tvUserExperience = finder.castView(view, R.id.tv_user_experience, "field 'tvUserExperience'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.result, "field 'result'");
    target.result = finder.castView(view, R.id.result, "field 'result'");
    view = finder.findRequiredView(source, R.id.text_city, "field 'textCity' and method 'onViewClicked'");
    target.textCity = finder.castView(view, R.id.text_city, "field 'textCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // textView2, textView3 and textView4 are bound for field access only and get no click
    // listener.
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.text_school, "field 'textSchool' and method 'onViewClicked'");
    target.textSchool = finder.castView(view, R.id.text_school, "field 'textSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.text_class, "field 'textClass' and method 'onViewClicked'");
    target.textClass = finder.castView(view, R.id.text_class, "field 'textClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.textView4, "field 'textView4'");
    // The three input fields get no listener. Their text is read only when the bind button is
    // pressed.
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.et_stunum, "field 'etStunum'");
    target.etStunum = finder.castView(view, R.id.et_stunum, "field 'etStunum'");
    view = finder.findRequiredView(source, R.id.et_stuname, "field 'etStuname'");
    target.etStuname = finder.castView(view, R.id.et_stuname, "field 'etStuname'");
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onViewClicked'");
    target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_fill_information, "field 'activityFillInformation'");
    target.activityFillInformation = finder.castView(view, R.id.activity_fill_information, "field 'activityFillInformation'");
    // infoBindpage and numBindpage are declared as plain View, so they are stored without a cast.
    // initData shows one of them and hides the other.
    view = finder.findRequiredView(source, R.id.layout_infobind, "field 'infoBindpage'");
    target.infoBindpage = view;
    view = finder.findRequiredView(source, R.id.layout_numbind, "field 'numBindpage'");
    target.numBindpage = view;
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set. The click listeners stay attached to the views themselves
    // and are not removed here.
    target.backTv = null;
    target.toolbarTitle = null;
    target.tvUserExperience = null;
    target.result = null;
    target.textCity = null;
    target.textView2 = null;
    target.textSchool = null;
    target.textView3 = null;
    target.textClass = null;
    target.textView4 = null;
    target.editName = null;
    target.etStunum = null;
    target.etStuname = null;
    target.btnBind = null;
    target.activityFillInformation = null;
    target.infoBindpage = null;
    target.numBindpage = null;
  }
}
