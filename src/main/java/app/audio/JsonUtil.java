/*
 * Thin wrappers around one shared Gson instance that convert JSON text to and from objects of a
 * Type supplied at run time, such as a parameterized list type.
 */
package app.audio;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;

public abstract class JsonUtil {
    public static final com.google.gson.Gson GSON = new com.google.gson.Gson();

    public static Object fromJson(String str, Type type) {
        com.google.gson.Gson gson = GSON;
        // Only forces a null check on the shared instance.
        gson.getClass();
        TypeToken<?> typeReference = TypeToken.get(type);
        return gson.fromJson(str, typeReference.getType());
    }

    public static String toJson(List<?> list, Type type) {
        return GSON.toJson(list, type);
    }
}
