/*
 * Wraps an Android PopupWindow behind a builder: PopupWindowBuilder fills the private fields,
 * create() calls build() to make the PopupWindow, and each showAsDropDown overload dims the host
 * window before showing. Dimming and its undoing are paired through mDarkenedWindow:
 * darkenBackground records the window it changed, and onDismiss, which the PopupWindow calls
 * whenever it closes, restores that window and then forwards to the caller's listener.
 * showAsDropDown needs create() to have run first, since mPopupWindow is only set in build().
 */
package com.braralor.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow wrapper built with PopupWindowBuilder: content view, size, optional dimming of the
 * host window while it shows, and a dismiss listener. It is focusable and closes on an outside
 * touch or back.
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {

    /**
     * Alpha given to the host window while it is dimmed; restoreBackground puts it back to 1.0.
     */
    private static final float DARK_ALPHA = 0.7f;

    /**
     * Dimming only happens when this is an Activity; with any other context the popup shows
     * undimmed.
     */
    private final Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    /**
     * Both sides stay WRAP_CONTENT unless the builder's size() changes them.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mIsBackgroundDark;
    private PopupWindow.OnDismissListener mOnDismissListener;
    /** The host window whose alpha was lowered, restored on dismiss. */
    private Window mDarkenedWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    private CustomPopWindow build() {
        // The last argument makes the popup focusable. The transparent drawable gives it a
        // background without a visible fill.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // Routes every close through onDismiss, so the dim is undone for an outside touch or back
        // as well as for dissmiss().
        mPopupWindow.setOnDismissListener(this);
        return this;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        darkenBackground();
        mPopupWindow.showAsDropDown(anchor);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        darkenBackground();
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /**
     * Closes only a popup that was built and is showing; otherwise nothing happens.
     */
    public void dissmiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // The host window is restored before the caller's listener runs, so the listener already
        // sees it undimmed.
        restoreBackground();
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    private void darkenBackground() {
        // Needs both the flag from enableBackgroundDark and an Activity context, since the
        // Activity is where the window comes from.
        if (!mIsBackgroundDark || !(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = DARK_ALPHA;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
        // Remembered so restoreBackground resets exactly the window changed here.
        mDarkenedWindow = window;
    }

    private void restoreBackground() {
        // Null when nothing was dimmed, so dismissing an undimmed popup leaves the host window
        // alone.
        if (mDarkenedWindow == null) {
            return;
        }
        WindowManager.LayoutParams params = mDarkenedWindow.getAttributes();
        params.alpha = 1.0f;
        mDarkenedWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDarkenedWindow.setAttributes(params);
        // Cleared so that a later onDismiss without a new dim does not touch the window again.
        mDarkenedWindow = null;
    }

    public static class PopupWindowBuilder {
        /**
         * The builder writes straight into this instance's private fields, and create() returns
         * this same instance.
         */
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        /**
         * Width and height in pixels, or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT.
         */
        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        /**
         * Whether the host activity's window is dimmed while the popup shows. The last call wins.
         */
        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            mCustomPopWindow.mOnDismissListener = onDismissListener;
            return this;
        }

        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
