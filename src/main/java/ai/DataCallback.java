/*
 * Adds an onResult(Object response) method to the ResultCallback contract.
 */
package ai;

public interface DataCallback extends app.manager.ResultCallback {
    void onResult(Object response);
};
