/*
 * Single-method callback that delivers an int status together with a string.
 */
package app.dialog;

public interface ResultCallback {
    void onResult(int status, String str);
}
