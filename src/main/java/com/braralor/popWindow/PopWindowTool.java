package com.braralor.popWindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braralor.R;
import com.braralor.adapter.AllWindowGridViewAdapter;
import com.braralor.adapter.PopProfessionaAdapter;
import com.braralor.model.jsonbean.ExampageMainBean;
import com.braralor.model.jsonbean.RegionBean;
import com.braralor.utils.DisplayUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and shows the pickers that drop down under a screen's header: the exam subject grid and
 * the college list.
 */
public class PopWindowTool {

    /**
     * Subject picker: a grid of the exam's subjects (the selected one highlighted) shown full width
     * under anchor. Item positions index subjects; the caller closes the popup in its listener.
     */
    public static CustomPopWindow showPopEnterFactory(View anchor, Activity activity,
                                                      List<ExampageMainBean.ExamSubjectsBean> subjects,
                                                      AdapterView.OnItemClickListener listener) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_window_exam_subject, null);
        GridView gridView = contentView.findViewById(R.id.gv_pop_subject);
        gridView.setAdapter(new AllWindowGridViewAdapter(activity, subjects));
        gridView.setOnItemClickListener(listener);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder()
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAsDropDown(anchor);
        return popWindow;
    }

    /**
     * College picker: the current college name (R.id.tv_college) above a list of colleges. The
     * popup is horizontalMarginDp narrower than the screen and centred under anchor, so a later
     * showAsDropDown should pass half of that margin as x offset. Item positions index colleges.
     */
    public static CustomPopWindow showPopSchool(View anchor, int horizontalMarginDp, String collegeName, Activity activity,
                                                ArrayList<RegionBean.CollegesBean> colleges,
                                                BaseQuickAdapter.OnItemClickListener listener) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_window_school, null);
        TextView tvCollege = contentView.findViewById(R.id.tv_college);
        tvCollege.setText(collegeName);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_pop_school);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        PopProfessionaAdapter adapter = new PopProfessionaAdapter(colleges);
        adapter.setOnItemClickListener(listener);
        recyclerView.setAdapter(adapter);

        int width = DisplayUtil.getWindowWidth(activity) - DisplayUtil.dip2px(activity, horizontalMarginDp);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder()
                .setView(contentView)
                .size(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAsDropDown(anchor, DisplayUtil.dip2px(activity, horizontalMarginDp / 2), 0);
        return popWindow;
    }
}
