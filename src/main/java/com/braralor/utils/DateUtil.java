package com.braralor.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for the "show once per day/week/month" dialogs. Dates are stored as "yyyy-MM-dd" (see
 * DialogTool) and compared with the current time.
 */
public class DateUtil {

    /**
     * Today as "yyyy-MM-dd", e.g. "2024-03-01".
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static Date getCurrentDateTime() {
        return new Date();
    }

    /**
     * True when at least seven days have passed since date.
     */
    public static boolean isWeekLater(Date date) {
        return isLater(date, Calendar.DAY_OF_MONTH, 7);
    }

    /**
     * True when at least one calendar month has passed since date.
     */
    public static boolean isMouthLater(Date date) {
        return isLater(date, Calendar.MONTH, 1);
    }

    private static boolean isLater(Date date, int field, int amount) {
        if (date == null) {
            return true;
        }
        Calendar limit = Calendar.getInstance();
        limit.setTime(date);
        limit.add(field, amount);
        return !new Date().before(limit.getTime());
    }
}
