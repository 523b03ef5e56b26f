/*
 * Binds the views of BookTypeActivity's layout into its package-visible fields and attaches three
 * click handlers, and unbind clears those same fields. bind looks up each id in the source through
 * the Finder. findRequiredView fails with the given description if the view is absent, so every id
 * here must exist in the layout. The two one-argument handlers both go to the same activity
 * method, which tells the two clicks apart by view id.
 */
package com.braralor.ui.home.ajiasearch;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class BookTypeActivity$$ViewBinder<T extends com.braralor.ui.home.ajiasearch.BookTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view's click goes to the no-argument onViewClicked, which finishes the activity.
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous click has
    // been handled.
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.subject_sort, "field 'subjectSort'");
    target.subjectSort = finder.castView(view, R.id.subject_sort, "field 'subjectSort'");
    view = finder.findRequiredView(source, R.id.img_arrow_2, "field 'imgArrow2'");
    target.imgArrow2 = finder.castView(view, R.id.img_arrow_2, "field 'imgArrow2'");
    // The subject and grade layouts share the one-argument onViewClicked and pass in the clicked
    // view, whose id picks the popup to open.
    view = finder.findRequiredView(source, R.id.subject_sort_layout, "field 'subjectSortLayout' and method 'onViewClicked'");
    target.subjectSortLayout = finder.castView(view, R.id.subject_sort_layout, "field 'subjectSortLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grade_sort, "field 'gradeSort'");
    target.gradeSort = finder.castView(view, R.id.grade_sort, "field 'gradeSort'");
    view = finder.findRequiredView(source, R.id.img_arrow_3, "field 'imgArrow3'");
    target.imgArrow3 = finder.castView(view, R.id.img_arrow_3, "field 'imgArrow3'");
    view = finder.findRequiredView(source, R.id.grade_sort_layout, "field 'gradeSortLayout' and method 'onViewClicked'");
    target.gradeSortLayout = finder.castView(view, R.id.grade_sort_layout, "field 'gradeSortLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.status_view, "field 'statusView'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // lind is kept as a plain View with no cast; the activity uses it only as the anchor for the
    // filter popup.
    view = finder.findRequiredView(source, R.id.lind, "field 'lind'");
    target.lind = view;
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so the activity holds no views after
    // unbinding.
    target.backTv = null;
    target.subjectSort = null;
    target.imgArrow2 = null;
    target.subjectSortLayout = null;
    target.gradeSort = null;
    target.imgArrow3 = null;
    target.gradeSortLayout = null;
    target.recyclerView = null;
    target.statusView = null;
    target.toolbarTitle = null;
    target.layout = null;
    target.lind = null;
  }
}
