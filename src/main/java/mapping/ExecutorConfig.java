/*
 * Adapts a Retrofit Call to HttpCall. enqueue passes the request to the delegate, wraps each
 * Retrofit response in an ApiResponse, and posts both outcomes to callbackExecutor. cancel and
 * isCanceled go straight to the delegate, so the check inside the posted task sees a cancel made
 * before delivery.
 */
package mapping;

import java.io.IOException;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An HttpCall whose callbacks run on callbackExecutor (the main thread on Android). A response
 * that arrives after the call was cancelled is reported as a failure.
 */
public final class ExecutorConfig<T> implements HttpCall<T> {

    public final Executor callbackExecutor;

    public final Call<T> delegate;

    public ExecutorConfig(Executor callbackExecutor, Call<T> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public void enqueue(final ResponseCallback<T> callback) {
        this.delegate.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                ApiResponse<T> apiResponse = new ApiResponse<>(response);
                callbackExecutor.execute(() -> {
                    // Checked inside the executor task, not when the response arrives, so a cancel
                    // made while the task waited still turns the response into a "Canceled"
                    // IOException.
                    if (delegate.isCanceled()) {
                        callback.onFailure(ExecutorConfig.this, new IOException("Canceled"));
                    } else {
                        // The callback receives this wrapper rather than the Retrofit call, so it
                        // can cancel through HttpCall.
                        callback.onResponse(ExecutorConfig.this, apiResponse);
                    }
                });
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A failure is passed on unchanged, with no check for cancellation.
                callbackExecutor.execute(() -> callback.onFailure(ExecutorConfig.this, t));
            }
        });
    }

    @Override
    public boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    @Override
    public void cancel() {
        this.delegate.cancel();
    }
}
