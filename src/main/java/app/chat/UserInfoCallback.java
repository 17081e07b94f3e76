package app.chat;

import com.selviro.ai.data.response.UserInfoResponse;

import app.audio.FeatureLog;

/**
 * Reply of the user info request. The user's info goes to onSuccess; a refusal by the server
 * (for example an expired login) goes to onFail. A failed request is only logged, so the screen
 * keeps the cached info.
 */
public final class UserInfoCallback implements af.i_2 {
    public final UserResultCallback callback;

    public UserInfoCallback(UserResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void f(af.f_2 call, Throwable t) {
        FeatureLog.logError("UserViewModel", "getUserInfo error " + t);
    }

    @Override
    public final void g(af.f_2 call, af.s0_2 response) {
        UserInfoResponse body = (UserInfoResponse) response.b;
        FeatureLog.logInfo("UserViewModel", "getUserInfo = " + body);
        if (body == null) {
            return;
        }
        if (body.getErrorCode() == 0 && body.getData() != null) {
            // The fresh profile replaces the one the AI login manager keeps; onSuccess shows it.
            if (body.getData().getUserInfo() != null) {
                com.bumptech.glide.c_2.j.J(body.getData().getUserInfo());
            }
            callback.onSuccess(body.getData().getUserInfo());
        } else if (body.getErrorCode() != 0) {
            callback.onFail();
        }
    }
}
