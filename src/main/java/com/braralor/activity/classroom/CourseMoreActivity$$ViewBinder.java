/*
 * Binds nine views of CourseMoreActivity by id: the title text, back row, blackboard top, two
 * plain views d1 and redtag, type label, recycler view, a status view and the root layout. Only
 * imbtnBack gets a click listener, which calls the no-argument onViewClicked. unbind nulls each of
 * the nine fields.
 */
package com.braralor.activity.classroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;
import com.braralor.widget.MultipleStatusView;

public class CourseMoreActivity$$ViewBinder<T extends CourseMoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the inflated layout. The quoted text
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.text_title_name, "field 'textTitleName'");
        target.textTitleName = finder.castView(view, R.id.text_title_name, "field 'textTitleName'");
        // This one view serves both as the field imbtnBack and as the click source. The debounced
        // listener keeps rapid taps from calling onViewClicked more than once.
        view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
        target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.blackboard_top, "field 'blackboardTop'");
        target.blackboardTop = finder.castView(view, R.id.blackboard_top, "field 'blackboardTop'");
        // d1 and redtag are declared as plain View, so the found view is assigned directly with no
        // castView type check.
        view = finder.findRequiredView(source, R.id.d1, "field 'd1'");
        target.d1 = view;
        view = finder.findRequiredView(source, R.id.redtag, "field 'redtag'");
        target.redtag = view;
        view = finder.findRequiredView(source, R.id.blackboard_type, "field 'blackboardType'");
        // castView throws when the found view is not the field's type and names the field in the
        // message. Changing a layout element's class therefore requires changing the field's type
        // too.
        target.blackboardType = finder.castView(view, R.id.blackboard_type, "field 'blackboardType'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        // rl_tuijian is bound to a MultipleStatusView field. The layout element under that id must
        // be that widget or a subclass of it.
        view = finder.findRequiredView(source, R.id.rl_tuijian, "field 'rlTuijian'");
        target.rlTuijian = finder.castView(view, R.id.rl_tuijian, "field 'rlTuijian'");
        view = finder.findRequiredView(source, R.id.activity_black_board, "field 'activityBlackBoard'");
        target.activityBlackBoard = finder.castView(view, R.id.activity_black_board, "field 'activityBlackBoard'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here, so the activity holds no view references after
        // unbinding.
        target.textTitleName = null;
        target.imbtnBack = null;
        target.blackboardTop = null;
        target.d1 = null;
        target.redtag = null;
        target.blackboardType = null;
        target.recyclerView = null;
        target.rlTuijian = null;
        target.activityBlackBoard = null;
    }
}
