package com.braralor.utils;

/**
 * Lenient number parsing for values the server sends as text. Null, empty or non-numeric text
 * gives 0.
 */
public class DecimalUtil {

    public static double changeDouble(String value) {
        if (CheckUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A decimal value is truncated, e.g. "3.7" gives 3.
     */
    public static int changeInt(String value) {
        if (CheckUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return (int) changeDouble(value);
        }
    }
}
