package com.braralor.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.braralor.R;

/**
 * Bottom sheet built on a DialogFragment: the caller names a layout and binds its views in
 * ViewListener.bindView, e.g.
 * BottomDialog.create(fm).setLayoutRes(R.layout.x).setViewListener(v -> ...).show().
 * The layout id and listener live in fields only, so a sheet recreated by the system (after a
 * configuration change) has nothing to show and closes itself.
 */
public class BottomDialog extends DialogFragment {

    private static final String TAG = "bottom_dialog";
    private static final float DIM_AMOUNT = 0.2f;

    private FragmentManager mFragmentManager;
    private int mLayoutRes;
    private ViewListener mViewListener;

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.mFragmentManager = manager;
        return dialog;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        mViewListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_FullScreen);
        if (mLayoutRes == 0) {
            // Recreated by the system without its layout: nothing to show.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mLayoutRes == 0) {
            return null;
        }
        View view = inflater.inflate(mLayoutRes, container, false);
        if (mViewListener != null) {
            mViewListener.bindView(view);
        }
        return view;
    }

    /**
     * Full width at the bottom of the screen with a light dim behind it; touching outside closes it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = DIM_AMOUNT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public BottomDialog show() {
        // A sheet requested after the host saved its state is dropped instead of crashing.
        try {
            show(mFragmentManager, TAG);
        } catch (IllegalStateException e) {
        }
        return this;
    }

    /**
     * Ignores the call when the sheet is not showing or the host has already saved its state.
     */
    @Override
    public void dismiss() {
        if (!isAdded()) {
            return;
        }
        dismissAllowingStateLoss();
    }

    public interface ViewListener {
        void bindView(View v);
    }
}
