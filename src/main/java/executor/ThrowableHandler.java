package executor;

import android.util.Log;

public interface ThrowableHandler {
    /**
     * Shared instance that every GlideThreadFactory stores as its uncaught handler.
     */
    ThrowableHandler DEFAULT_HANDLER = t -> {
        // Uncaught failures of pool threads are logged, and the thread goes on.
        if (t != null && Log.isLoggable("GlideExecutor", Log.ERROR)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", t);
        }
    };

    void handle(Throwable t);
}
