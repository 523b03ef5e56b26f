/*
 * Looks up the answer-list screen's title, back button, top bar, list and root layout by id, and
 * casts each view into the matching activity field. Taps on the back button go to the activity's
 * onViewClicked, and unbind sets the same five fields back to null.
 */
package com.braralor.activity.checkanswer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class CheckAnswerMainActivity$$ViewBinder<T extends com.braralor.activity.checkanswer.CheckAnswerMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the inflated
    // layout, so every id used here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // The debouncing listener drops taps that come in quick succession, so a fast double tap on
    // back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkanwser_top, "field 'checkanwserTop'");
    target.checkanwserTop = finder.castView(view, R.id.checkanwser_top, "field 'checkanwserTop'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.activity_check_answer_main, "field 'activityCheckAnswerMain'");
    target.activityCheckAnswerMain = finder.castView(view, R.id.activity_check_answer_main, "field 'activityCheckAnswerMain'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views once binding ends.
    target.textTitleName = null;
    target.imbtnBack = null;
    target.checkanwserTop = null;
    target.listView = null;
    target.activityCheckAnswerMain = null;
  }
}
