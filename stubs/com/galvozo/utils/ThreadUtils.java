// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class utils ThreadUtils.
package com.galvozo.utils;

import android.os.Handler;
import android.os.Looper;

/** Thread helpers. */
public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /** Runs the task on the main thread: at once when already there, else posted. */
    public static void postOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
