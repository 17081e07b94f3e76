package androidx.activity;

import android.os.Handler;

import app.concurrent2.DelayedFuture;
import app.concurrent2.SerialExecutor;
import app.database.dao.DeviceSessionHolder;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Shared runnable; kind picks the job: 4 is the cancel task of a scheduled future held by a
 * DeviceSessionHolder (a cancelled future drops its completer and its pending run), 5 drains a
 * SerialExecutor's queue.
 */
public final class h_2 implements Runnable {

    public final int kind;

    public final Object owner;

    public h_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 4: {
                // The holder keeps the future in tertiary and the handler it was posted to in primary.
                DeviceSessionHolder holder = (DeviceSessionHolder) this.owner;
                DelayedFuture future = (DelayedFuture) holder.tertiary;
                if (future.pending.getAndSet(null) != null) {
                    ((Handler) holder.primary).removeCallbacks(future);
                }
                return;
            }
            case 5:
                drain((SerialExecutor) this.owner);
                return;
            default:
                throw new IllegalStateException("No task for kind " + this.kind);
        }
    }

    /**
     * Runs the queued tasks one after another until the queue is empty. States: 1 idle, 2 queuing,
     * 3 queued, 4 running. A second drain that finds one running leaves at once.
     */
    private static void drain(SerialExecutor executor) {
        boolean interrupted = false;
        boolean running = false;
        try {
            while (true) {
                Runnable task;
                synchronized (executor.tasks) {
                    if (!running) {
                        if (executor.state == 4) {
                            return;
                        }
                        executor.runCount++;
                        executor.state = 4;
                        running = true;
                    }
                    task = (Runnable) executor.tasks.poll();
                    if (task == null) {
                        executor.state = 1;
                        return;
                    }
                }
                interrupted |= Thread.interrupted();
                try {
                    task.run();
                } catch (RuntimeException e) {
                    Logger.getLogger(SerialExecutor.class.getName()).log(Level.SEVERE,
                            "Exception while executing runnable " + task, e);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
