/*
 * Shows a full-screen hint popup with a message and a dismiss button, over either the activity the
 * application currently tracks or a given activity. Both methods return null when there is no
 * activity, it is finishing, or the popup cannot be created. Otherwise the popup is returned
 * before it appears, because showing is posted to the content view. It appears only if that view
 * still has a window token when the post runs. Failures while inflating or wiring the layout are
 * swallowed and the popup is still returned, possibly unshown.
 */
package com.braralor.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.base.BaseApplication;

public class WindowUtils {
    public static PopupWindow showHint(String content) {
        final PopupWindow popupWindow;
        // The target is whatever activity BaseApplication reports as current, so the popup lands
        // on the screen in front at call time.
        final Activity context = BaseApplication.getInstance().getCurrentActivity();

        if (context != null) {
            try {
                // A finishing activity gets no popup, which avoids attaching a window to a screen
                // that is closing.
                if (context.isFinishing()) {
                    return null;
                }
                popupWindow = new PopupWindow(context);
            } catch (Exception ex) {
                return null;
            }
            try {
                View hintView = View.inflate(context, R.layout.hint_window, null);
                popupWindow.setContentView(hintView);
                // Focusable plus outside-touchable, with a non-null background set below, lets a
                // tap outside or the back key dismiss the popup.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());

                // Showing is deferred to the content view's queue so it runs after that view is
                // attached. A null window token at that point means the window is gone, and the
                // popup is silently not shown.
                context.findViewById(android.R.id.content).post(new Runnable() {
                    @Override
                    public void run() {
                        View contentView = context.findViewById(android.R.id.content);
                        if (null != contentView && contentView.getWindowToken() != null) {
                            popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                        }
                    }
                });
                TextView hint_content = (TextView) hintView.findViewById(R.id.hint_content);
                hint_content.setText(content);
                TextView bottomBtn = (TextView) hintView.findViewById(R.id.bottomBtn);
                // The button only dismisses the popup. Callers that need to react can use the
                // returned PopupWindow.
                bottomBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });
            } catch (Exception ex) {
            }
            return popupWindow;
        }else {
            return null;
        }
    }

    /**
     * Same flow as the single-argument form, but using the caller's activity, so it does not
     * depend on which activity the application tracks.
     */
    public static PopupWindow showHint(String content, final Activity context) {
        final PopupWindow popupWindow;

        if (context != null) {
            try {
            if (context.isFinishing()) {
                return null;
            }
            popupWindow = new PopupWindow(context);
            }catch (Exception e){
                return null;
            }
            try {
            View hintView = View.inflate(context, R.layout.hint_window, null);
            popupWindow.setContentView(hintView);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            context.findViewById(android.R.id.content).post(new Runnable() {
                @Override
                public void run() {
                    View contentView = context.findViewById(android.R.id.content);
                    if (null != contentView && contentView.getWindowToken() != null) {
                        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                    }
                }
            });
            TextView hint_content = (TextView) hintView.findViewById(R.id.hint_content);
            hint_content.setText(content);
            TextView bottomBtn = (TextView) hintView.findViewById(R.id.bottomBtn);
            bottomBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            }catch (Exception e){
            }
            // Returned even if layout setup threw part way, so its content may be missing.
            return popupWindow;
        }else {
            return null;
        }
    }
}
