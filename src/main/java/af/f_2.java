package af;

/**
 * Retrofit's Call under its shrunk name: what a service method returns. enqueue (also T) sends the
 * request and reports to the callback, k0 tells whether the call was cancelled, cancel cancels it.
 */
public interface f_2<T> {

    void enqueue(i_2<T> callback);

    default void T(i_2<T> callback) {
        enqueue(callback);
    }

    boolean k0();

    void cancel();
}
