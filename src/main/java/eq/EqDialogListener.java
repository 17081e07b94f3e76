package eq;

/**
 * Receives the name typed for a custom EQ.
 */
public interface EqDialogListener {
    void onConnectRequest(String name);
}
