package app.concurrent;

import contexts.ExecutionContext;
import coroutine.Scope;

/**
 * Scope that only carries an ExecutionContext. toString prints that context.
 */
public final class CoroutineScopeWrapper implements Scope {

    public final ExecutionContext context;

    public CoroutineScopeWrapper(ExecutionContext context) {
        this.context = context;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ')';
    }
}
