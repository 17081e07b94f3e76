/*
 * Turns any object into JSON text through one shared, thread-safe Gson instance.
 */
package com.selviro.lib.util;

import com.google.gson.Gson;

public final class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
