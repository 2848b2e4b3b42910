/*
 * Turns JSON text into a given bean class with one shared Gson instance.
 */
package com.alsavo.base.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON text to beans with Gson.
 */
public class DDJsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * Null for empty or unparsable text.
     */
    public static <T> T parseBean(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
