package com.braralor.Interface;

import com.tt.OnRecordListener;

/**
 * Base listener for speech-evaluation results from SkEgnManager; screens subclass it and
 * override onRecordEnd (calling super).
 */
public class MyOnRecordListener implements OnRecordListener {
    @Override
    public void onRecordEnd(String result) {
    }
}
