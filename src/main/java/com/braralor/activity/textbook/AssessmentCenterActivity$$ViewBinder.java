/*
 * Connects the assessment-center activity's layout views to its fields by resource id, and
 * connects the back button to the activity's click handler. In bind, each lookup is required, so a
 * missing id fails with an error naming the field. unbind clears every field that bind set, which
 * lets the views be released.
 */
package com.braralor.activity.textbook;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;
import com.braralor.widget.MultipleStatusView;

public class AssessmentCenterActivity$$ViewBinder<T extends AssessmentCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error message when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so onViewClicked runs at most
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_project_top, "field 'chooseProjectTop'");
    target.chooseProjectTop = finder.castView(view, R.id.choose_project_top, "field 'chooseProjectTop'");
    view = finder.findRequiredView(source, R.id.grade_sort, "field 'gradeSort'");
    target.gradeSort = finder.castView(view, R.id.grade_sort, "field 'gradeSort'");
    view = finder.findRequiredView(source, R.id.img_arrow_1, "field 'imgArrow1'");
    target.imgArrow1 = finder.castView(view, R.id.img_arrow_1, "field 'imgArrow1'");
    view = finder.findRequiredView(source, R.id.grade_layout, "field 'gradeLayout'");
    target.gradeLayout = finder.castView(view, R.id.grade_layout, "field 'gradeLayout'");
    view = finder.findRequiredView(source, R.id.img_arrow_2, "field 'imgArrow2'");
    target.imgArrow2 = finder.castView(view, R.id.img_arrow_2, "field 'imgArrow2'");
    view = finder.findRequiredView(source, R.id.publishing_house_layout, "field 'publishingHouseLayout'");
    target.publishingHouseLayout = finder.castView(view, R.id.publishing_house_layout, "field 'publishingHouseLayout'");
    view = finder.findRequiredView(source, R.id.book_recycler_view, "field 'bookRecyclerView'");
    target.bookRecyclerView = finder.castView(view, R.id.book_recycler_view, "field 'bookRecyclerView'");
    view = finder.findRequiredView(source, R.id.multiple_status_view, "field 'multipleStatusView'");
    target.multipleStatusView = finder.castView(view, R.id.multiple_status_view, "field 'multipleStatusView'");
  }

  /**
   * This has to clear exactly the fields bind assigned; a field added to bind but left out here
   * keeps its view reference.
   */
  @Override public void unbind(T target) {
    target.textTitleName = null;
    target.imbtnBack = null;
    target.chooseProjectTop = null;
    target.gradeSort = null;
    target.imgArrow1 = null;
    target.gradeLayout = null;
    target.imgArrow2 = null;
    target.publishingHouseLayout = null;
    target.bookRecyclerView = null;
    target.multipleStatusView = null;
  }
}
