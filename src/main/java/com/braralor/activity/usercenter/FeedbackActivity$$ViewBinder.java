/*
 * Binds FeedbackActivity's seven view fields by id. The customer-service entry, the back button
 * and the submit button each get a debounced listener that calls the activity's onViewClicked,
 * which switches on the view id. Each clickable view gets its listener right after its field is
 * cast, before view is reused. unbind nulls the same seven fields.
 */
package com.braralor.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class FeedbackActivity$$ViewBinder<T extends com.braralor.activity.usercenter.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    // The one lookup serves both the field and the click handler that opens customer service.
    view = finder.findRequiredView(source, R.id.my_customer_service, "field 'myCustomerService' and method 'onViewClicked'");
    target.myCustomerService = finder.castView(view, R.id.my_customer_service, "field 'myCustomerService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.print_top, "field 'printTop'");
    target.printTop = finder.castView(view, R.id.print_top, "field 'printTop'");
    view = finder.findRequiredView(source, R.id.feedback_edit, "field 'feedbackEdit'");
    target.feedbackEdit = finder.castView(view, R.id.feedback_edit, "field 'feedbackEdit'");
    // Clicks here start sendFeedback through onViewClicked.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The root layout id; the activity also passes this id to showHint.
    view = finder.findRequiredView(source, R.id.activity_feedback, "field 'activityFeedback'");
    target.activityFeedback = finder.castView(view, R.id.activity_feedback, "field 'activityFeedback'");
  }

  /**
   * Only the fields are cleared; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.textTitleName = null;
    target.myCustomerService = null;
    target.imbtnBack = null;
    target.printTop = null;
    target.feedbackEdit = null;
    target.submit = null;
    target.activityFeedback = null;
  }
}
