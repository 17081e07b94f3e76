/*
 * Runs the wrapped pipeline task's execute on whatever thread calls run; every kind value, 0 or
 * otherwise, takes the same action.
 */
package app.pipeline2;

public final class RunnableTask implements Runnable {


    public final int kind;
    public final PipelineTask task;

    public RunnableTask(PipelineTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override public final void run() {
        switch (this.kind) {
            case 0:
                this.task.execute();
                return;
            default:
                this.task.execute();
                return;
        }
    }


}
