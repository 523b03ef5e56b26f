/*
 * Binds seven view fields of a HomepageFragment from its inflated layout and clears them again.
 * bind uses the finder to look up each id in source and assigns the result to target, casting it
 * to the field's type except for gradientback. unbind sets the same seven fields to null. The
 * fields are assigned directly from this class, so they must not be private in HomepageFragment.
 */
package com.braralor.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.braralor.R;

public class HomepageFragment$$ViewBinder<T extends HomepageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the layout lacks the id, so every bound id must exist in
        // homepage_fragment.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        // castView takes its target type from the assignment, so changing a field's declared type
        // in HomepageFragment changes the cast here.
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.gradientback, "field 'gradientback'");
        // gradientback is declared as a plain View, so the found view is stored without a cast.
        target.gradientback = view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.homepage_title, "field 'homepageTitle'");
        target.homepageTitle = finder.castView(view, R.id.homepage_title, "field 'homepageTitle'");
        view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
        target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
        view = finder.findRequiredView(source, R.id.img_message, "field 'imgMessage'");
        target.imgMessage = finder.castView(view, R.id.img_message, "field 'imgMessage'");
        view = finder.findRequiredView(source, R.id.swipeRefresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefresh_layout, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // After this, the fields stay null until the next bind, so callbacks arriving later must
        // not rely on them.
        target.recyclerView = null;
        // Every field assigned in bind is cleared here too; a field left out would keep holding
        // the old view after unbind.
        target.gradientback = null;
        target.tvTitle = null;
        target.homepageTitle = null;
        target.ivCheck = null;
        target.imgMessage = null;
        target.swipeRefreshLayout = null;
    }
}
