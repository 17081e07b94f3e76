package androidx.appcompat.app;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.worker.DispatchTask;

/**
 * A serial executor: the tasks run one at a time on the delegate, in the order given. Each task is
 * wrapped in a DispatchTask (kind 2) that calls a() when it ends, which starts the next one.
 */
public final class k0_2 implements Executor {

    public final Object lock = new Object();

    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public final Executor delegate;

    public Runnable active;

    public k0_2(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        synchronized (this.lock) {
            this.tasks.add(new DispatchTask(command, this, 2));
            if (this.active == null) {
                a();
            }
        }
    }

    /** Starts the next queued task, if any. */
    public final void a() {
        synchronized (this.lock) {
            this.active = this.tasks.poll();
            if (this.active != null) {
                this.delegate.execute(this.active);
            }
        }
    }
}
