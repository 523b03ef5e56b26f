/*
 * Wraps one PopupWindow made by the nested builder: setView and size fill the fields, create
 * builds the window from their values at that moment, and the show and dismiss methods then drive
 * it.
 */
package com.braralor.popWindow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow wrapper returned by PopWindowTool: a focusable popup that closes on an outside touch
 * or back. The same popup can be shown again after it was dismissed.
 */
public class CustomPopWindow {

    /**
     * Null until create runs, so the show methods need a built object.
     */
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    private CustomPopWindow build() {
        // The last argument makes the window focusable; with the transparent background and
        // outside-touchable flag below, this gives the close-on-outside-touch and back behaviour.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        return this;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        // Does nothing when the window was never built or is already hidden, so it may be called
        // more than once.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder() {
            mCustomPopWindow = new CustomPopWindow();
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
         * Calling create again builds a fresh PopupWindow in the same object and replaces the
         * earlier one without dismissing it.
         */
        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
