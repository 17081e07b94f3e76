package android.support.v4.media;

import app.concurrent2.SerialExecutor;

import executor.GlideThreadFactory;

/**
 * Shared task wrapper; kind picks the owner: 3 a task queued on a SerialExecutor, 12 the body of a
 * Glide pool thread, whose failures go to the factory's handler.
 */
public final class h_2 implements Runnable {

    public final Object owner;

    public final Runnable task;

    public final int kind;

    public h_2(Object owner, Runnable task, int kind) {
        this.owner = owner;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 3:
                this.task.run();
                return;
            case 12:
                try {
                    this.task.run();
                } catch (Throwable t) {
                    ((GlideThreadFactory) this.owner).uncaughtHandler.handle(t);
                }
                return;
            default:
                throw new IllegalStateException("No task for kind " + this.kind);
        }
    }

    @Override
    public String toString() {
        if (this.kind == 3) {
            return this.task.toString();
        }
        return super.toString();
    }
}
