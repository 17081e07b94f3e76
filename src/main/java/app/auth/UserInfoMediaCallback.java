/*
 * Acts as both a dialog callback and a media pick listener for the user info screen. Confirm sends
 * a delete-account request. Cancel shows a failure message for any action other than 0. A picked
 * image is uploaded as the avatar.
 */
package app.auth;

import com.luck.picture.lib.entity.LocalMedia;
import com.dallavio.audio.R;
import com.dallavio.audio.ui.UserInfoActivity;
import app.dialog.MessageDialogCallback;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import viewmodel.LoginViewModel;
import viewmodel.UserCallback;

import java.util.ArrayList;

public final class UserInfoMediaCallback implements MessageDialogCallback, OnResultCallbackListener<LocalMedia> {
  public final int action;
  public final UserInfoActivity activity;

  public UserInfoMediaCallback(UserInfoActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

    @Override
    public final void onResult(ArrayList<LocalMedia> list) {
        UserInfoActivity activity=this.activity;
        // Only the first item is used. The compressed, cut and real paths are tried in that order,
        // and the first non-empty one is uploaded.
        LocalMedia localMedia=(LocalMedia)list.get(0);
        String path=null;
        if (localMedia == null) {
            return;
        }
        if (!StringUtil.isNullOrEmpty(localMedia.getCompressPath())) {
            path=localMedia.getCompressPath();
        } else if (!StringUtil.isNullOrEmpty(localMedia.getCutPath())) {
            path=localMedia.getCutPath();
        } else if (!StringUtil.isNullOrEmpty(localMedia.getRealPath())){
            path=localMedia.getRealPath();
        }else{
            path="";
        }

        // When none of them holds a path, nothing is uploaded.
        if (StringUtil.isNullOrEmpty(path)) {
            return;
        }

        final int i=UserInfoActivity.defaultValue;
        LogUtil.info(activity.className, "choose path = " + path);
        UserInfoActivity.uploadAvatar(activity, path);
    }

  @Override public final void onCancel() {
    switch (action) {
      // Code 0, used for the delete question, closes without a message.
      case 0:
       break;
	 		 default: 
       final UserInfoActivity activity=this.activity;
        String i=activity.getString(R.string.modification_failed);
        final int i2=UserInfoActivity.defaultValue;
        activity.showResult(false, i, null);
	     break;
	}
  }

  @Override public final void onConfirm() {
        UserInfoActivity activity=this.activity;
        LoginViewModel loginViewModel=activity.viewModel;
        // The delete reply reaches UserCallback code 1, which wraps a handler built with code 18
        // and this callback. The screen is not closed here.
        loginViewModel.repository.deleteAccount().enqueue(new UserCallback(new com.google.android.material.internal.b_2(18, this), 1));
  }
}
