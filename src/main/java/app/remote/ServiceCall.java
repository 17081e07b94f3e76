package app.remote;

import mapping.HttpCall;
import mapping.ResponseCallback;

/**
 * What the service methods of the app's servers return: one Retrofit call that takes either kind
 * of callback the code hands it (af.i_2 or mapping.ResponseCallback). It is sent once, by
 * whichever enqueue is called.
 */
public final class ServiceCall<T> implements af.f_2<T>, HttpCall<T> {
    public final af.f_2<T> call;
    public final HttpCall<T> httpCall;

    public ServiceCall(af.f_2<T> call, HttpCall<T> httpCall) {
        this.call = call;
        this.httpCall = httpCall;
    }

    @Override
    public final void enqueue(af.i_2<T> callback) {
        call.enqueue(callback);
    }

    @Override
    public final void enqueue(ResponseCallback<T> callback) {
        httpCall.enqueue(callback);
    }

    @Override
    public final boolean k0() {
        return httpCall.isCanceled();
    }

    @Override
    public final boolean isCanceled() {
        return httpCall.isCanceled();
    }

    @Override
    public final void cancel() {
        httpCall.cancel();
    }
}
