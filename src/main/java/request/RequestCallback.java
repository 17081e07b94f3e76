package request;

/**
 * Told whether the scan permissions were granted, so the scan may start.
 */
public interface RequestCallback {
    void onScanRequested(boolean granted);
}
