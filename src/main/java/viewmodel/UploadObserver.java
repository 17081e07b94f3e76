/*
 * Handles the server's reply to an avatar upload. The callback gets onSuccess with the picture's
 * address only when every check passes, and gets onFail in all other cases, including a network
 * failure.
 */
package viewmodel;

import com.selviro.ai.data.response.UploadFileResponse;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;

import app.chat.UserResultCallback;
import mapping.ApiResponse;
import mapping.HttpCall;
import mapping.ResponseCallback;

/**
 * The reply to an avatar upload: the callback gets the uploaded picture's address, or a failure.
 */
public final class UploadObserver implements ResponseCallback {
    public final UserResultCallback callback;

    public UploadObserver(UserResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpCall call, ApiResponse response) {
        UploadFileResponse body = (UploadFileResponse) response.body;
        LogUtil.info("UserViewModel", "uploadImage " + body);
        // Success needs an HTTP success, a body, error code 0 and a non-empty address. For
        // example, error code 0 with an empty data string still ends in onFail.
        if (response.isSuccessful() && body != null && body.getErrorCode() == 0 && !StringUtil.isNullOrEmpty(body.getData())) {
            callback.onSuccess(body.getData());
        } else {
            callback.onFail();
        }
    }

    @Override
    public void onFailure(HttpCall call, Throwable t) {
        LogUtil.error("UserViewModel", "uploadImage error " + t.getMessage());
        callback.onFail();
    }
}
