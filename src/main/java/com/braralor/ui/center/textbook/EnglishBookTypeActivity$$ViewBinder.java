/*
 * Connects the activity's view fields to views in its inflated layout and sends taps on the back
 * button and on the two filter bars to the activity's onViewClicked. bind looks up each id in the
 * source, casts the view to the field's type and stores it on the target. unbind clears every
 * field that bind set, so the two methods must list the same fields.
 */
package com.braralor.ui.center.textbook;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

/**
 * Typed to EnglishBookTypeActivity or a subclass, so it can write the activity's package-private
 * view fields directly.
 */
public class EnglishBookTypeActivity$$ViewBinder<T extends EnglishBookTypeActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field when the id is
    // absent from the layout, so a missing view fails at bind time rather than as a later null.
    view =  finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    view =  finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // ButterKnife's debouncing listener drops further taps until a re-enable it posts to the main
    // thread has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view =  finder.findRequiredView(source, R.id.choose_project_top, "field 'chooseProjectTop'");
    target.chooseProjectTop = finder.castView(view, R.id.choose_project_top, "field 'chooseProjectTop'");
    view =  finder.findRequiredView(source, R.id.subject_sort, "field 'subjectSort'");
    target.subjectSort = finder.castView(view, R.id.subject_sort, "field 'subjectSort'");
    view =  finder.findRequiredView(source, R.id.img_arrow_2, "field 'imgArrow2'");
    target.imgArrow2 = finder.castView(view, R.id.img_arrow_2, "field 'imgArrow2'");
    // Both filter bars share the back button's handler, and onViewClicked tells the three apart by
    // view id.
    view =  finder.findRequiredView(source, R.id.subject_sort_layout, "field 'subjectSortLayout' and method 'onViewClicked'");
    target.subjectSortLayout = finder.castView(view, R.id.subject_sort_layout, "field 'subjectSortLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view =  finder.findRequiredView(source, R.id.grade_sort, "field 'gradeSort'");
    target.gradeSort = finder.castView(view, R.id.grade_sort, "field 'gradeSort'");
    view =  finder.findRequiredView(source, R.id.img_arrow_3, "field 'imgArrow3'");
    target.imgArrow3 = finder.castView(view, R.id.img_arrow_3, "field 'imgArrow3'");
    view =  finder.findRequiredView(source, R.id.grade_sort_layout, "field 'gradeSortLayout' and method 'onViewClicked'");
    target.gradeSortLayout = finder.castView(view, R.id.grade_sort_layout, "field 'gradeSortLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view =  finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view =  finder.findRequiredView(source, R.id.lin, "field 'lin'");
    // Stored as a plain View without a cast, because the activity only uses it as the anchor the
    // filter popup drops down under.
    target.lin = view;
    view =  finder.findRequiredView(source, R.id.book_recycler_view, "field 'bookRecyclerView'");
    target.bookRecyclerView = finder.castView(view, R.id.book_recycler_view, "field 'bookRecyclerView'");
    view =  finder.findRequiredView(source, R.id.multiple_status_view, "field 'multipleStatusView'");
    target.multipleStatusView = finder.castView(view, R.id.multiple_status_view, "field 'multipleStatusView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each reference means the activity no longer keeps these views reachable after
    // unbinding.
    target.textTitleName = null;
    target.imbtnBack = null;
    target.chooseProjectTop = null;
    target.subjectSort = null;
    target.imgArrow2 = null;
    target.subjectSortLayout = null;
    target.gradeSort = null;
    target.imgArrow3 = null;
    target.gradeSortLayout = null;
    target.layout = null;
    target.lin = null;
    target.bookRecyclerView = null;
    target.multipleStatusView = null;
  }
}
