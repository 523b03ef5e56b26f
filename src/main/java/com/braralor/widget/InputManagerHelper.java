package com.braralor.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps a view (e.g. a submit button) above the soft keyboard: while the keyboard is open, the
 * bound root layout is scrolled up just far enough that the view's bottom plus the offset stays
 * visible; when the keyboard closes the root scrolls back. Usage:
 * InputManagerHelper.attachToActivity(this).bind(root, button).offset(px).
 */
public class InputManagerHelper {

    private final Activity mActivity;
    private ViewGroup mRootView;
    private View mLastVisibleView;
    private int mOffset;

    private InputManagerHelper(Activity activity) {
        mActivity = activity;
    }

    public static InputManagerHelper attachToActivity(Activity activity) {
        return new InputManagerHelper(activity);
    }

    /**
     * rootView is the layout that gets scrolled; lastVisibleView is the view that must stay above
     * the keyboard.
     */
    public InputManagerHelper bind(ViewGroup rootView, View lastVisibleView) {
        mRootView = rootView;
        mLastVisibleView = lastVisibleView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjust();
            }
        });
        return this;
    }

    /**
     * Extra space in pixels kept between the view's bottom and the keyboard.
     */
    public InputManagerHelper offset(int offset) {
        mOffset = offset;
        return this;
    }

    private void adjust() {
        if (mActivity.isFinishing()) {
            return;
        }
        Rect visible = new Rect();
        mRootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = mRootView.getRootView().getHeight();
        // A covered part of more than a quarter of the screen is taken to be the keyboard.
        boolean keyboardShown = screenHeight - visible.bottom > screenHeight / 4;
        int scrollY = 0;
        if (keyboardShown) {
            int[] location = new int[2];
            mLastVisibleView.getLocationInWindow(location);
            // Position as if the root were not scrolled, so repeated layouts give the same result.
            int viewBottom = location[1] + mRootView.getScrollY() + mLastVisibleView.getHeight() + mOffset;
            scrollY = Math.max(0, viewBottom - visible.bottom);
        }
        if (mRootView.getScrollY() != scrollY) {
            mRootView.scrollTo(0, scrollY);
        }
    }
}
