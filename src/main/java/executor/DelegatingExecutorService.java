/*
 * Wraps a thread pool and forwards every ExecutorService call to it unchanged, so callers see only
 * the ExecutorService interface. Each method returns what the wrapped pool returns and throws what
 * it throws, and shutdown, termination and submission all act on that one pool. Instances keep no
 * state of their own apart from that reference.
 */
package executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Delegates all executor methods to another {@link ExecutorService}.
 */
public final class DelegatingExecutorService implements ExecutorService {
    public static volatile int cachedThreadCount;
    public final ExecutorService delegate;
    /**
     * Ten seconds in milliseconds: TimeUnit.SECONDS.toMillis(10) yields 10000.
     */
    public static final long KEEP_ALIVE_MILLIS = TimeUnit.SECONDS.toMillis(10);

    /**
     * Accepts only a ThreadPoolExecutor but stores it as a plain ExecutorService, so the methods
     * below rely on the interface alone.
     */
    public DelegatingExecutorService(ThreadPoolExecutor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void shutdown() {
        // Shutting down here stops the wrapped pool itself, so isShutdown and isTerminated report
        // that pool's state directly.
        delegate.shutdown();
    }


    @Override
    public final List shutdownNow() {
        return delegate.shutdownNow();
    }

    @Override
    public final boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }


    @Override
    public final Future submit(Runnable r) {
        return delegate.submit(r);
    }

    @Override
    public final void execute(Runnable r) {
        delegate.execute(r);
    }

    @Override
    public final List invokeAll(Collection tasks) throws InterruptedException {
        return delegate.invokeAll(tasks);
    }


    @Override
    public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
        return delegate.invokeAny(tasks);
    }

    @Override
    public final List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.invokeAll(tasks, timeout, unit);
    }

    @Override
    public final Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(tasks, timeout, unit);
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }

    @Override
    public final Future submit(Runnable r, Object result) {
        return delegate.submit(r, result);
    }

    @Override
    public final Future submit(Callable callable) {
        return delegate.submit(callable);
    }
}
