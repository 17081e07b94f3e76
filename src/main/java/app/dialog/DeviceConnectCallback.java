/*
 * Callback pair for cancelling or requesting a connection by string.
 */
package app.dialog;

public interface DeviceConnectCallback {
    void onCancel();

    void onConnectRequest(String str);
}
