/*
 * Sets an uploaded picture as the account's avatar in two steps: the upload's result, an address
 * string, is sent as the new avatar, and that reply decides the message. A failed upload and a
 * failed update both end in onFail's dialog, and only error code 0 refreshes the shown profile.
 */
package app.auth;

import com.dallavio.audio.R;
import com.dallavio.audio.ui.UserInfoActivity;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;

import app.chat.UserResultCallback;
import viewmodel.UserUpdateCallback;

/**
 * The profile screen's avatar flow: the photo choice opens camera or gallery for this activity;
 * once the picture is uploaded its address becomes the account's avatar.
 */
public final class UserInfoUploadCallback implements UserResultCallback {
    public final UserInfoActivity activity;

    public UserInfoUploadCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        String url = (String) result;
        // The second request's reply arrives in this anonymous callback, which still reaches the
        // outer activity.
        activity.viewModel.repository.updateAvatar(url).enqueue(new UserUpdateCallback(new UserResultCallback() {
            @Override
            public void onSuccess(Object reply) {
                CommonResponse response = (CommonResponse) reply;
                if (response.getErrorCode() == 0) {
                    // The profile is rebound before the success message, so the new avatar is on
                    // screen when it shows.
                    activity.bindUserInfo();
                    activity.showResult(true, activity.getString(R.string.modification_successful), null);
                } else {
                    activity.showResult(false, ResponseCode.getCodeString(activity, response.getErrorCode()), null);
                }
            }

            @Override
            public void onFail() {
                // A failed update shows the same message as a failed upload.
                UserInfoUploadCallback.this.onFail();
            }
        }, url, 0));
    }

    @Override
    public void onFail() {
        activity.showResult(false, activity.getString(R.string.modification_failed), null);
    }
}
