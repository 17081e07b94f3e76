/*
 * Wraps a Callable as a one-shot RunnableScheduledFuture that can be ordered by remaining delay,
 * while a ListenableFuture from CallbackToFutureAdapter holds its result. getDelay and compareTo
 * derive the remaining time from the absolute deadline on every call. run calls the task and
 * completes that future through the completer held in pending, and get, cancel, isDone and
 * isCancelled forward to the future.
 */
package app.concurrent2;

import android.os.Handler;

import app.database.dao.DeviceSessionHolder;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public final class DelayedFuture implements RunnableScheduledFuture {
    /**
     * A wall-clock time in milliseconds, not a duration: a deadline 1500 ms ahead gives getDelay
     * of 1500 now and a negative delay once it has passed.
     */
    public final long deadline;
    public final ListenableFuture future;
    public final Callable task;
    public final AtomicReference pending = new AtomicReference(null);

    public DelayedFuture(Handler handler, long deadlineMs, Callable task) {
        this.deadline = deadlineMs;
        this.task = task;
        this.future = CallbackToFutureAdapter.getFuture(new DeviceSessionHolder(this, handler, task, 4));
    }

    @Override
    public final boolean cancel(boolean mightInterruptIfRunning) {
        return this.future.cancel(mightInterruptIfRunning);
    }

    @Override
    public final int compareTo(Object o) {
        Delayed other = (Delayed) o;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        return Long.compare(getDelay(timeUnit), other.getDelay(timeUnit));
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return unit.convert(this.deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.future.get();
    }

    @Override
    public final boolean isCancelled() {
        return this.future.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.future.isDone();
    }

    @Override
    public final boolean isPeriodic() {
        return false;
    }

    @Override
    public final void run() {
        // getAndSet(null) lets only one run use a stored completer; with none stored, run does
        // nothing.
        CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.pending.getAndSet(null);
        if (completer == null) {
            return;
        }
        try {
            completer.set(this.task.call());
        } catch (Exception e) {
            completer.setException(e);
        }
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.future.get(timeout, unit);
    }
}
