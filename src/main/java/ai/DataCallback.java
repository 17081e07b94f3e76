package ai;

/**
 * Single-method callback; the response arrives as an untyped Object.
 */
public interface DataCallback {
    void onResult(Object response);
};
