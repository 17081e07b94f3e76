/*
 * Listener for a text dialog's outcome: onConfirm carries a string, onCancel carries nothing.
 */
package app.assistant;

public interface EditCallback {
    void onCancel();

    void onConfirm(String str);
}
