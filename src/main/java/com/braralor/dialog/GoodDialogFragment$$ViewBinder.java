/*
 * Looks up each widget of the purchase dialog's inflated layout through the finder, casts it into
 * the matching field of the target fragment, and gives the three tappable widgets (close image,
 * fast open button, look-more-privilege text) a click listener that forwards to
 * target.onViewClicked. bind needs the view to be inflated already, as
 * GoodDialogFragment.onCreateView does before calling ButterKnife.bind. unbind clears every field
 * that bind fills.
 */
package com.braralor.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.braralor.R;

public class GoodDialogFragment$$ViewBinder<T extends GoodDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused as a temporary holder for each widget that needs both a field and a click
        // listener.
        View view;
        // The description string names the field and method, so the error that findRequiredView
        // raises when the id is absent from the layout says which binding failed.
        view = finder.findRequiredView(source, R.id.close_image, "field 'closeImage' and method 'onViewClicked'");
        target.closeImage = finder.castView(view, R.id.close_image, "field 'closeImage'");
        // A debouncing listener drops taps that arrive while an earlier one is still being
        // handled, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.fast_open_button, "field 'fastOpenButton' and method 'onViewClicked'");
        target.fastOpenButton = finder.castView(view, R.id.fast_open_button, "field 'fastOpenButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Widgets with no click handler are found and cast in a single expression.
        target.lyRemainDays = finder.castView(finder.findRequiredView(source, R.id.ly_remain_days, "field 'lyRemainDays'"), R.id.ly_remain_days, "field 'lyRemainDays'");
        target.onlyYearLayout = finder.castView(finder.findRequiredView(source, R.id.only_year_layout, "field 'onlyYearLayout'"), R.id.only_year_layout, "field 'onlyYearLayout'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
        target.recyclerView1 = finder.castView(finder.findRequiredView(source, R.id.recycler_view1, "field 'recyclerView1'"), R.id.recycler_view1, "field 'recyclerView1'");
        target.recyclerView2 = finder.castView(finder.findRequiredView(source, R.id.recycler_view2, "field 'recyclerView2'"), R.id.recycler_view2, "field 'recyclerView2'");
        target.slidingTabLayout = finder.castView(finder.findRequiredView(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'"), R.id.sliding_tab_layout, "field 'slidingTabLayout'");
        target.tvEventRemainDays = finder.castView(finder.findRequiredView(source, R.id.tv_event_remain_days, "field 'tvEventRemainDays'"), R.id.tv_event_remain_days, "field 'tvEventRemainDays'");
        view = finder.findRequiredView(source, R.id.tv_look_more_privilege, "field 'tvLookMorePrivilege' and method 'onViewClicked'");
        target.tvLookMorePrivilege = finder.castView(view, R.id.tv_look_more_privilege, "field 'tvLookMorePrivilege'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvUnit = finder.castView(finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'"), R.id.tv_unit, "field 'tvUnit'");
    }

    /**
     * Sets back to null all twelve fields that bind assigns, so the fragment does not hold the
     * views after its view is destroyed; keep this list in step with bind.
     */
    @Override
    public void unbind(T target) {
        target.closeImage = null;
        target.fastOpenButton = null;
        target.lyRemainDays = null;
        target.onlyYearLayout = null;
        target.progressBar = null;
        target.recyclerView1 = null;
        target.recyclerView2 = null;
        target.slidingTabLayout = null;
        target.tvEventRemainDays = null;
        target.tvLookMorePrivilege = null;
        target.tvTitle = null;
        target.tvUnit = null;
    }
}
