/*
 * Funnels tasks into one deque and hands a single runner to the delegate executor, so a burst of
 * execute calls need not submit once per task. The state field, guarded by the tasks lock, decides
 * whether execute submits the runner. runCount is read before submission and compared after it to
 * see whether it changed in the meantime.
 */
package app.concurrent2;

import androidx.activity.h_2;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public long runCount = 0;
    public final h_2 runner;
    public int state;
    public final ArrayDeque tasks;

    public SerialExecutor(Executor executor) {
        ArrayDeque arrayDeque = new ArrayDeque();
        this.tasks = arrayDeque;
        this.state = 1;
        h_2 drainTask = new h_2(5, this);
        this.runner = drainTask;
        executor.getClass();
        this.delegate = executor;
    }

    @Override
    public final void execute(Runnable task) {
        android.support.v4.media.h_2 wrapped;
        long oldRunCount;
        boolean stillQueuing = false;
        task.getClass();
        synchronized (this.tasks) {
            int oldState = this.state;
            // In state 3 or 4 the task is only queued, unwrapped, and no runner is submitted.
            if (oldState == 4 || oldState == 3) {
                this.tasks.add(task);
                return;
            }
            oldRunCount = this.runCount;
            wrapped = new android.support.v4.media.h_2(this, task, 3);
            this.tasks.add(wrapped);
            this.state = 2;
        }
        try {
            this.delegate.execute(this.runner);
        } catch (RuntimeException | Error t2) {
            synchronized (this.tasks) {
                int currentState = this.state;
                // Removal is tried only in state 1 or 2, and only for the wrapper this call added.
                boolean removed = (currentState == 1 || currentState == 2) && this.tasks.removeLastOccurrence(wrapped);
                // A rejection is swallowed only while the task is still left in the queue.
                if (!(t2 instanceof RejectedExecutionException) || removed) {
                    throw t2;
                }
                return;
            }
        }
        if (this.state == 2) {
            stillQueuing = true;
        }
        if (stillQueuing) {
            synchronized (this.tasks) {
                // Example: in state 1, execute queues the wrapper, sets state 2 and submits the
                // runner; if runCount still equals the value read before submission, state becomes
                // 3 and later calls only queue.
                if (this.runCount == oldRunCount && this.state == 2) {
                    this.state = 3;
                }
            }
        }
    }
}
