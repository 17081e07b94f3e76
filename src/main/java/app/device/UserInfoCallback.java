/*
 * Handles the reply to a user info request. A success with error code 0 passes true to the owner's
 * I, stores the returned user info on the owner and saves it as JSON through SpUtil under the key
 * user_info. A network failure passes false.
 */
package app.device;

import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.data.response.UserInfoResponse;
import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;

import mapping.ApiResponse;
import mapping.HttpCall;
import mapping.ResponseCallback;

public final class UserInfoCallback implements ResponseCallback {
    public final com.bumptech.glide.manager.r_2 owner;

    public UserInfoCallback(com.bumptech.glide.manager.r_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(HttpCall call, Throwable throwable) {
        LogUtil.error("LoginManager", "getUserInfoFromNet error");
        this.owner.I(false);
    }

    @Override
    public final void onResponse(HttpCall call, ApiResponse response) {
        LogUtil.info("LoginManager", "getUserInfoFromNet response = " + response);
        // An unsuccessful response or a nonzero error code makes no call on the owner and logs no
        // error; only a null body is logged as an error.
        if (response.isSuccess()) {
            UserInfoResponse body = (UserInfoResponse) response.body;
            if (body != null) {
                LogUtil.info("LoginManager", "getUserInfoFromNet info  " + body);
                if (body.getErrorCode() == 0) {
                    this.owner.I(true);
                    UserInfo userInfo = body.getData().getUserInfo();
                    // A null user info still leaves the owner told true, but nothing is stored or
                    // saved.
                    if (userInfo != null) {
                        this.owner.d = userInfo;
                        SpUtil.getInstance().putString("user_info", GsonUtil.toJson(userInfo));
                    }
                }
            } else {
                LogUtil.error("LoginManager", "getUserInfoFromNet error");
            }
        }
    }
}
