/*
 * Adapts the picker's ListLoader hook to the user info screen. loadItems passes the context, the
 * item list and the key-value result listener straight to UserInfoActivity.selectImages for this
 * activity.
 */
package app.listeners;

import android.content.Context;

import com.selviro.ai.ui.UserInfoActivity;

import java.util.ArrayList;

import app.playback.ListLoader;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

/**
 * 用户信息页选择图片回调
 */
public final class UserInfoPickCallback implements ListLoader {
    public final int mode;
    public final UserInfoActivity activity;

    public UserInfoPickCallback(UserInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void loadItems(Context ctx, ArrayList list, OnKeyValueResultCallbackListener callback) {
        UserInfoActivity.selectImages(this.activity, ctx, list, callback);
    }
}
