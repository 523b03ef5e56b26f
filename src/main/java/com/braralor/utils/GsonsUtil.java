package com.braralor.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Gson parsing of server replies, and reading a JSON file from assets (the local province list).
 */
public class GsonsUtil {

    private static final Gson GSON = new Gson();

    /**
     * Null when json is null or not valid for clazz; callers check for null.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            LogUtil.e("GsonsUtil.fromJson " + clazz.getSimpleName() + ": " + e);
            return null;
        }
    }

    /**
     * The whole text of assets/fileName as UTF-8, or "" when the file cannot be read.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            LogUtil.e("GsonsUtil.getJson " + fileName + ": " + e);
        }
        return sb.toString();
    }
}
