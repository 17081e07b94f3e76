package app.device2;

/**
 * Receives whether a request succeeded.
 */
public interface BooleanResultCallback {
    void onResult(boolean success);
}
