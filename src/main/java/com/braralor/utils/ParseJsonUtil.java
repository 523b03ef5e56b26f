package com.braralor.utils;

import com.alibaba.fastjson.JSON;

/**
 * fastjson parsing of the home-page replies (today's messages, score detail).
 */
public class ParseJsonUtil {

    /**
     * Null when json is empty or cannot be parsed into clazz.
     */
    public static <T> T parseJsonToClass(String json, Class<T> clazz) {
        if (CheckUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            LogUtil.e("parseJsonToClass " + clazz.getSimpleName() + ": " + e);
            return null;
        }
    }
}
