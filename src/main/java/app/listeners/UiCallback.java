/*
 * Callback contract with a confirm action and a cancel action.
 */
package app.listeners;

public interface UiCallback {

    void onConfirm2();

    void onCancel2();
}
