/*
 * Shows a full-screen popup with a hint text and one bottom button, centered over a view looked up
 * in the given activity, and reports user actions through onSureLis. showWindow builds a fresh
 * PopupWindow on each call and dismisses any one still showing first. The button passes its own id
 * to the listener and then closes the window, while every dismissal passes 0. The listener can be
 * given in the constructor or later through setSureLis, and closeWindow and isshowing act on the
 * same window field.
 */
package com.braralor.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.utils.CheckUtils;

/**
 * 窗口提示
 */

public class InfoHintWindow {
    private Context context;
    private PopupWindow window;
    private TextView ensureBtn;
    private Activity activity;
    private onSureLis monSureLis;
    private int activityId;
    private String hintStr;

    public InfoHintWindow(Context context,String hintStr,int activityId, Activity activit) {
        // Only the application context is kept, for building and inflating the popup; the activity
        // is used just to find the anchor view.
        this.context = context.getApplicationContext();
        this.hintStr = hintStr;
        this.activityId = activityId;
        this.activity = activit;
    }

    public InfoHintWindow(Context context, String hintStr, int activityId, Activity activityinfo,onSureLis monSureLis) {
        this.context = context.getApplicationContext();
        this.hintStr = hintStr;
        this.activityId = activityId;
        this.activity = activityinfo;
        this.monSureLis=monSureLis;
    }

    public void setSureLis(onSureLis monSureLis) {
        this.monSureLis = monSureLis;
    }

    public void showWindow() {
        try {
            if (window != null && window.isShowing()) {
                window.dismiss();
                window = null;
            }
            window = new PopupWindow(context);
            final View view = View.inflate(context, R.layout.hint_window, null);

            window.setContentView(view);
            //这里一定要设置
            window.setFocusable(true);
            window.setOutsideTouchable(true);
            window.setWindowLayoutMode(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new BitmapDrawable());
            // The popup appears only when the activity is not finishing, activityId is positive
            // and the view exists; otherwise the window is built but never shown.
            if (activity != null && !activity.isFinishing()) {
                final View mView = activity.findViewById(activityId);
                if (activityId > 0 && mView != null)
                    mView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mView != null && mView.getWindowToken() != null)
                                window.showAtLocation(mView, Gravity.CENTER, 0, 0);
                        }
                    });
            }
            ensureBtn = (TextView) view.findViewById(R.id.bottomBtn);
            TextView hintConent=view.findViewById(R.id.hint_content);
            hintConent.setText(hintStr);
            //设置点击事件
            view.findViewById(R.id.bottomBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (monSureLis!=null)
                    monSureLis.onSureLis(R.id.bottomBtn);

                    // closeWindow fires the dismiss listener, so one button tap reports
                    // R.id.bottomBtn and then 0.
                    closeWindow();
                }
            });
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if(!CheckUtils.isNull(monSureLis)){
                        monSureLis.onSureLis(0);
                    }

                }
            });
        }catch (Exception e){}
    }

    public void closeWindow() {
        if (window!=null&&window.isShowing()) {
            window.dismiss();
            window = null;
        }
    }

    /**
     * Returns null until showWindow has inflated the layout.
     */
    public TextView getBottomview() {
        if (ensureBtn != null) {
            return ensureBtn;
        }
        return null;
    }

    public boolean isshowing() {

        return window != null && window.isShowing();

    }

    public interface onSureLis {
        void onSureLis(int id);
    }
}
