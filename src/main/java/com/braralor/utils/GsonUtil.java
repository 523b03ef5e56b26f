package com.braralor.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Gson parsing used by the answer screens; null when json is null or not valid for clazz.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            LogUtil.e("GsonUtil.fromJson " + clazz.getSimpleName() + ": " + e);
            return null;
        }
    }
}
