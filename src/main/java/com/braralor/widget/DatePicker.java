/*
 * Builds a horizontal row of three NumberPicker wheels, each followed by its label, and listens to
 * all three itself. On any wheel change it first refits the day wheel's maximum when the year or
 * month moved, then plays the optional click, then reports the whole date to the listener, whose
 * arguments are ordered month, day, year. The styling setters return this so calls can be chained.
 */
package com.braralor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Year, month and day wheels, each followed by its flag (年, 月, 日). It starts on today; the
 * month is 1-based.
 */
public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

    public interface OnDateChangedListener {
        void onDateChanged(DatePicker view, int month, int day, int year);
    }

    private final NumberPicker yearPicker, monthPicker, dayPicker;
    /**
     * Labels in wheel order: index 0 year, 1 month, 2 day, each slot filled by the addWheel call
     * given that index.
     */
    private final TextView[] flags = new TextView[3];
    private Sound sound;
    private OnDateChangedListener listener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar today = Calendar.getInstance();
        // A current year Y gives the range Y to Y + 10, eleven choices, starting on Y.
        yearPicker = addWheel(today.get(Calendar.YEAR), today.get(Calendar.YEAR) + 10, today.get(Calendar.YEAR), 0, "年");
        // Calendar.MONTH counts from 0, so January's 0 becomes 1 here.
        monthPicker = addWheel(1, 12, today.get(Calendar.MONTH) + 1, 1, "月");
        // The day range starts as the length of the current month.
        dayPicker = addWheel(1, today.getActualMaximum(Calendar.DAY_OF_MONTH), today.get(Calendar.DAY_OF_MONTH), 2, "日");
    }

    private NumberPicker addWheel(int min, int max, int value, int index, String flag) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setOnValueChangedListener(this);
        addView(picker);
        flags[index] = new TextView(getContext());
        flags[index].setText(flag);
        addView(flags[index]);
        return picker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only a year or month change can alter the month length. For example, choosing month 2 of
        // a non-leap year sets the maximum to 28, and NumberPicker then pulls a shown day of 31
        // down to 28.
        if (picker != dayPicker) {
            Calendar month = Calendar.getInstance();
            // getMonth() - 1 turns the 1-based wheel value back into Calendar's 0-based month; day
            // 1 keeps set() from rolling into the next month.
            month.set(getYear(), getMonth() - 1, 1);
            dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        // The click plays only when a Sound was given and this view's sound effects are enabled.
        if (sound != null && isSoundEffectsEnabled()) {
            sound.playClick();
        }
        if (listener != null) {
            listener.onDateChanged(this, getMonth(), getDayOfMonth(), getYear());
        }
    }

    public DatePicker setSoundEffect(Sound sound) {
        this.sound = sound;
        return this;
    }

    public DatePicker setTextColor(int color) {
        yearPicker.setTextColor(color);
        monthPicker.setTextColor(color);
        dayPicker.setTextColor(color);
        return this;
    }

    public DatePicker setFlagTextColor(int color) {
        for (TextView flag : flags) {
            flag.setTextColor(color);
        }
        return this;
    }

    public DatePicker setTextSize(float sp) {
        // Converted to pixels because NumberPicker.setTextSize takes pixels.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        yearPicker.setTextSize(px);
        monthPicker.setTextSize(px);
        dayPicker.setTextSize(px);
        return this;
    }

    /**
     * TextView.setTextSize(float) already reads the value as sp, so unlike setTextSize above there
     * is no conversion.
     */
    public DatePicker setFlagTextSize(int sp) {
        for (TextView flag : flags) {
            flag.setTextSize(sp);
        }
        return this;
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    public int getMonth() {
        return monthPicker.getValue();
    }

    public int getDayOfMonth() {
        return dayPicker.getValue();
    }
}
