/*
 * Shows a full-screen confirm popup from choose_dialog with a title and content text, centred over
 * the view that activityId names in the given activity. showWindow replaces any visible popup with
 * a new one and looks up the ensure and cancel views, which the caller reaches through
 * getEnsureview and getCancleview to attach its own handlers. No click handling is set up here, so
 * the popup stays until the caller dismisses it or the user taps outside or presses back.
 */
package com.braralor.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braralor.R;

public class ChooseWindow {
    private PopupWindow window;
    private Context context;
    private int activityId;
    private TextView tv_ensure,tv_cancle,tv_title,tv_content;
    private Activity activity;
    private String title,content;


    public ChooseWindow(Context context, String title, String content, Activity activity, int activityId){
        this.context = context;
        this.title = title;
        this.content = content;
        this.activity = activity;
        this.activityId = activityId;
    }

    /**
     * Dismisses a visible popup and clears the reference, so the next showWindow builds a fresh
     * one.
     */
    public void closeWindow() {
        if (window != null && window.isShowing()) {
            window.dismiss();
            window = null;
        }
    }
    /**
     * Unlike closeWindow, this keeps the window reference after hiding it.
     */
    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    public void showWindow() {
        if (window != null && window.isShowing()) {
            window.dismiss();
            window=null;
        }
        window = new PopupWindow(context);
        View view = View.inflate(context, R.layout.choose_dialog, null);
        window.setContentView(view);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.showAtLocation((View) activity.findViewById(activityId), Gravity.CENTER, 0, 0);
        // These views exist only after showWindow; before that the getters return null.
        tv_cancle = (TextView) view.findViewById(R.id.cancle_dialog);
        tv_ensure = (TextView) view.findViewById(R.id.ensure);
        tv_title = (TextView) view.findViewById(R.id.window_title);
        tv_content = (TextView) view.findViewById(R.id.content);
        tv_title.setText(title);
        tv_content.setText(content);
    }
    public TextView getCancleview() {
        return tv_cancle;
    }
    public TextView getEnsureview() {
        return tv_ensure;
    }



}
