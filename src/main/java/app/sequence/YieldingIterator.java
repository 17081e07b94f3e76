/*
 * Iterator fed by a suspended producer, held as a continuation and resumed only when hasNext needs
 * another element. The producer either leaves a single value in nextValue or an iterator to drain,
 * and the state field records which, so hasNext and next step through those cases without running
 * the producer more than needed.
 */
package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;

import app.util.StringUtils;

public final class YieldingIterator implements Iterator<Object>, Continuation<Object> {
    /**
     * 0 nothing ready, 1 draining iterator, 2 iterator has a confirmed element, 3 value waiting in
     * nextValue, 4 finished, 5 producer running or failed.
     */
    public int state = 0;
    public Object nextValue;
    public Iterator<Object> iterator;
    public Continuation<Object> continuation;

    @Override
    public void resumeWith(Object result) {
        // Called when the producer completes: a failure result is rethrown, otherwise the iterator
        // is marked finished.
        kotlin.ResultKt.throwOnFailure(result);
        this.state = 4;
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    public RuntimeException unexpectedStateException() {
        int i = this.state;
        // State 4 gives NoSuchElementException, state 5 means the producer returned control
        // without yielding or finishing, any other value is reported as unexpected.
        return i != 4 ? i != 5 ? new IllegalStateException("Unexpected state of the iterator: " + this.state) : new IllegalStateException("Iterator has failed.") : new NoSuchElementException();
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        while (true) {
            int i = this.state;
            if (i == 0) {
                // Set before resuming so that if the producer throws, state stays 5 and later
                // calls report failure.
                this.state = 5;
                Continuation<Object> callback = this.continuation;
                StringUtils.checkNotNull(callback);
                // Cleared before resuming so this continuation is not resumed a second time.
                this.continuation = null;
                callback.resumeWith(Unit.INSTANCE);
            } else if (i == 1) {
                Iterator<Object> it = this.iterator;
                StringUtils.checkNotNull(it);
                // After a resume the loop re-reads state to see what the producer left.
                if (it.hasNext()) {
                    this.state = 2;
                    return true;
                }
                // An exhausted inner iterator is dropped and the producer resumed for its next
                // step.
                this.iterator = null;
                this.state = 5;
                Continuation<Object> callback = this.continuation;
                StringUtils.checkNotNull(callback);
                this.continuation = null;
                callback.resumeWith(Unit.INSTANCE);
            } else if (i != 2 && i != 3) {
                if (i == 4) {
                    return false;
                }
                throw unexpectedStateException();
            } else {
                // States 2 and 3 already hold an element.
                return true;
            }
        }
    }

    @Override // java.util.Iterator
    public Object next() {
        int i = this.state;
        if (i != 0 && i != 1) {
            if (i == 2) {
                // Back to 1 so the next hasNext checks the inner iterator again.
                this.state = 1;
                Iterator<Object> it = this.iterator;
                StringUtils.checkNotNull(it);
                return it.next();
            } else if (i != 3) {
                throw unexpectedStateException();
            } else {
                // Back to 0 so the next request resumes the producer.
                this.state = 0;
                Object obj = this.nextValue;
                this.nextValue = null;
                return obj;
            }
        } else if (hasNext()) {
            return next();
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
