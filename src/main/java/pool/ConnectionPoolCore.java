package pool;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

/**
 * OkHttp's RealConnectionPool under the name the copied ConnectionPool code (MultiModeCallback
 * mode 18) uses: it holds the real pool built from the same arguments.
 */
public final class ConnectionPoolCore {
    public final RealConnectionPool delegate;

    public ConnectionPoolCore(TaskRunner taskRunner, int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.delegate = new RealConnectionPool(taskRunner, maxIdleConnections, keepAliveDuration, timeUnit);
    }
}
