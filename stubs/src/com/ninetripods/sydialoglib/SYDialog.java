// Stand-in for SYDialog (com.ninetripods.sydialoglib; not served by any registry): only the members this app calls.
package com.ninetripods.sydialoglib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A plain android Dialog whose content view is inflated from the builder's layout. The layout is
 * expected to hold the ids dialog_title, dialog_content, btn_ok and btn_cancel (each optional).
 */
public class SYDialog extends Dialog implements IDialog {

    private SYDialog(Context context) {
        super(context);
    }

    /** Collects the settings; show() builds and shows the dialog. */
    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        private int layoutRes;
        private int animStyle;
        private boolean cancelable = true;
        private boolean cancelableOutSide = true;
        private IDialog.OnBuildListener buildListener;
        private String positiveText;
        private IDialog.OnClickListener positiveListener;
        private String negativeText;
        private IDialog.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDialogView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /** A window animation style resource; -1 for no animation, 0 (default) for the theme's. */
        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelableOutSide(boolean cancelableOutSide) {
            this.cancelableOutSide = cancelableOutSide;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setBuildChildListener(IDialog.OnBuildListener listener) {
            this.buildListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, IDialog.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, IDialog.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public IDialog show() {
            if (layoutRes == 0) {
                throw new IllegalStateException("SYDialog.Builder.setDialogView(layoutRes) was not called");
            }
            final SYDialog dialog = new SYDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(layoutRes, null);

            setText(view, com.ninetripods.sydialoglib.R.id.dialog_title, title);
            setText(view, com.ninetripods.sydialoglib.R.id.dialog_content, content);
            bindButton(dialog, view, com.ninetripods.sydialoglib.R.id.btn_ok, positiveText, positiveListener);
            bindButton(dialog, view, com.ninetripods.sydialoglib.R.id.btn_cancel, negativeText, negativeListener);

            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelableOutSide);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
                window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
                if (animStyle == -1) {
                    window.setWindowAnimations(0);
                } else if (animStyle != 0) {
                    window.setWindowAnimations(animStyle);
                }
            }
            if (buildListener != null) {
                buildListener.onBuildChildView(dialog, view, layoutRes);
            }
            dialog.show();
            return dialog;
        }

        private static void setText(View root, int id, String text) {
            View v = root.findViewById(id);
            if (v instanceof TextView && text != null) {
                ((TextView) v).setText(text);
            }
        }

        private static void bindButton(final SYDialog dialog, View root, int id, String text,
                                       final IDialog.OnClickListener listener) {
            View v = root.findViewById(id);
            if (v == null) {
                return;
            }
            if (text == null && listener == null) {
                v.setVisibility(View.GONE);
                return;
            }
            if (v instanceof TextView && text != null) {
                ((TextView) v).setText(text);
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    if (listener != null) {
                        listener.onClick(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
