/*
 * Acts on one screen's context through a single instance made by create; views are passed in per
 * call, and the only state kept is the context, dropped by destory.
 */
package com.braralor.mvp;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Default VDelegate: shows and hides views and makes toasts for one screen. It keeps nothing across
 * resume and pause.
 */
public class VDelegateBase implements VDelegate {

    private Context context;

    private VDelegateBase(Context context) {
        this.context = context;
    }

    public static VDelegate create(Context context) {
        return new VDelegateBase(context);
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destory() {
        context = null;
    }

    @Override
    public void visible(boolean loadOr, View view) {
        // The flag lets callers pass a condition straight through; when it is false the view keeps
        // its visibility.
        if (loadOr) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void gone(boolean loadOr, View view) {
        if (loadOr) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void inVisible(View view) {
        // Unlike visible and gone there is no flag here, so the change always applies.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void toastShort(String text) {
        // After destory the context is null, so toasts are skipped rather than shown.
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void toastLong(String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }
}
