/*
 * Serves the user info screen as image-picker, confirm and edit-dialog callback. A picked image's
 * compressed path, or else its real path, is uploaded as the avatar. A plain confirm sends the
 * logoff request, whose response passes through RegisterLoginCallback and MultiResponseCallback to
 * a MultiActionCallback of code 13. A confirmed text value is checked as a nickname and sent with
 * editNickName.
 */
package app.listeners;

import com.luck.picture.lib.entity.LocalMedia;
import com.dallavio.audio.R;
import com.selviro.ai.ui.UserInfoActivity;

import java.util.ArrayList;

import app.assistant.ConfirmCallback;
import app.assistant.EditCallback;
import app.audio.FeatureLog;
import app.chat.EditUserCallback;
import app.chat.RegisterViewModel;
import app.interp.binding.ActionHandler;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import app.util.StringUtils;
import viewmodel.MultiResponseCallback;
import app.chat.RegisterLoginCallback;

/**
 * 选择图片完成，编辑昵称完成，确认对话框回调
 */
public final class UserInfoPickerListener implements OnResultCallbackListener, ConfirmCallback, EditCallback {
    public final UserInfoActivity activity;
    public final int mode;

    public UserInfoPickerListener(UserInfoActivity activity, int mode) {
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
        // Only mode 1 reports a cancelled pick with a failure tip.
        switch (mode) {
            case 1:
                activity.showTipDialog(activity.getString(R.string.modification_failed), null);
                break;
        }
    }

    @Override
    public void onConfirm() {
        RegisterViewModel viewModel = activity.viewModel;
        MultiActionCallback callback = new MultiActionCallback(13, this);
        viewModel.api.logoff().enqueue(new RegisterLoginCallback(new MultiResponseCallback(viewModel, callback, 3), 0));
    }

    @Override
    public void onConfirm(String value) {
        // The pattern accepts 1 to 19 non-whitespace characters. For example, "abc" passes, while
        // "a b" (it has a space) or a 20-character name gets the correct-nickname tip and nothing
        // is sent.
        if (!StringUtils.matches(value, "^\\S{1,19}$")) {
            activity.showTipDialog(activity.getString(R.string.please_input_correct_nickname), null);
            return;
        }

        RegisterViewModel viewModel = activity.viewModel;
        // The ActionHandler with code 22 receives the EditUserCallback's outcome and also carries
        // the new nickname.
        ActionHandler handler = new ActionHandler(this, value, 22, 0);
        if (!StringUtils.isEmpty(value) && value.length() <= 20) {
            viewModel.api.editNickName(value).enqueue(new EditUserCallback(handler, value, 2));
        } else {
            handler.onFail();
        }
    }
}
