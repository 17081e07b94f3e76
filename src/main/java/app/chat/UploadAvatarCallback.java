package app.chat;

import android.text.TextUtils;

import com.selviro.ai.data.response.UploadFileResponse;

import app.audio.FeatureLog;

/**
 * Reply of the avatar picture upload: the URL of the stored picture goes to onSuccess; a failed
 * request, a refusal or a reply without a URL goes to onFail.
 */
public final class UploadAvatarCallback implements af.i_2 {
    public final UserResultCallback callback;

    public UploadAvatarCallback(UserResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void f(af.f_2 call, Throwable t) {
        FeatureLog.logError("UserViewModel", "uploadPicture error " + t);
        callback.onFail();
    }

    @Override
    public final void g(af.f_2 call, af.s0_2 response) {
        UploadFileResponse body = (UploadFileResponse) response.b;
        FeatureLog.logInfo("UserViewModel", "uploadPicture = " + body);
        if (body != null && body.getErrorCode() == 0 && !TextUtils.isEmpty(body.getData())) {
            callback.onSuccess(body.getData());
        } else {
            callback.onFail();
        }
    }
}
