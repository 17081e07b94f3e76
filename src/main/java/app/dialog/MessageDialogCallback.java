/*
 * Receives the two outcomes of the message dialog: confirm or cancel.
 */
package app.dialog;

public interface MessageDialogCallback {
    void onCancel();

    void onConfirm();
}
