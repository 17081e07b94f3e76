/*
 * A one-method callback that delivers a single untyped result.
 */
package ai;

public interface ResultCallback2 {
    void onValue(Object result);
}
