/*
 * Wraps another f_2 and forwards each enqueue to it with a relay callback that re-posts every
 * outcome through executor a. The relay passes this wrapper, not b, as the call. k0 and cancel go
 * straight to b, so both share one cancelled state.
 */
package af;

import java.io.IOException;
import java.util.concurrent.Executor;

import mapping.ApiResponse;
import mapping.HttpCall;
import mapping.ResponseCallback;

/**
 * A call whose callbacks run on the callback executor (the main thread on Android). b is the call
 * it wraps; a response that arrives after the call was cancelled is reported as a failure.
 */
public final class n_2<T> implements f_2<T> {

    public final Executor a;

    public final f_2<T> b;

    public n_2(Executor callbackExecutor, f_2<T> delegate) {
        this.a = callbackExecutor;
        this.b = delegate;
    }

    @Override
    public void enqueue(final i_2<T> callback) {
        this.b.enqueue(new i_2<T>() {
            @Override
            public void f(f_2<T> call, Throwable t) {
                // Failures are passed on unchanged; only the thread and the reported call differ.
                a.execute(() -> callback.f(n_2.this, t));
            }

            @Override
            public void g(f_2<T> call, s0_2<T> response) {
                a.execute(() -> {
                    // Cancellation is checked on the executor thread at delivery time, not when
                    // the response arrived. A cancel made after arrival but before this task runs
                    // still turns the response into an IOException failure.
                    if (b.k0()) {
                        callback.f(n_2.this, new IOException("Canceled"));
                    } else {
                        callback.g(n_2.this, response);
                    }
                });
            }
        });
    }

    @Override
    public void enqueue(final ResponseCallback<T> callback) {
        // This path mirrors the i_2 path, including the cancelled-at-delivery check.
        this.b.enqueue(new ResponseCallback<T>() {
            @Override
            public void onResponse(HttpCall<T> call, ApiResponse<T> response) {
                a.execute(() -> {
                    if (b.k0()) {
                        callback.onFailure(n_2.this, new IOException("Canceled"));
                    } else {
                        callback.onResponse(n_2.this, response);
                    }
                });
            }

            @Override
            public void onFailure(HttpCall<T> call, Throwable t) {
                a.execute(() -> callback.onFailure(n_2.this, t));
            }
        });
    }

    @Override
    public boolean k0() {
        return this.b.k0();
    }

    @Override
    public void cancel() {
        this.b.cancel();
    }
}
