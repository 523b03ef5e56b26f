package com.braralor.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a "get code" button: while it runs the button is disabled and reads
 * defaultString + remaining seconds + "秒后重发"; at the end it is enabled again, shows defaultString
 * and the finish listener runs (the callers set their own idle label there).
 */
public class CountDownButtonHelper {

    private final TextView button;
    private final String defaultString;
    private final CountDownTimer countDownTimer;
    private OnFinishListener listener;

    /**
     * @param max      length of the countdown in seconds
     * @param interval seconds between label updates
     */
    public CountDownButtonHelper(final TextView button, final String defaultString, int max, int interval) {
        this.button = button;
        this.defaultString = defaultString;
        // CountDownTimer ticks a few ms late, so the interval is shortened by 10 ms and 15 ms is
        // added when rounding, which keeps every second on screen.
        countDownTimer = new CountDownTimer(max * 1000L, interval * 1000L - 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(defaultString + ((millisUntilFinished + 15) / 1000) + "秒后重发");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(defaultString);
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        countDownTimer.start();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }
}
