/*
 * Builds the whole dialog in the constructor from dialog_material: it fills the title, moves the
 * caller's content view into the content frame and wires both buttons. The click handlers read the
 * listener fields at click time, so the listener setters take effect whether they are called
 * before or after the dialog shows. onCreate then sizes the window from the screen width.
 */
package com.braralor.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braralor.R;

/**
 * Plain dialog with a title, a caller-supplied content view and two buttons (cancel, accept).
 * The buttons exist from construction on, so their text and visibility can be changed at any
 * time. A button with a listener only calls the listener (which decides whether to dismiss); a
 * button without one dismisses the dialog.
 */
public class MaterialDialog extends Dialog {

    /**
     * Share of the screen width. For example, a screen 1080 px wide gives (int) (1080 × 0.85) =
     * 918 px.
     */
    private static final float WIDTH_RATIO = 0.85f;

    private final Button mButtonAccept;
    private final Button mButtonCancel;
    private View.OnClickListener mOnAcceptButtonClickListener;
    private View.OnClickListener mOnCancelButtonClickListener;

    /**
     * @param cancelOnTouchOutside whether a touch outside the dialog closes it
     */
    public MaterialDialog(Context context, String title, View contentView, boolean cancelOnTouchOutside) {
        super(context, R.style.Dialog_FullScreen);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_material, null);
        TextView titleView = root.findViewById(R.id.tv_material_title);
        titleView.setText(title);
        FrameLayout contentLayout = root.findViewById(R.id.fl_material_content);
        // A null content view leaves the content frame empty.
        if (contentView != null) {
            // A view can have only one parent, and addView throws for a view that still has one.
            // The view is therefore detached from its old ViewGroup first.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            contentLayout.addView(contentView);
        }
        mButtonAccept = root.findViewById(R.id.btn_material_accept);
        mButtonCancel = root.findViewById(R.id.btn_material_cancel);
        // The field is checked on each click, not captured here, so replacing the listener later
        // changes what the button does.
        mButtonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAcceptButtonClickListener != null) {
                    mOnAcceptButtonClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelButtonClickListener != null) {
                    mOnCancelButtonClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        // The content is set in the constructor, so the buttons and title already exist before
        // show and onCreate.
        setContentView(root);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Only the width is fixed; the height follows the content.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * WIDTH_RATIO);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnAcceptButtonClickListener(View.OnClickListener listener) {
        mOnAcceptButtonClickListener = listener;
    }

    public void setOnCancelButtonClickListener(View.OnClickListener listener) {
        mOnCancelButtonClickListener = listener;
    }

    /**
     * The buttons are exposed so callers can change their text or visibility directly.
     */
    public Button getButtonAccept() {
        return mButtonAccept;
    }

    public Button getButtonCancel() {
        return mButtonCancel;
    }
}
