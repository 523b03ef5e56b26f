/*
 * Sets DirectoryActivity's title text, back button, top bar and book list from views looked up by
 * id. Each view is required, so binding fails with the field name in the message if a view is
 * missing. The back button also gets a click listener that calls onViewClicked. unbind nulls all
 * four fields but leaves the listener on the view.
 */
package com.braralor.ui.center.textbook;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class DirectoryActivity$$ViewBinder<T extends DirectoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.textTitleName = finder.castView(
            (View) finder.findRequiredView(source, R.id.text_title_name,
                    "field 'textTitleName'"), R.id.text_title_name,
            "field 'textTitleName'");
    // The description names both the field and the method because this one view supplies both the
    // field and the click handler.
    View view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so repeated taps do not call onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.chooseProjectTop = finder.castView(
            (View) finder.findRequiredView(source, R.id.choose_project_top,
                    "field 'chooseProjectTop'"), R.id.choose_project_top,
            "field 'chooseProjectTop'");
    target.bookRecyclerView = finder.castView(
            (View) finder.findRequiredView(source, R.id.book_recycler_view,
                    "field 'bookRecyclerView'"), R.id.book_recycler_view,
            "field 'bookRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.textTitleName = null;
    target.imbtnBack = null;
    target.chooseProjectTop = null;
    target.bookRecyclerView = null;
  }
}
