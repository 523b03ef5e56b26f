package com.braralor.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.braralor.adapter.ExpandableItemAdapter;
import com.braralor.widget.CustomPopWindow;

import java.util.ArrayList;

/**
 * The word list popup of the English word screen: units that expand into their words, shown
 * below the anchor over a darkened background. Choosing a word calls the listener with its id;
 * the caller closes the popup.
 */
public class PopWindowHelp {

    public CustomPopWindow showPopSubjectList(View anchor, Activity activity, ArrayList<MultiItemEntity> data,
                                              ExpandableItemAdapter.OnwordeListener listener) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ExpandableItemAdapter adapter = new ExpandableItemAdapter(data);
        adapter.setWordeListener(listener);
        recyclerView.setAdapter(adapter);

        // Full width, 60% of the screen height.
        int width = DisplayUtil.getWindowWidth(activity);
        int height = (int) (DisplayUtil.getWindowHeigh(activity) * 0.6);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(recyclerView)
                .enableBackgroundDark(true)
                .size(width, height)
                .create();
        popWindow.showAsDropDown(anchor);
        return popWindow;
    }
}
