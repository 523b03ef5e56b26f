package com.braralor.activity.ajiasearch.zxingscanner;

import com.google.zxing.Result;

/**
 * Receives a finished scan: the decoded code, or null when none was found.
 */
public interface OnScannerCompletionListener {
    void onScannerCompletion(Result rawResult);
}
