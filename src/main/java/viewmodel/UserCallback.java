/*
 * Reports the outcome of three account requests to a UserResultCallback, with mode choosing the
 * request: 0 edits the e-mail, 1 deletes the user, and any other value edits the password.
 * Transport failures and missing bodies always end in onFail. Otherwise each mode decides the
 * outcome from the body's error code.
 */
package viewmodel;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.lib.util.LogUtil;

import app.chat.UserResultCallback;
import app.device.UserInfoCallback;
import app.network.ApiClient;
import mapping.HttpCall;

public final class UserCallback implements mapping.ResponseCallback {

    public final int mode;
    public final UserResultCallback callback;


    public UserCallback(UserResultCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }


    @Override
    public final void onFailure(HttpCall call, Throwable t) {

        int mode = this.mode;
        UserResultCallback callback = this.callback;


        // Each mode logs the throwable under its own label and then calls onFail, so the callback
        // receives no detail about the failure.
        switch (mode) {


            case 0:
                LogUtil.info("UserViewModel", "editEmail " + t);
                callback.onFail();
                return;
            case 1:
                LogUtil.info("UserViewModel", "deleteUser " + t);
                callback.onFail();
                return;
            default:
                LogUtil.info("UserViewModel", "editPassword " + t);
                callback.onFail();
                return;

        }
    }


    @Override
    public final void onResponse(mapping.HttpCall call, mapping.ApiResponse apiResponse) {

        int mode = this.mode;
        UserResultCallback callback = this.callback;


        switch (mode) {


            case 0:
                LogUtil.info("UserViewModel", "editEmail " + apiResponse);
                CommonResponse commonResponse = (CommonResponse) apiResponse.body;
                // The HTTP status is not checked. Only a missing body counts as a failure before
                // onSuccess is called.
                if (commonResponse == null) {
                    callback.onFail();
                    return;
                }
                // onSuccess receives the response even when its error code is non-zero, so the
                // callback must check the code itself. Example: code 3 reaches onSuccess and is
                // then logged as an error.
                callback.onSuccess(commonResponse);
                if (commonResponse.getErrorCode() == 0) {
                    LogUtil.info("UserViewModel", "editEmail SUCCESS " + commonResponse.getMessage());
                    // The stored profile is reloaded so it holds the new account name and e-mail.
                    ApiClient.getApiService().getUserInfo(com.bumptech.glide.e_2.k.t().getUid()).enqueue(new UserInfoCallback(com.bumptech.glide.e_2.k));
                    return;
                } else {
                    LogUtil.error("UserViewModel", "editEmail error " + commonResponse.getMessage());
                    return;
                }
            case 1:
                LogUtil.info("UserViewModel", "deleteUser " + apiResponse);
                CommonResponse commonResponse3 = (CommonResponse) apiResponse.body;
                if (commonResponse3 == null) {
                    callback.onFail();
                    return;
                }
                LogUtil.info("UserViewModel", "deleteUser response " + commonResponse3);
                if (commonResponse3.getErrorCode() == 0) {
                    // Runs before onSuccess(true) and only for error code 0. Any other code
                    // reports onFail, unlike modes 0 and 2.
                    com.bumptech.glide.e_2.k.A();
                    callback.onSuccess(true);
                    return;
                } else {
                    callback.onFail();
                    return;
                }

            default:
                LogUtil.info("UserViewModel", "editPassword " + apiResponse);
                CommonResponse commonResponse2 = (CommonResponse) apiResponse.body;
                if (commonResponse2 == null) {
                    callback.onFail();
                    return;
                }
                // As in mode 0, the response is handed over before its code is checked. Unlike
                // mode 0, no further request follows on success.
                callback.onSuccess(commonResponse2);
                if (commonResponse2.getErrorCode() == 0) {
                    LogUtil.info("UserViewModel", "editPassword SUCCESS " + commonResponse2.getMessage());
                    return;
                } else {
                    LogUtil.error("UserViewModel", "editPassword error " + commonResponse2.getMessage());
                    return;
                }

        }
    }
}
