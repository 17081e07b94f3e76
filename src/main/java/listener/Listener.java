package listener;

/**
 * The outcome of a signed request (CompositeHelper): completed, or failed with a code (the HTTP
 * status, or -1 when no answer came).
 */
public interface Listener {
    void onCompleted();

    void onFailure(int code);
}
