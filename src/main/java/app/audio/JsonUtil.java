package app.audio;

import java.lang.reflect.Type;
import java.util.List;

import reflect.TypeReference;

public abstract class JsonUtil {
    /**
     * One Gson instance is shared by every call in this class.
     */
    public static final com.google.gson.Gson GSON = new com.google.gson.Gson();

    public static Object fromJson(String str, Type type) {
        com.google.gson.Gson gson = GSON;
        gson.getClass();
        TypeReference typeReference = TypeReference.get(type);
        return gson.c(str, typeReference);
    }

    /**
     * The explicit type lets Gson serialize list elements by their declared generic type.
     */
    public static String toJson(List<?> list, Type type) {
        return GSON.toJson(list, type);
    }
}
