/*
 * Connects the purchase screen's layout views to GoodSubconBuyActivity. bind looks up nineteen
 * views by id in source, casts each one to the type of its field and stores it on the target. It
 * also attaches a click listener to eight of them that passes the tapped view to
 * target.onViewClicked, where the view's id picks the action. unbind sets the same nineteen fields
 * back to null. The activity's fields must be visible within the package, because this class
 * assigns them directly.
 */
package com.braralor.ui.use.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;
import com.braralor.widget.MyScrollView;

/**
 * castView infers its return type from the field being assigned, so each lookup is cast to the
 * field's declared type without an explicit cast here.
 */
public class GoodSubconBuyActivity$$ViewBinder<T extends GoodSubconBuyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If any listed id is absent from source, findRequiredView throws, and the description string
   * names the field or method that needed it. The layout must therefore contain all nineteen ids,
   * and the fields are filled in the order written here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each clickable id because the same reference is needed twice: once to
    // cast into the field and once to receive the click listener.
    View view;
    view = finder.findRequiredView(source, R.id.fast_open_button, "field 'fastOpenButton' and method 'onViewClicked'");
    target.fastOpenButton = finder.castView(view, R.id.fast_open_button, "field 'fastOpenButton'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click through any such
    // listener is still pending, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. onViewClicked switches on its id, which is why all eight
        // listeners can share one handler.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iamge_privilege1, "field 'iamgePrivilege1' and method 'onViewClicked'");
    target.iamgePrivilege1 = finder.castView(view, R.id.iamge_privilege1, "field 'iamgePrivilege1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iamge_privilege2, "field 'iamgePrivilege2' and method 'onViewClicked'");
    target.iamgePrivilege2 = finder.castView(view, R.id.iamge_privilege2, "field 'iamgePrivilege2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iamge_privilege3, "field 'iamgePrivilege3' and method 'onViewClicked'");
    target.iamgePrivilege3 = finder.castView(view, R.id.iamge_privilege3, "field 'iamgePrivilege3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single expression, because no listener
    // needs the reference afterwards.
    target.imageHeadPortrait = finder.castView(finder.findRequiredView(source, R.id.image_head_portrait, "field 'imageHeadPortrait'"), R.id.image_head_portrait, "field 'imageHeadPortrait'");
    target.imageHelmet = finder.castView(finder.findRequiredView(source, R.id.image_helmet, "field 'imageHelmet'"), R.id.image_helmet, "field 'imageHelmet'");
    view = finder.findRequiredView(source, R.id.image_help_center, "field 'imageHelpCenter' and method 'onViewClicked'");
    target.imageHelpCenter = finder.castView(view, R.id.image_help_center, "field 'imageHelpCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameLayout = finder.castView(finder.findRequiredView(source, R.id.name_layout, "field 'nameLayout'"), R.id.name_layout, "field 'nameLayout'");
    target.personalInfoLayout1 = finder.castView(finder.findRequiredView(source, R.id.personal_info_layout1, "field 'personalInfoLayout1'"), R.id.personal_info_layout1, "field 'personalInfoLayout1'");
    target.personalInfoLayout2 = finder.castView(finder.findRequiredView(source, R.id.personal_info_layout2, "field 'personalInfoLayout2'"), R.id.personal_info_layout2, "field 'personalInfoLayout2'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.tvEndDate = finder.castView(finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'"), R.id.tv_end_date, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.tv_help_center, "field 'tvHelpCenter' and method 'onViewClicked'");
    target.tvHelpCenter = finder.castView(view, R.id.tv_help_center, "field 'tvHelpCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_look_more_privilege, "field 'tvLookMorePrivilege' and method 'onViewClicked'");
    target.tvLookMorePrivilege = finder.castView(view, R.id.tv_look_more_privilege, "field 'tvLookMorePrivilege'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvStudentsName = finder.castView(finder.findRequiredView(source, R.id.tv_students_name, "field 'tvStudentsName'"), R.id.tv_students_name, "field 'tvStudentsName'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Only the field references are cleared here. The listeners set in bind stay attached to the
   * views, and a later bind call fills the fields again.
   */
  @Override
  public void unbind(T target) {
    target.fastOpenButton = null;
    target.iamgePrivilege1 = null;
    target.iamgePrivilege2 = null;
    target.iamgePrivilege3 = null;
    target.imageBack = null;
    target.imageHeadPortrait = null;
    target.imageHelmet = null;
    target.imageHelpCenter = null;
    target.nameLayout = null;
    target.personalInfoLayout1 = null;
    target.personalInfoLayout2 = null;
    target.scrollView = null;
    target.tabLayout = null;
    target.tvEndDate = null;
    target.tvHelpCenter = null;
    target.tvLookMorePrivilege = null;
    target.tvPhone = null;
    target.tvStudentsName = null;
    target.tvTitle = null;
  }
}
