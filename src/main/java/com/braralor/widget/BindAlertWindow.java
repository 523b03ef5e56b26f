/*
 * Shows a full-screen popup from bind_alert_window, centred over a view found in the given
 * activity by activityId, with the alert message and bottom button text passed to the constructor.
 * showWindow dismisses any visible popup, builds a new one, and only then looks up its child
 * views, so getCloseview and getBottomview return null until it has run. The close area dismisses
 * through closeWindow; the caller gives the bottom button its behaviour through getBottomview.
 * isshowing and dismiss use window directly, so they need it to exist, which holds from showWindow
 * until closeWindow clears it.
 */
package com.braralor.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralor.R;

public class BindAlertWindow {
    private PopupWindow window;
    private Context context;
    private  RelativeLayout rl_close;
    private int drawableId;
    private ImageView closeBtn;
    private String alertStr;
    private String btnStr;
    private int activityId;
    private TextView bottomBtn,alert_text;
    private Activity activity;


    public BindAlertWindow(Context context, int drawableId, String alertStr, String btnStr, int activityId, Activity activity){
         this.context = context;
        this.drawableId = drawableId;
        this.alertStr = alertStr;
        this.btnStr = btnStr;
        this.activityId = activityId;
        this.activity = activity;
    }

    public void closeWindow() {
        // Only a visible popup is dismissed and cleared; one already hidden keeps its reference.
        if (window != null && window.isShowing()) {
            window.dismiss();
            window = null;
        }
    }

    public void showWindow() {
        // Replaces a popup that is still visible, so two never stack.
        if (window != null && window.isShowing()) {
            window.dismiss();
            window = null;
        }
        window = new PopupWindow(context);
        View view = View.inflate(context, R.layout.bind_alert_window, null);
        window.setContentView(view);
        // Focusable and outside-touchable together with a non-null background let a tap outside or
        // the back key dismiss the popup.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new BitmapDrawable());
        // The view found by activityId supplies the window the popup attaches to, so that id must
        // exist in the activity's current layout.
        window.showAtLocation((View) activity.findViewById(activityId), Gravity.CENTER, 0, 0);
        // The child views are looked up after showing, and the getters below hand out exactly
        // these references.
        rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
        closeBtn = (ImageView) view.findViewById(R.id.close_window);
        bottomBtn = (TextView) view.findViewById(R.id.alert_bottomBtn);
        alert_text = (TextView) view.findViewById(R.id.result);
        alert_text.setText(alertStr);
        bottomBtn.setText(btnStr);
        // Closing goes through closeWindow so that window is also cleared.
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWindow();
            }
        });
    }
    public boolean isshowing(){
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }

    public RelativeLayout getCloseview() {
        return rl_close;
    }
    public TextView getBottomview() {
        return bottomBtn;
    }
}
