/*
 * Connects the views of the book detail layout to the fields of TeatchBookDetailActivity and
 * routes clicks on some of them back to it. bind looks up each required view by id in the source,
 * casts it to the field's type and stores it on the target. Four of those views also get a click
 * listener that forwards to target.onViewClicked. unbind clears the same thirteen fields so the
 * activity no longer holds the views.
 */
package com.braralor.activity.ajiasearch.teachingAssistants;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;
import com.braralor.widget.MultipleStatusView;

/**
 * The type parameter lets the binder write the package-private fields of the activity or of any
 * subclass of it.
 */
public class TeatchBookDetailActivity$$ViewBinder<T extends com.braralor.activity.ajiasearch.teachingAssistants.TeatchBookDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each click listener is attached right after its
    // view is found, before view is reassigned.
    View view;
    // findRequiredView fails with an exception that includes the description string if the id is
    // not in the layout, so every id looked up here must exist in activity_teaching_book_detail.
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // calls onViewClicked once; the view passed on lets onViewClicked's switch tell the four views
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.add_bookcase_image, "field 'addBookcaseImage' and method 'onViewClicked'");
    target.addBookcaseImage = finder.castView(view, R.id.add_bookcase_image, "field 'addBookcaseImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.coverImage, "field 'coverImage'");
    target.coverImage = finder.castView(view, R.id.coverImage, "field 'coverImage'");
    view = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
    target.bookName = finder.castView(view, R.id.book_name, "field 'bookName'");
    view = finder.findRequiredView(source, R.id.subject_name_grade_volume, "field 'subjectNameGradeVolume'");
    target.subjectNameGradeVolume = finder.castView(view, R.id.subject_name_grade_volume, "field 'subjectNameGradeVolume'");
    view = finder.findRequiredView(source, R.id.publisherName, "field 'publisherName'");
    target.publisherName = finder.castView(view, R.id.publisherName, "field 'publisherName'");
    view = finder.findRequiredView(source, R.id.directory_tv, "field 'directoryTv'");
    target.directoryTv = finder.castView(view, R.id.directory_tv, "field 'directoryTv'");
    view = finder.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.status_view, "field 'statusView'");
    // scaleImg and rlScale both forward to onViewClicked, which hides the enlarged picture overlay
    // for either one, so a tap on the image or around it closes the overlay.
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
    // The root frame is only stored on the target; no listener is attached to it.
    view = finder.findRequiredView(source, R.id.activity_book_detail, "field 'activityBookDetail'");
    target.activityBookDetail = finder.castView(view, R.id.activity_book_detail, "field 'activityBookDetail'");
  }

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
