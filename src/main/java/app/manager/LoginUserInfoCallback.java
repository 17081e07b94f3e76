/*
 * Handles the reply to a user-info network request for the given r_2. A transport failure logs and
 * calls I(false). A successful reply with a non-null body and error code 0 calls I(true) and then
 * J with the user info. Every other reply only logs or returns without touching the r_2.
 */
package app.manager;

import app.audio.FeatureLog;

import com.bumptech.glide.manager.r_2;
import com.selviro.ai.data.response.UserInfoResponse;

import mapping.ApiResponse;
import mapping.HttpCall;
import mapping.ResponseCallback;

public final class LoginUserInfoCallback implements ResponseCallback {
    public final r_2 loginManager;

    public LoginUserInfoCallback(r_2 loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onFailure(HttpCall call, Throwable t) {
        FeatureLog.logError("LoginManager", "getUserInfoFromNet error");
        loginManager.I(false);
    }

    @Override
    public void onResponse(HttpCall call, ApiResponse response) {
        FeatureLog.logInfo("LoginManager", "getUserInfoFromNet response = " + response);
        // An unsuccessful reply returns without logging an error; I(false) comes only from
        // onFailure.
        if (!response.isSuccess()) return;
        UserInfoResponse data = (UserInfoResponse) response.body;
        if (data == null) {
            FeatureLog.logError("LoginManager", "getUserInfoFromNet error");
            return;
        }
        FeatureLog.logInfo("LoginManager", "getUserInfoFromNet info  " + data);
        if (data.getErrorCode() == 0) {
            loginManager.I(true);
            loginManager.J(data.getData().getUserInfo());
        }
    }
}
