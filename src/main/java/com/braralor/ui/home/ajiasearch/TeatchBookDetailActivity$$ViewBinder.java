/*
 * Binds the views of the book detail layout into the fields of TeatchBookDetailActivity and routes
 * clicks on the back button, the add-to-bookcase icon, the zoomed image and its container to the
 * activity's onViewClicked. bind looks up each id in source through the Butter Knife finder and
 * casts the view to the field's type, and unbind sets all thirteen fields back to null.
 */
package com.braralor.ui.home.ajiasearch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;
import com.braralor.widget.MultipleStatusView;

/**
 * T is bounded by the activity, so the binder can assign its package-visible view fields and call
 * onViewClicked directly.
 */
public class TeatchBookDetailActivity$$ViewBinder<T extends TeatchBookDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from the layout, so a renamed or removed id breaks binding at once instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap calls onViewClicked once; all four clickable views share that one
    // handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one expression, since the found view is
    // not needed again.
    target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.add_bookcase_image, "field 'addBookcaseImage' and method 'onViewClicked'");
    target.addBookcaseImage = finder.castView(view, R.id.add_bookcase_image, "field 'addBookcaseImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.coverImage = finder.castView(finder.findRequiredView(source, R.id.coverImage, "field 'coverImage'"), R.id.coverImage, "field 'coverImage'");
    target.bookName = finder.castView(finder.findRequiredView(source, R.id.book_name, "field 'bookName'"), R.id.book_name, "field 'bookName'");
    target.subjectNameGradeVolume = finder.castView(finder.findRequiredView(source, R.id.subject_name_grade_volume, "field 'subjectNameGradeVolume'"), R.id.subject_name_grade_volume, "field 'subjectNameGradeVolume'");
    target.publisherName = finder.castView(finder.findRequiredView(source, R.id.publisherName, "field 'publisherName'"), R.id.publisherName, "field 'publisherName'");
    target.directoryTv = finder.castView(finder.findRequiredView(source, R.id.directory_tv, "field 'directoryTv'"), R.id.directory_tv, "field 'directoryTv'");
    target.statusView = finder.castView(finder.findRequiredView(source, R.id.status_view, "field 'statusView'"), R.id.status_view, "field 'statusView'");
    view = finder.findRequiredView(source, R.id.scale_img, "field 'scaleImg' and method 'onViewClicked'");
    target.scaleImg = finder.castView(view, R.id.scale_img, "field 'scaleImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_scale, "field 'rlScale' and method 'onViewClicked'");
    target.rlScale = finder.castView(view, R.id.rl_scale, "field 'rlScale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityBookDetail = finder.castView(finder.findRequiredView(source, R.id.activity_book_detail, "field 'activityBookDetail'"), R.id.activity_book_detail, "field 'activityBookDetail'");
  }

  /**
   * Clearing the fields lets the activity stop holding views after teardown; the listeners set in
   * bind stay on the views and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.backTv = null;
    target.toolbarTitle = null;
    target.addBookcaseImage = null;
    target.recyclerView = null;
    target.coverImage = null;
    target.bookName = null;
    target.subjectNameGradeVolume = null;
    target.publisherName = null;
    target.directoryTv = null;
    target.statusView = null;
    target.scaleImg = null;
    target.rlScale = null;
    target.activityBookDetail = null;
  }
}
