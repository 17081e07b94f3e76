package com.selviro.lib.util;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The application context for code that has no context of its own.
 */
public final class ContextUtil {

    private ContextUtil() {
    }

    public static Context getAppContext() {
        return Utils.getApp().getApplicationContext();
    }
}
