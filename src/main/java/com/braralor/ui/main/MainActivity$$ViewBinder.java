/*
 * Binds MainActivity's layout views into the activity's fields and sends taps on the tab
 * containers to its onViewClicked handler. bind looks up each view by resource id in the given
 * source, casts it to the field's type and stores it on the target. unbind clears those same
 * fields afterwards. Every lookup is required, so each id must exist in the source passed to bind;
 * MainActivity triggers this through ButterKnife.bind(this) in onCreate.
 */
package com.braralor.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

/**
 * The binder is generic over T so that a subclass of MainActivity can reuse it. The target's
 * fields must stay non-private because they are assigned directly.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup. The string given with each id names the field, and the
    // method where there is one, in the error that findRequiredView or castView raises when the
    // view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.image_tab_one, "field 'imageTabOne'");
    target.imageTabOne = finder.castView(view, R.id.image_tab_one, "field 'imageTabOne'");
    view = finder.findRequiredView(source, R.id.tv_tab_one, "field 'tvTabOne'");
    target.tvTabOne = finder.castView(view, R.id.tv_tab_one, "field 'tvTabOne'");
    // The tab container lookups also attach a click listener, so their description names
    // onViewClicked as well as the field.
    view = finder.findRequiredView(source, R.id.tab_one_layout, "field 'tabOneLayout' and method 'onViewClicked'");
    target.tabOneLayout = finder.castView(view, R.id.tab_one_layout, "field 'tabOneLayout'");
    // The debouncing listener ignores further clicks until the main thread resets it, so a quick
    // double tap reaches onViewClicked once. The raw view is passed on so that the handler can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_tab_two, "field 'imageTabTwo'");
    target.imageTabTwo = finder.castView(view, R.id.image_tab_two, "field 'imageTabTwo'");
    view = finder.findRequiredView(source, R.id.tv_tab_two, "field 'tvTabTwo'");
    target.tvTabTwo = finder.castView(view, R.id.tv_tab_two, "field 'tvTabTwo'");
    view = finder.findRequiredView(source, R.id.tab_two_layou, "field 'tabTwoLayou' and method 'onViewClicked'");
    target.tabTwoLayou = finder.castView(view, R.id.tab_two_layou, "field 'tabTwoLayou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_tab_three, "field 'imageTabThree'");
    target.imageTabThree = finder.castView(view, R.id.image_tab_three, "field 'imageTabThree'");
    view = finder.findRequiredView(source, R.id.tv_tab_three, "field 'tvTabThree'");
    target.tvTabThree = finder.castView(view, R.id.tv_tab_three, "field 'tvTabThree'");
    view = finder.findRequiredView(source, R.id.tab_three_layou, "field 'tabThreeLayou' and method 'onViewClicked'");
    target.tabThreeLayou = finder.castView(view, R.id.tab_three_layou, "field 'tabThreeLayou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_tab_four, "field 'imageTabFour'");
    target.imageTabFour = finder.castView(view, R.id.image_tab_four, "field 'imageTabFour'");
    view = finder.findRequiredView(source, R.id.tv_tab_four, "field 'tvTabFour'");
    target.tvTabFour = finder.castView(view, R.id.tv_tab_four, "field 'tvTabFour'");
    view = finder.findRequiredView(source, R.id.tab_four_layou, "field 'tabFourLayou' and method 'onViewClicked'");
    target.tabFourLayou = finder.castView(view, R.id.tab_four_layou, "field 'tabFourLayou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_tab_five, "field 'imageTabFive'");
    target.imageTabFive = finder.castView(view, R.id.image_tab_five, "field 'imageTabFive'");
    view = finder.findRequiredView(source, R.id.tv_tab_five, "field 'tvTabFive'");
    target.tvTabFive = finder.castView(view, R.id.tv_tab_five, "field 'tvTabFive'");
    view = finder.findRequiredView(source, R.id.tab_five_layou, "field 'tabFiveLayou' and method 'onViewClicked'");
    target.tabFiveLayou = finder.castView(view, R.id.tab_five_layou, "field 'tabFiveLayou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.main_bottom, "field 'mainBottom'");
    target.mainBottom = finder.castView(view, R.id.main_bottom, "field 'mainBottom'");
    // line is kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls every field that bind set, so the activity keeps no view references after
    // teardown. The click listeners that bind placed on the tab containers are left in place.
    target.imageTabOne = null;
    target.tvTabOne = null;
    target.tabOneLayout = null;
    target.imageTabTwo = null;
    target.tvTabTwo = null;
    target.tabTwoLayou = null;
    target.imageTabThree = null;
    target.tvTabThree = null;
    target.tabThreeLayou = null;
    target.imageTabFour = null;
    target.tvTabFour = null;
    target.tabFourLayou = null;
    target.imageTabFive = null;
    target.tvTabFive = null;
    target.tabFiveLayou = null;
    target.mainBottom = null;
    target.line = null;
    target.fragmentContainer = null;
    target.activityMain = null;
  }
}
