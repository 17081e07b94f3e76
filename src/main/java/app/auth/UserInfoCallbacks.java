/*
 * Serves the user info screen as several callbacks at once. Picked media becomes an avatar upload,
 * and dialog confirm logs out and closes the screen. A nickname request updates the nickname.
 * Dialog cancel shows a failure message only for action codes other than 0 and 1.
 * UserInfoClickListener builds this class with code 0 for the nickname dialog and code 1 for the
 * log-out dialog.
 */
package app.auth;

import com.luck.picture.lib.entity.LocalMedia;
import com.dallavio.audio.R;
import com.dallavio.audio.ui.UserInfoActivity;
import app.dialog.DeviceConnectCallback;
import app.dialog.MessageDialogCallback;
import app.dispatch.CallbackAdapter;
import app.listeners.CallbackDispatcher;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import viewmodel.LoginViewModel;
import viewmodel.UserUpdateCallback;

import java.util.ArrayList;

public final class UserInfoCallbacks implements DeviceConnectCallback, MessageDialogCallback, OnResultCallbackListener<LocalMedia> {
  public final int action;
  public final UserInfoActivity activity;

  public UserInfoCallbacks(UserInfoActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

    @Override
    public final void onResult(ArrayList<LocalMedia> arrayList) {
        final UserInfoActivity activity=this.activity;
        // Only the first picked item is used, so the list must not be empty.
        LocalMedia localMedia=(LocalMedia)arrayList.get(0);
        String path=null;
        if (localMedia == null) {
            return;
        }
        // The compressed copy is preferred, then the cut and the real path. If all are empty, the
        // path stays empty and nothing is uploaded.
        if (!StringUtil.isNullOrEmpty(localMedia.getCompressPath())) {
            path=localMedia.getCompressPath();
        } else if (!StringUtil.isNullOrEmpty(localMedia.getCutPath())) {
            path=localMedia.getCutPath();
        } else if (!StringUtil.isNullOrEmpty(localMedia.getRealPath())){
            path=localMedia.getRealPath();
        }else{
            path="";
        }
        if (!StringUtil.isNullOrEmpty(path)) {
            final int i=UserInfoActivity.defaultValue;
            LogUtil.info(activity.className, "choose path = " + path);
            UserInfoActivity.uploadAvatar(activity, path);
        }
    }

    @Override
    public final void onCancel() {
        final UserInfoActivity activity;
        switch(action) {
            case 0:
            // Codes 0 and 1, used for the nickname and log-out dialogs, cancel without a message;
            // other codes report the change as failed.
            case 1:
              break;
            default: {
                activity=this.activity;
                String i=activity.getString(R.string.modification_failed);
                int i2=UserInfoActivity.defaultValue;
                activity.showResult(false, i, null);
            } break;
        }
    }

  @Override
    public final void onConfirm() {
        UserInfoActivity activity=this.activity;
        LoginViewModel loginViewModel=activity.viewModel;
        // The logout request is enqueued before A() is called on the shared state and the screen
        // finishes. Its reply goes to CallbackDispatcher code 6, which holds the view model rather
        // than the activity.
        loginViewModel.repository.logout().enqueue(new CallbackDispatcher(6, loginViewModel));
        com.bumptech.glide.manager.r_2 analyticsState=com.bumptech.glide.e_2.k;
        analyticsState.A();
        activity.finish();
    }

    @Override
    public final void onConnectRequest(final String s) {
        int i = s.length();
    UserInfoActivity activity=this.activity;
       // An empty nickname shows a prompt and sends nothing. Any non-empty text, even spaces only,
       // is sent.
       if (i<= 0) {
            ToastUtil.showToast(activity, activity.getString(R.string.please_input_nickname));
            return;
        }

        final LoginViewModel loginViewModel = activity.viewModel;
        final CallbackAdapter callbackAdapter = new CallbackAdapter(20, this);
        // The nickname is also handed to UserUpdateCallback code 1 for its reply handling, and the
        // CallbackAdapter holds this object.
        loginViewModel.repository.updateNickname(s).enqueue(new UserUpdateCallback(callbackAdapter, s, 1));
    }
}
