/*
 * Wires WordActivity's views once its layout exists. bind looks up each of thirteen ids in source
 * through the finder, casts each found view to the field's declared type and stores it on the
 * target. For the seven clickable views it also installs a debouncing listener that forwards to
 * the single onViewClicked dispatcher. unbind clears the same thirteen fields so the activity no
 * longer references those views.
 */
package com.braralor.activity.textbook;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class WordActivity$$ViewBinder<T extends WordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a click listener, so the listener goes on
    // the same instance that was just cast and stored.
    View view;
    // findRequiredView fails with an error quoting the field and method text when the id is absent
    // from the layout, so a layout without back_tv stops binding here rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    // The debouncing listener drops rapid repeat taps; doClick passes the tapped view on, and
    // onViewClicked tells the buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are looked up and cast in one expression, since the view is not
    // needed again afterwards.
    target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.directory, "field 'directory' and method 'onViewClicked'");
    target.directory = finder.castView(view, R.id.directory, "field 'directory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pagerView = finder.castView(finder.findRequiredView(source, R.id.pager_view, "field 'pagerView'"), R.id.pager_view, "field 'pagerView'");
    view = finder.findRequiredView(source, R.id.word_left, "field 'wordLeft' and method 'onViewClicked'");
    target.wordLeft = finder.castView(view, R.id.word_left, "field 'wordLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.word_tight, "field 'wordTight' and method 'onViewClicked'");
    target.wordTight = finder.castView(view, R.id.word_tight, "field 'wordTight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.exampleTranslate = finder.castView(finder.findRequiredView(source, R.id.exampleTranslate, "field 'exampleTranslate'"), R.id.exampleTranslate, "field 'exampleTranslate'");
    target.example = finder.castView(finder.findRequiredView(source, R.id.example, "field 'example'"), R.id.example, "field 'example'");
    view = finder.findRequiredView(source, R.id.start_music, "field 'startMusic' and method 'onViewClicked'");
    target.startMusic = finder.castView(view, R.id.start_music, "field 'startMusic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.record_image, "field 'recordImage' and method 'onViewClicked'");
    target.recordImage = finder.castView(view, R.id.record_image, "field 'recordImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_record_tv, "field 'myRecordTv' and method 'onViewClicked'");
    target.myRecordTv = finder.castView(view, R.id.my_record_tv, "field 'myRecordTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // wordStar and wordMyGif only display state (the star rating and the recording animation), so
    // they get no listener.
    target.wordStar = finder.castView(finder.findRequiredView(source, R.id.word_star, "field 'wordStar'"), R.id.word_star, "field 'wordStar'");
    target.wordMyGif = finder.castView(finder.findRequiredView(source, R.id.word_my_gif, "field 'wordMyGif'"), R.id.word_my_gif, "field 'wordMyGif'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is reset here, so the target stops referencing views of a
    // torn-down layout.
    target.backTv = null;
    target.toolbarTitle = null;
    target.directory = null;
    target.pagerView = null;
    target.wordLeft = null;
    target.wordTight = null;
    target.exampleTranslate = null;
    target.example = null;
    target.startMusic = null;
    target.recordImage = null;
    target.myRecordTv = null;
    target.wordStar = null;
    target.wordMyGif = null;
  }
}
