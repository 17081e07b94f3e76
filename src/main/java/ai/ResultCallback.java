/*
 * One-method listener; AiDrawModel passes it copied lists of chat items.
 */
package ai;

public interface ResultCallback {
    void onResult(Object payload);
}
