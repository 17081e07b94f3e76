/*
 * Lets Room store List<Float> and List<Integer> columns as JSON text through one shared Gson
 * instance. Each pair of methods maps null to null both ways, so a null list is still null after a
 * round trip. For example, [1.5, -2.0] is stored as the text [1.5,-2.0].
 */
package com.dallavio.audio.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Stores the EQ band lists as JSON text.
 */
public final class Converters {
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String fromFloatList(List<Float> list) {
        return list == null ? null : GSON.toJson(list);
    }

    @TypeConverter
    public static List<Float> toFloatList(String json) {
        // The TypeToken keeps the element type, so numbers come back as Float rather than Gson's
        // default of Double.
        return json == null ? null : GSON.fromJson(json, new TypeToken<List<Float>>() { }.getType());
    }

    @TypeConverter
    public static String fromIntList(List<Integer> list) {
        return list == null ? null : GSON.toJson(list);
    }

    @TypeConverter
    public static List<Integer> toIntList(String json) {
        // Same as toFloatList, but the TypeToken makes the elements Integer, as EQ band
        // frequencies in Hz need.
        return json == null ? null : GSON.fromJson(json, new TypeToken<List<Integer>>() { }.getType());
    }
}
