package com.braralor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's preferences file "ajia_sp", the same file BaseApplication,
 * Constants.fillLogin and the screens open directly. The value's type picks the typed
 * put/get (String, Integer, Boolean, Float, Long); any other object is stored as its toString().
 */
public class SPUtils {

    public static final String FILE_NAME = "ajia_sp";

    private static SharedPreferences sp() {
        return UtilsApp.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * Returns the stored value with the type of defaultObject, or defaultObject when the key is
     * missing. E.g. get("isVip", false) gives a Boolean, get("gradeId", 0) an Integer.
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, null);
    }
}
