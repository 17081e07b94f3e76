/*
 * Receives a SignInResult through onResult, or an onCancel call instead.
 */
package app.auth2;

import api.ApiClient;

import signin.SignInResult;

public interface ResultListener extends ApiClient {
    void onResult(SignInResult result);
    void onCancel();
}
