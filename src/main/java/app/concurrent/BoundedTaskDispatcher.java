/*
 * Limits how many tasks submitted to an underlying CoroutineDispatcher run at once. dispatch
 * appends each task to a lock-free queue and, only while the count of running workers is below
 * parallelism, claims a worker slot under the lock and hands a wrapper built from this dispatcher
 * and the first polled task to the underlying dispatcher. pollTask takes tasks from the queue and
 * gives a slot back when it finds the queue empty, so the worker counter and the queue together
 * are the state both methods share.
 */
package app.concurrent;

import com.tencent.bugly.proguard.n0_2;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.internal.LockFreeTaskQueue;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class BoundedTaskDispatcher extends CoroutineDispatcher {

    /**
     * Updates runningWorkers atomically by looking the field up by name, so the string must match
     * the declared field.
     */
    public static final AtomicIntegerFieldUpdater runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(
            BoundedTaskDispatcher.class,
            "runningWorkers"
    );

    private volatile int runningWorkers;
    public final CoroutineDispatcher dispatcher;
    public final int parallelism;
    public final LockFreeTaskQueue<Runnable> queue;
    public final Object lock;

    public BoundedTaskDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;

        Delay delayable = dispatcher instanceof Delay ? (Delay) dispatcher : null;
        if (delayable == null) {
            Delay defaultDelay = kotlinx.coroutines.DefaultExecutorKt.getDefaultDelay();
        }

        this.queue = new LockFreeTaskQueue<>(false);
        this.lock = new Object();
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable command) {
        // The task is queued before the worker check, so a worker that is already running can pick
        // it up even when no new slot is claimed.
        queue.addLast(command);

        // Fast path without the lock: when every slot is taken, the queued task waits for an
        // active worker to poll it.
        if (runningWorkersUpdater.get(this) >= parallelism) {
            return;
        }

        boolean shouldJoinPoll = false;
        synchronized (lock) {
            // Rechecked under the lock because another thread may have claimed the last slot since
            // the unlocked read; e.g. with parallelism 2 and two callers both seeing 1, only the
            // first to enter increments to 2.
            if (runningWorkersUpdater.get(this) < parallelism) {
                runningWorkersUpdater.incrementAndGet(this);
                shouldJoinPoll = true;
            }
        }

        if (shouldJoinPoll) {
            Runnable poll = pollTask();
            // A null poll means the queue emptied between adding and polling; pollTask has then
            // already released the slot claimed above.
            if (poll != null) {
                Runnable task = new n0_2(this, poll, 6);
                dispatcher.dispatch(this, task);
            }
        }
    }

    public final Runnable pollTask() {
        while (true) {
            Runnable ret = queue.removeFirstOrNull();
            if (ret != null) {
                return ret;
            }
            // Releasing the slot and checking the size happen under the same lock that dispatch
            // uses to claim slots; a task still left after the release takes the slot back and the
            // loop retries the remove.
            synchronized (lock) {
                runningWorkersUpdater.decrementAndGet(this);
                if (queue.getSize() == 0) {
                    return null;
                }
                runningWorkersUpdater.incrementAndGet(this);
            }
        }
    }
}
