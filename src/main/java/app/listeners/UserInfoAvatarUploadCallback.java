/*
 * Receives the result of an avatar upload. On failure it shows the modification-failed tip. On
 * success it logs the returned URL and sends it with the editIcon call, whose response goes to an
 * EditUserCallback of type 3 wrapping a CallbackDispatcher with code 14 on this object.
 */
package app.listeners;

import com.dallavio.audio.R;
import com.selviro.ai.ui.UserInfoActivity;

import app.audio.FeatureLog;
import app.chat.EditUserCallback;
import app.chat.RegisterViewModel;
import app.chat.UserResultCallback;

/**
 * 头像上传回调
 */
public final class UserInfoAvatarUploadCallback implements UserResultCallback {
    public final UserInfoActivity activity;

    public UserInfoAvatarUploadCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail() {
        activity.showTipDialog(activity.getString(R.string.modification_failed), null);
    }

    @Override
    public void onSuccess(Object o) {
        String url = (String) o;
        FeatureLog.logInfo(activity.tag, "url = " + url);
        // 用上传后的地址更新头像
        RegisterViewModel viewModel = activity.viewModel;
        CallbackDispatcher dispatcher = new CallbackDispatcher(14, this);
        viewModel.api.editIcon(url).enqueue(new EditUserCallback(dispatcher, url, 3));
    }
}
