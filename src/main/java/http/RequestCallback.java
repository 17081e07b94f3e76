package http;

/**
 * The outcome of one of the app's requests: onSuccess with the server's reply, or onFail.
 */
public interface RequestCallback {

    void onSuccess(Object result);

    void onFail();
}
