/*
 * Connects TitleDetailActivity's annotated view fields and its click handler to the inflated
 * layout. bind looks up each id through the Finder, where a missing required id makes the lookup
 * throw, casts the view into the matching field, and gives the six clickable ids a listener that
 * forwards to onViewClicked, which branches on the view id. It needs the content view to exist, so
 * onCreate calls ButterKnife.bind after setContentView. unbind clears the eight fields again.
 */
package com.braralor.activity.ajiasearch;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class TitleDetailActivity$$ViewBinder<T extends TitleDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups follow layout order, and each description string names the field or method that
   * needs the id, so a failed lookup reports which binding broke. view is reused for every id, and
   * each listener goes on the same View object that was just cast into its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
    target.videoplayer = finder.castView(view, R.id.videoplayer, "field 'videoplayer'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    // The debouncing listener filters rapid repeat clicks. Every clickable id funnels into the
    // single onViewClicked on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBars'");
    target.seekBars = finder.castView(view, R.id.seekBar, "field 'seekBars'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_findtitle, "field 'tvFindtitle' and method 'onViewClicked'");
    target.tvFindtitle = finder.castView(view, R.id.tv_findtitle, "field 'tvFindtitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_addreview, "field 'tvAddreview' and method 'onViewClicked'");
    target.tvAddreview = finder.castView(view, R.id.tv_addreview, "field 'tvAddreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_teacherhelping, "field 'tvTeacherhelping' and method 'onViewClicked'");
    target.tvTeacherhelping = finder.castView(view, R.id.tv_teacherhelping, "field 'tvTeacherhelping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is looked up only to attach the listener; no field keeps it, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imbtn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.videoplayer = null;
    target.tvTime = null;
    target.ivPlay = null;
    target.seekBars = null;
    target.tvShare = null;
    target.tvFindtitle = null;
    target.tvAddreview = null;
    target.tvTeacherhelping = null;
  }
}
