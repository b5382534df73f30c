package com.blankj.utilcode.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Stand-in for utilcode's GsonUtils: JSON through one shared Gson. */
public final class GsonUtils {

    /**
     * This is a plain Gson, so it drops null fields and escapes HTML, unlike utilcode's default,
     * which serializes nulls and disables HTML escaping.
     */
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
