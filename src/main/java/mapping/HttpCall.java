package mapping;

/**
 * A call to one service method (Retrofit's Call): enqueue sends the request and reports to the
 * callback, isCanceled and cancel look after cancellation.
 */
public interface HttpCall<T> {

    void enqueue(ResponseCallback<T> callback);

    boolean isCanceled();

    void cancel();
}
