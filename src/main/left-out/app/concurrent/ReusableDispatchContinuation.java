/*
 * Wraps a continuation so that resuming it goes through a Dispatcher. resumeWith boxes a failed
 * result as FailedResult, then either stores it in state and dispatches this object as a queued
 * task, or, when no dispatch is needed, resumes the continuation on the current thread's event
 * loop. takeState hands the stored state to the task that later runs and resets it to UNDEFINED,
 * so state is shared between resumeWith and that task. Thread-context elements counted at
 * construction are installed around each direct resume and restored afterwards.
 */
package app.concurrent;

import app.util.StringUtils;
import collection.TaskDeque;
import contexts.ContextFunctions;
import contexts.ExecutionContext;
import contexts.Resumable;
import coroutine.CompletedWithHandler;
import coroutine.DebugStrings;
import coroutine.Dispatcher;
import coroutine.EventLoop;
import coroutine.FailedResult;
import coroutine.QueuedTask;
import coroutine.ThreadEventLoop;
import frames.BaseFrame;
import frames.StackFrame;
import results.Results;
import states.StateMarkers;
import kotlinx.coroutines.internal.ThreadContextKt;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ReusableDispatchContinuation extends QueuedTask implements StackFrame, Resumable {
    /**
     * Updater bound by name to _reusableCancellableContinuation.
     */
    public static final AtomicReferenceFieldUpdater reusableUpdater;

    static {
        reusableUpdater = AtomicReferenceFieldUpdater.newUpdater(
                ReusableDispatchContinuation.class, Object.class, "_reusableCancellableContinuation");
    }

    public final Dispatcher dispatcher;
    public final Resumable continuation;
    public Object state;
    private volatile Object _reusableCancellableContinuation;
    public final Object countOrElement;

    public ReusableDispatchContinuation(Dispatcher dispatcher, BaseFrame continuation) {
        // -1 is the initial mode given to QueuedTask; resumeWith sets resumeMode to 0 before
        // queueing.
        super(-1);
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        this.state = StateMarkers.UNDEFINED;
        // Folds the context starting from 0 with countElements; the result is cached so each
        // direct resume can pass it to updateThreadContext without folding again.
        Object countOrElement = getContext().fold(0, ContextFunctions.countElements);
        StringUtils.checkNotNull(countOrElement);
        this.countOrElement = countOrElement;
    }

    @Override
    public final StackFrame getCallerFrame() {
        Resumable continuation = this.continuation;
        // Only a continuation that is itself a StackFrame is reported as the caller frame;
        // otherwise the result is null.
        if (continuation instanceof StackFrame) {
            return (StackFrame) continuation;
        }
        return null;
    }

    @Override
    public final ExecutionContext getContext() {
        return this.continuation.getContext();
    }

    @Override
    public final void cancelCompletedResult(Object takenState, CancellationException cause) {
        // Only results that carry a cancellation handler need action, and that handler receives
        // the cancellation cause.
        if (takenState instanceof CompletedWithHandler) {
            ((CompletedWithHandler) takenState).onCancellation.invoke(cause);
        }
    }

    @Override
    public final Resumable getDelegate() {
        return this;
    }

    @Override
    public final void resumeWith(Object resume) {
        Resumable c = continuation;
        ExecutionContext context = c.getContext();
        Object wrapper;
        // A success value is passed on unchanged; only failures are boxed.
        Throwable exception = Results.exceptionOrNull(resume);
        if (exception == null) {
            Object obj = resume;
            wrapper = obj;
        } else {
            wrapper = new FailedResult(exception, false);
        }
        Dispatcher dispatcher = this.dispatcher;
        if (dispatcher.needsDispatch()) {
            // state and resumeMode are set before dispatch because the dispatched task may run on
            // another thread at once and read them through takeState.
            state = wrapper;
            this.resumeMode = 0;
            dispatcher.dispatch(context, this);
        } else {
            EventLoop eventLoop = ThreadEventLoop.get();
            // A count of 2^32 or more means unconfined tasks are already running on this loop.
            boolean isUnconfinedLoopActive = eventLoop.useCount >= 4294967296L;
            if (isUnconfinedLoopActive) {
                // Instead of resuming inside an already active loop, this task is appended to the
                // loop's unconfined queue, created on first use, for the outer call's drain loop
                // below.
                state = wrapper;
                this.resumeMode = 0;
                TaskDeque queue = eventLoop.unconfinedQueue;
                if (queue == null) {
                    queue = new TaskDeque();
                    eventLoop.unconfinedQueue = queue;
                }
                queue.addLast(this);
            } else {
                // Marks the loop as in use by unconfined work, so a nested resume on this thread
                // takes the queueing branch above.
                eventLoop.incrementUseCount(true);
                try {
                    context = getContext();
                    Object threadContextElementState = ThreadContextKt.updateThreadContext(context, countOrElement);
                    try {
                        c.resumeWith(resume);
                    } finally {
                        // Restores the previous thread context even if the continuation throws.
                        ThreadContextKt.restoreThreadContext(context, threadContextElementState);
                    }
                    // Runs queued nested resumes until none are left.
                    while (eventLoop.processUnconfinedEvent()) {
                    }
                } catch (Throwable throwable) {
                    try {
                        // Exceptions from the resume or the drain loop go to handleFatalException;
                        // if that handler itself throws, the use count is decremented before
                        // rethrowing.
                        handleFatalException(throwable, null);
                    } catch (Throwable fatal) {
                        eventLoop.decrementUseCount();
                        throw fatal;
                    }
                }
                eventLoop.decrementUseCount();
            }
        }
    }

    @Override
    public final Object takeState() {
        // Each stored state is handed out once; a second call before the next resume returns
        // UNDEFINED.
        Object state2 = state;
        state = StateMarkers.UNDEFINED;
        return state2;
    }

    @Override
    public final String toString() {
        return "DispatchedContinuation[" + dispatcher + ", " + DebugStrings.describe(continuation) + ']';
    }
}
