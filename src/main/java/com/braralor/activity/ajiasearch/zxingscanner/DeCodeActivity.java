package com.braralor.activity.ajiasearch.zxingscanner;

import android.widget.Toast;

import com.braralor.base.BaseActivity;
import com.google.zxing.Result;

/**
 * Base of the scanner screens: shows the text of each decoded code.
 */
public class DeCodeActivity extends BaseActivity implements OnScannerCompletionListener {

    @Override
    public void onScannerCompletion(Result rawResult) {
        if (rawResult != null) {
            Toast.makeText(this, rawResult.getText(), Toast.LENGTH_LONG).show();
        }
    }
}
