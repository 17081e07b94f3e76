/*
 * Callback contract with a start event and a confirm event.
 */
package app.listeners;

public interface StateCallback {

    void onStart2();

    void onConfirm2();
}
