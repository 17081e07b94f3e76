package com.selviro.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class ActivityUtil {

    private ActivityUtil() {
    }

    /**
     * Starts the activity cls; from a non-activity context it opens in a new task.
     */
    public static void jump(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
