package af;

import mapping.HttpCall;

/**
 * Retrofit's Call under its shrunk name: what a service method returns. enqueue (also T) sends the
 * request and reports to the callback, either kind of callback; k0 (also isCanceled) tells whether
 * the call was cancelled, cancel cancels it.
 */
public interface f_2<T> extends HttpCall<T> {

    void enqueue(i_2<T> callback);

    default void T(i_2<T> callback) {
        enqueue(callback);
    }

    boolean k0();

    @Override
    default boolean isCanceled() {
        return k0();
    }
}
