/*
 * Wraps one shared Gson instance for reading and writing JSON. Its readers give null or an empty
 * list instead of throwing.
 */
package com.hello.sandbox.network.gson;

import com.google.gson.Gson;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public final class GsonUtils {
    public static final Gson gson = new Gson();

    private GsonUtils() {
    }

    /** The object read from json, or null when it is empty or not of that shape. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        // Unlike the Class overload, this one lets Gson's parse errors reach the caller.
        return gson.fromJson(json, type);
    }

    /** The list read from json; empty when there is none or it cannot be read. */
    public static <T> List<T> getDataList(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return Collections.emptyList();
        }
        try {
            List<T> list = gson.fromJson(json, type);
            // Gson reads the JSON literal null as null, which becomes an empty list here.
            return list == null ? Collections.emptyList() : list;
        } catch (RuntimeException e) {
            return Collections.emptyList();
        }
    }

    public static String toJson(Object value) {
        return gson.toJson(value);
    }
}
