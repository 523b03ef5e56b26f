/*
 * Binds VideoDetailsActivity's nine annotated fields to the views in its layout. bind looks up
 * each id with findRequiredView, casts the view to the field's type and assigns it to the target.
 * unbind sets the same nine fields back to null. No click listeners are attached here, so taps on
 * these views do nothing unless the activity wires them itself.
 */
package com.braralor.activity.classroom;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.braralor.R;
import com.braralor.widget.JCVideoPlayerStandardCustom;

public class VideoDetailsActivity$$ViewBinder<T extends VideoDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids makes bind fail instead of
    // leaving a field null; the text argument only names the field in that error.
    view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rl_bar, "field 'rlBar'");
    target.rlBar = finder.castView(view, R.id.rl_bar, "field 'rlBar'");
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
    target.videoplayer = finder.castView(view, R.id.videoplayer, "field 'videoplayer'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is declared as a plain View, so the found view is assigned without a cast.
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_total_people, "field 'tvTotalPeople'");
    target.tvTotalPeople = finder.castView(view, R.id.tv_total_people, "field 'tvTotalPeople'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.sliding_tab_layout, "field 'slidingTabLayout'");
  }

  /**
   * Clearing the fields drops the activity's references to the views, so they can be released even
   * while the activity object is still around.
   */
  @Override public void unbind(T target) {
    target.textTitleName = null;
    target.ivBack = null;
    target.rlBar = null;
    target.videoplayer = null;
    target.tvTag = null;
    target.line = null;
    target.tvTotalPeople = null;
    target.recyclerView = null;
    target.slidingTabLayout = null;
  }
}
