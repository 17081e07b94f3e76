package com.selviro.lib.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short messages; a new toast replaces the one still showing.
 */
public final class ToastUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static Toast lastToast;

    private ToastUtil() {
    }

    /**
     * Shows msg for a short time, from any thread.
     */
    public static void showToast(Context context, String msg) {
        final Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToastNow(appContext, Toast.LENGTH_SHORT, msg);
        } else {
            MAIN_HANDLER.post(() -> showToastNow(appContext, Toast.LENGTH_SHORT, msg));
        }
    }

    /**
     * Shows msg at once on the calling (main) thread.
     */
    public static void showToastNow(Context context, int duration, String msg) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(context, msg, duration);
        lastToast.show();
    }
}
