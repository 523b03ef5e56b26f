/*
 * Connects the teaching-aid home screen's views to TeachingAuxiliaryActivity fields. Taps on back,
 * search and the bookshelf entry go to its onViewClicked, and unbind clears the fields again.
 */
package com.braralor.ui.home.ajiasearch;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class TeachingAuxiliaryActivity$$ViewBinder<T extends TeachingAuxiliaryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
        target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
        target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The bookshelf entry shares the same onViewClicked as back and search; the method tells
        // them apart by view id.
        view = finder.findRequiredView(source, R.id.my_bookrack, "field 'myBookrack' and method 'onViewClicked'");
        target.myBookrack = finder.castView(view, R.id.my_bookrack, "field 'myBookrack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.backTv = null;
        target.recyclerView = null;
        target.toolbarTitle = null;
        target.searchTv = null;
        target.myBookrack = null;
    }
}
