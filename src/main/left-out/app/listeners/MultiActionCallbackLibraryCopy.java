// Library-copy code of MultiActionCallback (Retrofit's CompletableFuture body CallAdapter), out of the build: no app caller reaches it and it compiles only against that library's hidden internals.
package app.listeners;

import java.lang.reflect.Type;

import mapping.Continuation;
import mapping.ContinuationHolder;
import mapping.MappingListener;
import viewmodel.MultiResponseCallback;

public final class MultiActionCallbackLibraryCopy {

    // The removed members of MultiActionCallback, kept under the original class name.
    public static final class MultiActionCallback implements MappingListener {
        public final int kind;
        public final Object target;

        public MultiActionCallback(int kind, Object target) {
            this.kind = kind;
            this.target = target;
        }

        @Override
        public Object createContinuation(Continuation resultContinuation) {
            // The caller gets the holder back at once, and the response reaches it later through a
            // mode-4 ResponseCallback.
            ContinuationHolder holder = new ContinuationHolder(resultContinuation);
            resultContinuation.enqueue(new MultiResponseCallback(this, holder, 4));
            return holder;
        }

        @Override
        public Type getResultType() {
            // target is returned as the result Type, so this kind must be built with a Type as target.
            return (Type) this.target;
        }
    }
}
