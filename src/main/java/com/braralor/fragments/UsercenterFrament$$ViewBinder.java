/*
 * Connects the views of the user-center layout to the fields of a UsercenterFrament and sends
 * their clicks back to it. bind looks up each view by resource id through the Finder, casts it
 * into the matching field, and for eight of them installs a DebouncingOnClickListener that
 * forwards the tap to the target's single onViewClicked(View), which then switches on the view id.
 * unbind clears the same fourteen fields. bind must run before any of those fields is read, and
 * unbind once the views are discarded, so the fragment keeps no stale view references.
 */
package com.braralor.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;
import com.braralor.widget.ObservableScrollView;

/**
 * Typed on T so any subclass of UsercenterFrament can be bound; every field it writes must stay
 * non-private for these direct assignments to compile.
 */
public class UsercenterFrament$$ViewBinder<T extends UsercenterFrament> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view passed to ButterKnife.bind; every lookup below searches
   * inside it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, putting the quoted description
    // into the message, so a layout without one of these ids fails at bind time instead of leaving
    // a null field to crash later.
    view = finder.findRequiredView(source, R.id.end_time_tv, "field 'endTimeTv'");
    target.endTimeTv = finder.castView(view, R.id.end_time_tv, "field 'endTimeTv'");
    // The description names both the field and onViewClicked because this one view fills a field
    // and also gets a click listener.
    view = finder.findRequiredView(source, R.id.vip_layout, "field 'vipLayout' and method 'onViewClicked'");
    target.vipLayout = finder.castView(view, R.id.vip_layout, "field 'vipLayout'");
    // The debouncing listener drops a tap that arrives before the previous click has been let
    // through, so a double tap cannot open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method; the view passed in is what lets onViewClicked
        // tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    // Only a field is filled here; no click listener is installed, so taps on this view reach no
    // handler in the fragment.
    view = finder.findRequiredView(source, R.id.my_one_and_one, "field 'myOneAndOne'");
    target.myOneAndOne = finder.castView(view, R.id.my_one_and_one, "field 'myOneAndOne'");
    view = finder.findRequiredView(source, R.id.my_purchase_record, "field 'myPurchaseRecord' and method 'onViewClicked'");
    target.myPurchaseRecord = finder.castView(view, R.id.my_purchase_record, "field 'myPurchaseRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_shopping_order, "field 'myShoppingOrder' and method 'onViewClicked'");
    target.myShoppingOrder = finder.castView(view, R.id.my_shopping_order, "field 'myShoppingOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_service, "field 'myService' and method 'onViewClicked'");
    target.myService = finder.castView(view, R.id.my_service, "field 'myService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_setting, "field 'mySetting' and method 'onViewClicked'");
    target.mySetting = finder.castView(view, R.id.my_setting, "field 'mySetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast target type comes from the field, so a layout element that is not an
    // ObservableScrollView fails in castView with the quoted description.
    view = finder.findRequiredView(source, R.id.ucenter_scrollview, "field 'ucenterScrollview'");
    target.ucenterScrollview = finder.castView(view, R.id.ucenter_scrollview, "field 'ucenterScrollview'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.left_info_layout, "field 'leftInfoLayout' and method 'onViewClicked'");
    target.leftInfoLayout = finder.castView(view, R.id.left_info_layout, "field 'leftInfoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_message, "field 'myMessage' and method 'onViewClicked'");
    target.myMessage = finder.castView(view, R.id.my_message, "field 'myMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'onViewClicked'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
      // The unread-message badge; the fragment only toggles its visibility from EventBus events,
      // so no listener is installed.
      view = finder.findRequiredView(source, R.id.tv_message_num, "field 'tvMessageNum'");
      target.tvMessageNum = finder.castView(view, R.id.tv_message_num, "field 'tvMessageNum'");
  }

  /**
   * Nulling the fields lets the discarded views be collected; the click listeners stay on those
   * views and are dropped with them.
   */
  @Override
  public void unbind(T target) {
    target.endTimeTv = null;
    target.vipLayout = null;
    target.myOneAndOne = null;
    target.myPurchaseRecord = null;
    target.myShoppingOrder = null;
    target.myService = null;
    target.mySetting = null;
    target.ucenterScrollview = null;
    target.tvName = null;
    target.tvSchool = null;
    target.leftInfoLayout = null;
    target.myMessage = null;
    target.headImage = null;
      target.tvMessageNum = null;
  }
}
