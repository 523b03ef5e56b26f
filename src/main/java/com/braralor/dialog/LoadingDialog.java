package com.braralor.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.braralor.R;

/**
 * Small "loading" dialog with a progress spinner, shown while a request runs. Back cancels it (so
 * callers can abort the request in an OnCancelListener); touching outside does not.
 */
public class LoadingDialog extends AlertDialog {

    public LoadingDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
