/*
 * Measures every adapter row with unbounded height and sums their heights. It adds one divider
 * between each pair of rows and writes the total as the list's fixed layout height.
 */
package com.braralor.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Fixes a ListView placed inside a ScrollView at the full height of its rows, so the outer view
 * does the scrolling.
 */
public class Utility {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Before layout the width is 0, so rows are measured with unbounded width; after layout
        // they are capped at the list's width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                Math.max(listView.getWidth(), 0), listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is created anew without a convertView, so every call costs one getView per
            // row.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // A list not yet added to a parent has no layout params, so no height can be set.
        if (params == null) {
            return;
        }
        // E.g. 3 rows of 40px with 1px dividers give 40*3 + 1*2 = 122px.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
