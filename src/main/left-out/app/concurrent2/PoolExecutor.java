/*
 * Executor that sends each command to a target chosen when it is built: a two-thread pool, a
 * main-looper Handler for type 2, or the handler of a LinearEfBinding for type 1. execute casts
 * target by type, so type and target must come together from one of the two constructors.
 */
package app.concurrent2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import threads.PoolThreadFactory;
import views.LinearEfBinding;

public final class PoolExecutor implements Executor {
    public static volatile PoolExecutor instance;
    public final int type;
    public final Object target;

    public PoolExecutor(int type) {
        this.type = type;
        // Any type but 2 gets a fixed pool of two threads from PoolThreadFactory.
        if (type != 2) {
            this.target = Executors.newFixedThreadPool(2, new PoolThreadFactory(0));
        } else {
            this.target = new Handler(Looper.getMainLooper());
        }
    }

    public PoolExecutor(LinearEfBinding linearEfBinding) {
        this.type = 1;
        this.target = linearEfBinding;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.type) {
            case 0:
                ((ExecutorService) this.target).execute(command);
                return;
            case 1:
                ((Handler) ((LinearEfBinding) this.target).handler).post(command);
                return;
            default:
                ((Handler) this.target).post(command);
                return;
        }
    }
}
