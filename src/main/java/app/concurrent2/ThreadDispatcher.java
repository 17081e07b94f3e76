/*
 * Executor whose type picks the thread: types 0 and 2 run the command at once on the caller's
 * thread, and type 1 always posts it to MainHandler.MAIN. Any other type runs it inline when
 * already on the main looper and posts it otherwise.
 */
package app.concurrent2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import prefs.MainHandler;

public final class ThreadDispatcher implements Executor {
    public static volatile ThreadDispatcher instance;
    public final int type;

    public ThreadDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.type) {
            case 0:
                // Runs synchronously, so a throw from command reaches the caller of execute.
                command.run();
                return;
            case 1:
                MainHandler.MAIN.post(command);
                return;
            case 2:
                command.run();
                return;
            default:
                Handler handler = MainHandler.MAIN;
                // Run inline on the main thread, otherwise post to it.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    command.run();
                    return;
                } else {
                    MainHandler.MAIN.post(command);
                    return;
                }
        }
    }
}
