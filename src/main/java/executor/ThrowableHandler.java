package executor;

import app.concurrent.DefaultThrowableHandler;

public interface ThrowableHandler {
    /**
     * Shared instance that every GlideThreadFactory stores as its uncaught handler.
     */
    DefaultThrowableHandler DEFAULT_HANDLER = new DefaultThrowableHandler(11, null);

    void handle(Throwable t);
}
