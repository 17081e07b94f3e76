/*
 * Exposes a fixed CoroutineContext as a CoroutineScope, returning the same context from every call
 * and printing it in toString.
 */
package app.concurrent;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeWrapper implements CoroutineScope {

    public final CoroutineContext context;

    public CoroutineScopeWrapper(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ')';
    }
}
