/*
 * Listener for a dialog's two outcomes, confirm and cancel, neither carrying data.
 */
package app.assistant;

public interface ConfirmCallback {
    void onCancel();

    void onConfirm();
}
