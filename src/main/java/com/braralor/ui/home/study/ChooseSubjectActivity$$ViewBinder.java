/*
 * Looks up each required view of the subject-choosing screen by resource id, casts it into the
 * matching field of the target activity, and routes clicks on the back button and the
 * project-change label to the activity's onViewClicked. bind must run after the activity's layout
 * is in place, because every lookup searches the given source. unbind nulls the same nine fields
 * that bind filled.
 */
package com.braralor.ui.home.study;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;
import com.braralor.widget.MultipleStatusView;

public class ChooseSubjectActivity$$ViewBinder<T extends com.braralor.ui.home.study.ChooseSubjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description string that ButterKnife uses in the error it raises when
    // the id is missing from the layout. castView then casts the found view to the type of the
    // field it is assigned to.
    view = finder.findRequiredView(source, R.id.activity_choose_subject, "field 'activityChooseSubject'");
    target.activityChooseSubject = finder.castView(view, R.id.activity_choose_subject, "field 'activityChooseSubject'");
    view = finder.findRequiredView(source, R.id.choose_suject_top, "field 'chooseSujectTop'");
    target.chooseSujectTop = finder.castView(view, R.id.choose_suject_top, "field 'chooseSujectTop'");
    view = finder.findRequiredView(source, R.id.gv_subjects, "field 'gvSubjects'");
    target.gvSubjects = finder.castView(view, R.id.gv_subjects, "field 'gvSubjects'");
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.last_status_view, "field 'lastStatusView'");
    target.lastStatusView = finder.castView(view, R.id.last_status_view, "field 'lastStatusView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    view = finder.findRequiredView(source, R.id.tv_chang_project, "field 'tvChangProject' and method 'onViewClicked'");
    target.tvChangProject = finder.castView(view, R.id.tv_chang_project, "field 'tvChangProject'");
    // This label shares the back button's handler, and onViewClicked tells the two apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_projectname, "field 'tvProjectname'");
    target.tvProjectname = finder.castView(view, R.id.tv_projectname, "field 'tvProjectname'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the activity stops holding references to its views.
    target.activityChooseSubject = null;
    target.chooseSujectTop = null;
    target.gvSubjects = null;
    target.imbtnBack = null;
    target.lastStatusView = null;
    target.swipeRefreshLayout = null;
    target.textTitleName = null;
    target.tvChangProject = null;
    target.tvProjectname = null;
  }
}
