// Stand-in for SYDialog (com.ninetripods.sydialoglib; not served by any registry): only the members this app calls.
package com.ninetripods.sydialoglib;

import android.view.View;

/** A dialog shown by SYDialog.Builder. */
public interface IDialog {
    void dismiss();

    /** Called with the inflated content view after the builder has filled it in. */
    interface OnBuildListener {
        void onBuildChildView(IDialog dialog, View view, int layoutRes);
    }

    /** Positive/negative button click. */
    interface OnClickListener {
        void onClick(IDialog dialog);
    }
}
