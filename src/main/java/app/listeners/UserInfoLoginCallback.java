/*
 * Serves the user info screen as image-picker, user-fetch and confirm-dialog callback. For a
 * picked image, the compressed path or else the real path is uploaded as the avatar, and fetched
 * user info is shown. Both onConfirm and onFail queue the logout request and call
 * com.bumptech.glide.c_2.j.A(). They then open the login screen with the activity's autoJumpAi
 * flag and finish this screen.
 */
package app.listeners;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;
import com.dallavio.audio.R;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.UserInfoActivity;

import java.util.ArrayList;

import app.assistant.ConfirmCallback;
import app.audio.FeatureLog;
import app.chat.RegisterViewModel;
import app.chat.UserResultCallback;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import app.util.StringUtils;

/**
 * 选择图片完成，退出登录回调
 */
public final class UserInfoLoginCallback implements OnResultCallbackListener, UserResultCallback, ConfirmCallback {
    public final UserInfoActivity activity;
    public final int mode;

    public UserInfoLoginCallback(UserInfoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResult(ArrayList res) {
        // 1. Take the first selected item
        LocalMedia media = (LocalMedia) res.get(0);
        if (media == null) {
            return;
        }

        // 2. Use the first non-empty path
        String path = "";

        // The compressed file is preferred. With both paths set the compressed one is uploaded,
        // and with neither set the pick is dropped.
        if (!StringUtils.isEmpty(media.getCompressPath())) {
            path = media.getCompressPath();
        }
        else if (!StringUtils.isEmpty(media.getRealPath())) {
            path = media.getRealPath();
        }

        if (StringUtils.isEmpty(path)) {
            return;
        }

        FeatureLog.logInfo(activity.tag, "choose path = " + path);

        // Upload Avatar
        UserInfoActivity.uploadAvatar(activity, path);
    }

    @Override
    public void onCancel() {
        // Only mode 1 shows a failure tip when picking is cancelled; other modes cancel silently.
        switch (mode) {
            case 1:
                activity.showTipDialog(activity.getString(R.string.modification_failed), null);
                break;
        }
    }

    /**
     * The fetched user info is shown at once.
     */
    @Override
    public void onSuccess(Object userInfo) {
        activity.showUserInfo((UserInfo) userInfo);
    }

    @Override
    public void onConfirm() {
        RegisterViewModel viewModel = activity.viewModel;
        viewModel.api.logout().enqueue(new CallbackDispatcher(12, viewModel));
        com.bumptech.glide.c_2.j.A();
        // The logout call is only queued, so the login screen opens without waiting for its
        // response.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("is_auto_jump_ai", activity.autoJumpAi);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFail() {
        RegisterViewModel viewModel = activity.viewModel;
        viewModel.api.logout().enqueue(new CallbackDispatcher(12, viewModel));
        com.bumptech.glide.c_2.j.A();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("is_auto_jump_ai", activity.autoJumpAi);
        activity.startActivity(intent);
        activity.finish();
    }
}
