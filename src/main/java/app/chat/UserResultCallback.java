package app.chat;

/**
 * Outcome of an account request (profile change, avatar upload, account deletion): onSuccess
 * with the reply or the result, onFail when the request failed or was refused.
 */
public interface UserResultCallback {
    void onSuccess(Object result);

    void onFail();
}
