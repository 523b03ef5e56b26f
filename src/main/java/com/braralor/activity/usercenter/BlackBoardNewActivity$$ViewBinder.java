/*
 * Butter Knife binding for BlackBoardNewActivity: bind stores the lv_blackboard view in the
 * target's lvBlackboard field and unbind clears it; no clicks are wired.
 */
package com.braralor.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.braralor.R;

public class BlackBoardNewActivity$$ViewBinder<T extends com.braralor.activity.usercenter.BlackBoardNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no lv_blackboard, so binding fails at once.
    view = finder.findRequiredView(source, R.id.lv_blackboard, "field 'lvBlackboard'");
    target.lvBlackboard = finder.castView(view, R.id.lv_blackboard, "field 'lvBlackboard'");
  }

  @Override
  public void unbind(T target) {
    target.lvBlackboard = null;
  }
}
