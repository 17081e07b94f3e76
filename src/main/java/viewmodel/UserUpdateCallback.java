package viewmodel;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.lib.util.LogUtil;

import app.chat.UserResultCallback;
import app.device.UserInfoCallback;
import app.network.ApiClient;
import mapping.ApiResponse;
import mapping.HttpCall;
import mapping.ResponseCallback;

/**
 * The reply to a profile change: kind 0 the avatar (value is its address), kind 1 the nickname.
 * On success the stored profile of the earbuds app is reloaded from the server.
 */
public final class UserUpdateCallback implements ResponseCallback {
    public final UserResultCallback callback;
    public final String value;
    public final int kind;

    public UserUpdateCallback(UserResultCallback callback, String value, int kind) {
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onResponse(HttpCall call, ApiResponse response) {
        CommonResponse body = (CommonResponse) response.body;
        LogUtil.info("UserViewModel", (kind == 0 ? "editIcon " : "editNickName ") + body);
        if (!response.isSuccessful() || body == null) {
            callback.onFail();
            return;
        }
        com.selviro.ai.data.response.UserInfo userInfo = com.bumptech.glide.e_2.k.t();
        if (body.getErrorCode() == 0 && userInfo != null) {
            // The profile takes the new value at once; the stored profile is reloaded as well.
            if (kind == 0) {
                userInfo.setIconUrl(value);
            } else {
                userInfo.setNickName(value);
            }
            ApiClient.getApiService().getUserInfo(userInfo.getUid()).enqueue(new UserInfoCallback(com.bumptech.glide.e_2.k));
        }
        callback.onSuccess(body);
    }

    @Override
    public void onFailure(HttpCall call, Throwable t) {
        LogUtil.error("UserViewModel", "edit user error " + t.getMessage());
        callback.onFail();
    }
}
