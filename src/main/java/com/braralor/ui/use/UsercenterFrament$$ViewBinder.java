/*
 * Wires the user-center fragment's layout views into its fields and routes their clicks, as a
 * ButterKnife view binder. bind looks up each required view by resource id, casts it to the
 * field's widget type, stores it on the target, and for clickable views installs a debounced
 * listener that forwards to the target's single onViewClicked handler. unbind clears the same
 * fields, so the two methods must stay in step whenever a binding is added or removed.
 */
package com.braralor.ui.use;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

/**
 * The type bound limits the binder to UsercenterFrament and its subclasses, whose package-visible
 * view fields it assigns directly.
 */
public class UsercenterFrament$$ViewBinder<T extends UsercenterFrament> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before the next assignment replaces it.
    View view;
    
    // findRequiredView fails with the quoted description in its message when the id is missing
    // from the layout; castView reports a type mismatch the same way, so a wrong widget type in
    // the XML fails at bind time.
    view = finder.findRequiredView(source, R.id.end_time_tv, "field 'endTimeTv'");
    target.endTimeTv = finder.<TextView>castView(view, R.id.end_time_tv, "field 'endTimeTv'");
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'onViewClicked'");
    target.headImage = finder.<ImageView>castView(view, R.id.head_image, "field 'headImage'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts at most one
    // screen; every one of the nine clickable views forwards to the same handler, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_info_layout, "field 'leftInfoLayout' and method 'onViewClicked'");
    target.leftInfoLayout = finder.<LinearLayout>castView(view, R.id.left_info_layout, "field 'leftInfoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_message, "field 'myMessage' and method 'onViewClicked'");
    target.myMessage = finder.<LinearLayout>castView(view, R.id.my_message, "field 'myMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // myOneAndOne, tvMessageNum, tvName, tvSchool, vipImage and endTimeTv are bound as fields only
    // and receive no listener.
    view = finder.findRequiredView(source, R.id.my_one_and_one, "field 'myOneAndOne'");
    target.myOneAndOne = finder.<TextView>castView(view, R.id.my_one_and_one, "field 'myOneAndOne'");
    view = finder.findRequiredView(source, R.id.my_purchase_record, "field 'myPurchaseRecord' and method 'onViewClicked'");
    target.myPurchaseRecord = finder.<TextView>castView(view, R.id.my_purchase_record, "field 'myPurchaseRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_service, "field 'myService' and method 'onViewClicked'");
    target.myService = finder.<TextView>castView(view, R.id.my_service, "field 'myService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_setting, "field 'mySetting' and method 'onViewClicked'");
    target.mySetting = finder.<ImageView>castView(view, R.id.my_setting, "field 'mySetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_shopping_order, "field 'myShoppingOrder' and method 'onViewClicked'");
    target.myShoppingOrder = finder.<TextView>castView(view, R.id.my_shopping_order, "field 'myShoppingOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message_num, "field 'tvMessageNum'");
    target.tvMessageNum = finder.<TextView>castView(view, R.id.tv_message_num, "field 'tvMessageNum'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.<TextView>castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.vip_image, "field 'vipImage'");
    target.vipImage = finder.<ImageView>castView(view, R.id.vip_image, "field 'vipImage'");
    view = finder.findRequiredView(source, R.id.vip_layout, "field 'vipLayout' and method 'onViewClicked'");
    target.vipLayout = finder.<RelativeLayout>castView(view, R.id.vip_layout, "field 'vipLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // my_num is click-only: it gets a listener but no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.my_num, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fourteen field references are nulled; listeners stay attached to the views, which are
   * discarded with the fragment's view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.endTimeTv = null;
    target.headImage = null;
    target.leftInfoLayout = null;
    target.myMessage = null;
    target.myOneAndOne = null;
    target.myPurchaseRecord = null;
    target.myService = null;
    target.mySetting = null;
    target.myShoppingOrder = null;
    target.tvMessageNum = null;
    target.tvName = null;
    target.tvSchool = null;
    target.vipImage = null;
    target.vipLayout = null;
  }
}
