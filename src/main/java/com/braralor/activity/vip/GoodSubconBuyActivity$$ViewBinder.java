/*
 * Copies views from a layout onto the fields of a GoodSubconBuyActivity and clears them again.
 * bind runs once per target: for each of nineteen ids it looks the view up in source, casts it to
 * the field's declared type and stores it on the target. Eight of those views also get a click
 * listener that forwards to the target's single onViewClicked(View) handler. unbind sets the same
 * nineteen fields back to null so the target no longer holds the view tree. The fields are
 * package-private in the activity so this class, in the same package, can write them directly.
 */
package com.braralor.activity.vip;

import android.view.View;

import com.braralor.R;

public class GoodSubconBuyActivity$$ViewBinder<T extends com.braralor.activity.vip.GoodSubconBuyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Assignment follows declaration order, and each lookup must succeed before the next runs, so
     * a layout that lacks any one id stops binding part-way with the earlier fields already set.
     * The view local is reused for every id; the listeners never read it, they receive the clicked
     * view as a parameter.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView throws when source has no view with this id, and castView throws when the
      // view is not of the field's type; the quoted description only labels the field in that
      // error message.
      view = finder.findRequiredView(source, R.id.image_helmet, "field 'imageHelmet'");
      target.imageHelmet = finder.castView(view, R.id.image_helmet, "field 'imageHelmet'");
      view = finder.findRequiredView(source, R.id.personal_info_layout1, "field 'personalInfoLayout1'");
      target.personalInfoLayout1 = finder.castView(view, R.id.personal_info_layout1, "field 'personalInfoLayout1'");
      view = finder.findRequiredView(source, R.id.image_head_portrait, "field 'imageHeadPortrait'");
      target.imageHeadPortrait = finder.castView(view, R.id.image_head_portrait, "field 'imageHeadPortrait'");
      view = finder.findRequiredView(source, R.id.tv_students_name, "field 'tvStudentsName'");
      target.tvStudentsName = finder.castView(view, R.id.tv_students_name, "field 'tvStudentsName'");
      view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
      target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
      view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'");
      target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
      view = finder.findRequiredView(source, R.id.name_layout, "field 'nameLayout'");
      target.nameLayout = finder.castView(view, R.id.name_layout, "field 'nameLayout'");
      view = finder.findRequiredView(source, R.id.personal_info_layout2, "field 'personalInfoLayout2'");
      target.personalInfoLayout2 = finder.castView(view, R.id.personal_info_layout2, "field 'personalInfoLayout2'");
      // The description also names onViewClicked because this id carries both a field and a click
      // binding, so a missing view is reported against both.
      view = finder.findRequiredView(source, R.id.iamge_privilege1, "field 'iamgePrivilege1' and method 'onViewClicked'");
      target.iamgePrivilege1 = finder.castView(view, R.id.iamge_privilege1, "field 'iamgePrivilege1'");
      // The listener captures target and not the field, so it still calls the activity after
      // unbind has nulled the field. ButterKnife's debouncing base class drops a repeat click that
      // arrives before the previous one has been released on the main thread, which keeps a double
      // tap from opening two screens.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.iamge_privilege2, "field 'iamgePrivilege2' and method 'onViewClicked'");
      target.iamgePrivilege2 = finder.castView(view, R.id.iamge_privilege2, "field 'iamgePrivilege2'");
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.iamge_privilege3, "field 'iamgePrivilege3' and method 'onViewClicked'");
      target.iamgePrivilege3 = finder.castView(view, R.id.iamge_privilege3, "field 'iamgePrivilege3'");
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_look_more_privilege, "field 'tvLookMorePrivilege' and method 'onViewClicked'");
      target.tvLookMorePrivilege = finder.castView(view, R.id.tv_look_more_privilege, "field 'tvLookMorePrivilege'");
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_help_center, "field 'tvHelpCenter' and method 'onViewClicked'");
      target.tvHelpCenter = finder.castView(view, R.id.tv_help_center, "field 'tvHelpCenter'");
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
      // The scroll view is bound without a click listener; the activity attaches its own scroll
      // listener after binding.
      view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
      target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
      view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
      target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
      target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
      view = finder.findRequiredView(source, R.id.image_help_center, "field 'imageHelpCenter' and method 'onViewClicked'");
      target.imageHelpCenter = finder.castView(view, R.id.image_help_center, "field 'imageHelpCenter'");
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
      target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
      // All eight listeners call the same method; the activity tells them apart only by view id,
      // so each id here must also appear in that method's switch to do anything.
      view = finder.findRequiredView(source, R.id.fast_open_button, "field 'fastOpenButton' and method 'onViewClicked'");
      target.fastOpenButton = finder.castView(view, R.id.fast_open_button, "field 'fastOpenButton'");
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    }

    /**
     * Clears exactly the fields that bind set, in the same order, so any view added to bind needs
     * a matching line here. Listeners stay attached to the views; only the activity's references
     * are dropped.
     */
    @Override public void unbind(T target) {
      target.imageHelmet = null;
      target.personalInfoLayout1 = null;
      target.imageHeadPortrait = null;
      target.tvStudentsName = null;
      target.tvPhone = null;
      target.tvEndDate = null;
      target.nameLayout = null;
      target.personalInfoLayout2 = null;
      target.iamgePrivilege1 = null;
      target.iamgePrivilege2 = null;
      target.iamgePrivilege3 = null;
      target.tvLookMorePrivilege = null;
      target.tvHelpCenter = null;
      target.scrollView = null;
      target.imageBack = null;
      target.tvTitle = null;
      target.imageHelpCenter = null;
      target.tabLayout = null;
      target.fastOpenButton = null;
    }
  }
