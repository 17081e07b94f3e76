package tasks;

import okhttp3.internal.concurrent.TaskRunner;

/**
 * OkHttp's TaskRunner under the name the copied ConnectionPool code uses.
 */
public final class TaskScheduler {
    public static final TaskRunner INSTANCE = TaskRunner.INSTANCE;

    private TaskScheduler() {
    }
}
