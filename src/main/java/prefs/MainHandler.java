/*
 * Runs work on the Android main thread through a handler bound to the main looper.
 */
package prefs;

import android.os.Handler;
import android.os.Looper;

import app.util.StringUtils;

public final class MainHandler extends Handler {
    public static final MainHandler MAIN;

    static {
        Looper mainLooper = Looper.getMainLooper();
        StringUtils.checkNotNullExpressionValue(mainLooper, "Looper.getMainLooper()");
        MAIN = new MainHandler(mainLooper);
    }

    MainHandler(Looper looper) {
        super(looper);
    }

    /**
     * On the main thread the runnable runs synchronously before this returns. From any other
     * thread it is queued and runs later.
     */
    public static void runOnMain(Runnable runnable) {
        if (StringUtils.areEqual(Looper.getMainLooper(), Looper.myLooper()))
            runnable.run();
        else
            MAIN.post(runnable);
    }
}
