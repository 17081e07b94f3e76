/*
 * Builds pool threads: each runnable is wrapped in an h_2 built from this factory and the value 12
 * and passed to the wrapped factory, and the returned thread is renamed.
 */
package executor;

import android.support.v4.media.h_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GlideThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final ThrowableHandler uncaughtHandler;
    public final ThreadFactory delegate;
    public final String poolName;
    public final AtomicInteger threadCount = new AtomicInteger();

    public GlideThreadFactory(ThreadFactory delegate, String poolName, boolean daemon) {
        this.delegate = delegate;
        this.poolName = poolName;
        this.uncaughtHandler = ThrowableHandler.DEFAULT_HANDLER;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable r) {
        final Thread result = delegate.newThread(new h_2(this, r, 12));
        // Numbers start at 0 and rise with each created thread, so pool "disk" gets
        // glide-disk-thread-0, then glide-disk-thread-1; the atomic counter keeps names distinct
        // when threads are created concurrently.
        result.setName("glide-" + poolName + "-thread-" + threadCount.getAndIncrement());
        return result;
    }

}
