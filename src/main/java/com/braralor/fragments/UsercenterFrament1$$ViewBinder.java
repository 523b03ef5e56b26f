/*
 * Connects UsercenterFrament1 to its inflated layout for ButterKnife. bind looks up fifteen views
 * by resource id, casts each to the type of the matching target field and stores it there. For
 * eight of those views it also attaches a click listener that forwards to the target's single
 * onViewClicked method. unbind clears the same fifteen fields, so bind must run after the layout
 * exists and before the fragment touches any field, and unbind pairs with it when the view goes
 * away.
 */
package com.braralor.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class UsercenterFrament1$$ViewBinder<T extends com.braralor.fragments.UsercenterFrament1> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are resolved in a fixed order through finder, which searches the given source; here the
   * source is the root view the fragment passes to ButterKnife.bind, and the single local view
   * variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception whose message includes the description string when the
    // id is absent, so a layout missing any of these ids stops binding at that point instead of
    // leaving a null field behind.
    view = finder.findRequiredView(source, R.id.end_time_tv, "field 'endTimeTv'");
    target.endTimeTv = finder.castView(view, R.id.end_time_tv, "field 'endTimeTv'");
    // The description names both the field and the method because this view is also a click
    // target; the same view reference is used for the cast and for the listener.
    view = finder.findRequiredView(source, R.id.vip_layout, "field 'vipLayout' and method 'onViewClicked'");
    target.vipLayout = finder.castView(view, R.id.vip_layout, "field 'vipLayout'");
    // Each listener captures the final target and passes the clicked view through, so
    // onViewClicked tells the eight sources apart by view id; the debouncing base class drops a
    // repeat click that arrives before it re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_one_and_one, "field 'myOneAndOne'");
    target.myOneAndOne = finder.castView(view, R.id.my_one_and_one, "field 'myOneAndOne'");
    view = finder.findRequiredView(source, R.id.my_shopping_order, "field 'myShoppingOrder' and method 'onViewClicked'");
    target.myShoppingOrder = finder.castView(view, R.id.my_shopping_order, "field 'myShoppingOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_service, "field 'myService' and method 'onViewClicked'");
    target.myService = finder.castView(view, R.id.my_service, "field 'myService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_setting, "field 'mySetting' and method 'onViewClicked'");
    target.mySetting = finder.castView(view, R.id.my_setting, "field 'mySetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ucenter_scrollview, "field 'ucenterScrollview'");
    target.ucenterScrollview = finder.castView(view, R.id.ucenter_scrollview, "field 'ucenterScrollview'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.left_info_layout, "field 'leftInfoLayout' and method 'onViewClicked'");
    target.leftInfoLayout = finder.castView(view, R.id.left_info_layout, "field 'leftInfoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_message, "field 'myMessage' and method 'onViewClicked'");
    target.myMessage = finder.castView(view, R.id.my_message, "field 'myMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'onViewClicked'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message_num, "field 'tvMessageNum'");
    target.tvMessageNum = finder.castView(view, R.id.tv_message_num, "field 'tvMessageNum'");
    view = finder.findRequiredView(source, R.id.vip_image, "field 'vipImage'");
    target.vipImage = finder.castView(view, R.id.vip_image, "field 'vipImage'");
    view = finder.findRequiredView(source, R.id.my_purchase_record, "field 'myPurchaseRecord' and method 'onViewClicked'");
    target.myPurchaseRecord = finder.castView(view, R.id.my_purchase_record, "field 'myPurchaseRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned so the fragment keeps no references to the old views;
   * the click listeners set in bind are not removed here and stay on those views.
   */
  @Override public void unbind(T target) {
    target.endTimeTv = null;
    target.vipLayout = null;
    target.myOneAndOne = null;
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
    target.vipImage = null;
    target.myPurchaseRecord = null;
  }
}
