/*
 * Keeps one shared wrapper around the sp_util preferences file, with typed getters and setters.
 * getInstance rebuilds the wrapper whenever the application context differs from the one it was
 * made with.
 */
package com.selviro.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public final class SpUtil {

    private static final String FILE_NAME = "sp_util";
    /**
     * volatile lets the unlocked first check see a fully built instance.
     */
    private static volatile SpUtil instance;

    private final SharedPreferences preferences;
    /** The application the preferences belong to; a new application gets a new instance. */
    private final Context context;

    private SpUtil(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SpUtil getInstance() {
        // The contexts are compared by identity: a different application context object leads to a
        // new wrapper.
        if (instance == null || instance.context != ContextUtil.getAppContext()) {
            synchronized (SpUtil.class) {
                // Checked again under the lock, so two threads that both saw a stale instance
                // build only one.
                if (instance == null || instance.context != ContextUtil.getAppContext()) {
                    instance = new SpUtil(ContextUtil.getAppContext());
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but a get right after it already sees the new
        // value.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
