package com.braralor.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braralor.R;

/**
 * Countdown on the SMS-code button of the bind, unbind, register and cancel-account screens.
 * While it runs the button is disabled, greyed, and reads defaultString + remaining seconds +
 * "秒后重发"; when it ends (or is cancelled) the button is enabled with its own colour again and,
 * at the end only, the finish listener runs.
 */
public class CountDownButtonHelperforBind {

    private final TextView button;
    private final Context context;
    private final CountDownTimer countDownTimer;
    private ColorStateList idleColors;
    private OnFinishListener listener;

    /**
     * @param max      length of the countdown in seconds
     * @param interval seconds between label updates
     */
    public CountDownButtonHelperforBind(final TextView button, final String defaultString, int max, int interval, Context context) {
        this.button = button;
        this.context = context;
        // Shortened by 10 ms and rounded up by 15 ms because CountDownTimer ticks a little late.
        countDownTimer = new CountDownTimer(max * 1000L, interval * 1000L - 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(defaultString + ((millisUntilFinished + 15) / 1000) + "秒后重发");
            }

            @Override
            public void onFinish() {
                restore();
                button.setText(defaultString);
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public void start() {
        if (idleColors == null) {
            idleColors = button.getTextColors();
        }
        button.setEnabled(false);
        button.setTextColor(ContextCompat.getColor(context, R.color.gray_font_color_0));
        countDownTimer.start();
    }

    /**
     * Stops the countdown without calling the finish listener.
     */
    public void cancel() {
        countDownTimer.cancel();
        restore();
    }

    private void restore() {
        button.setEnabled(true);
        if (idleColors != null) {
            button.setTextColor(idleColors);
        }
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }
}
