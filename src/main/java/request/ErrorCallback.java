package request;

/**
 * Told that the user refused a permission that was asked for.
 */
public interface ErrorCallback {
    void onPermissionDenied();
}
