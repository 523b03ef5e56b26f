/*
 * Generated binder that looks up six views of a SearchCheckAnswerActivity by resource id and
 * stores them in its annotated fields, then clears those same fields on unbind; bind has to run
 * after the activity's layout is set, because the lookups search the inflated view tree.
 */
package com.braralor.activity.checkanswer;

import android.view.View;

import butterknife.ButterKnife;

import com.braralor.R;

public class SearchCheckAnswerActivity$$ViewBinder<T extends SearchCheckAnswerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an error naming the field when the id is absent, and castView
   * converts the found view to the field's declared type, such as RelativeLayout or RecyclerView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
    target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
    view = finder.findRequiredView(source, R.id.rl_vip_webview, "field 'rlVipWebview'");
    target.rlVipWebview = finder.castView(view, R.id.rl_vip_webview, "field 'rlVipWebview'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Nulls exactly the six fields that bind assigned, so the activity no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.imbtnBack = null;
    target.textTitleName = null;
    target.rlVipWebview = null;
    target.editText = null;
    target.searchBtn = null;
    target.recyclerView = null;
  }
}
