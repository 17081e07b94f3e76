/*
 * Turns a tap on a photo dialog row into dismissal. When host is set, it then runs a runtime
 * permission check that either opens the camera or album through UserInfoActivity or shows a
 * permission tip dialog first. The check result drives the flag i, so the permission grant decides
 * which of the two paths runs.
 */
package app.assistant;

import android.os.Build;
import android.view.View;

import app.listeners.CallbackDispatcher;
import app.listeners.UserInfoAvatarUploadCallback;
import app.interp.binding.ActionHandler;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.selviro.ai.ui.UserInfoActivity;

/**
 * Handles the three rows of the photo dialog: 0 is cancel, 1 is tv_photo and 2 is tv_choose_photo.
 * Every option first calls dismiss().
 */
public final class DialogOptionClickListener implements View.OnClickListener {
    public final int option;
    public final ChoosePhotoDialogFragment dialog;

    public DialogOptionClickListener(ChoosePhotoDialogFragment chooseDialog, int option) {
        this.option = option;
        this.dialog = chooseDialog;
    }

    @Override
    public final void onClick(View view) {
        int option = this.option;
        ChoosePhotoDialogFragment fragment = this.dialog;
        // i stays 1 only when the permission check returns 0; for example, a result of 0 keeps i
        // at 1 and the camera or album path runs directly.
        int i = 1;
        switch (option) {
            case 0:
                // dismiss() always runs before host is read, so the sheet closes even when nothing
                // else happens.
                fragment.dismiss();
                return;
            case 1:
                fragment.dismiss();
                UserInfoAvatarUploadCallback userInfoAvatarUploadCallback = fragment.host;
                if (userInfoAvatarUploadCallback != null) {
                    UserInfoActivity userInfoActivity = userInfoAvatarUploadCallback.activity;
                    // A nonzero result sends the user to the camera permission prompt instead of
                    // opening the camera.
                    int j = c_2.j(userInfoActivity, "android.permission.CAMERA");
                    if (j != 0) {
                        i = 0;
                    }
                    if (i == 0) {
                        UserInfoActivity.showTipDialogFor(userInfoActivity, userInfoActivity.getString(R.string.camera_permission_prompt2), new CallbackDispatcher(13, userInfoAvatarUploadCallback));
                        return;
                    } else {
                        UserInfoActivity.takePhoto(userInfoActivity);
                        return;
                    }
                }
                // Without a host, the click does nothing more than dismiss().
                return;
            // Any option other than 0 and 1 takes this album path, not just 2.
            default:
                fragment.dismiss();
                UserInfoAvatarUploadCallback userInfoAvatarUploadCallback2 = fragment.host;
                if (userInfoAvatarUploadCallback2 != null) {
                    // From API 33 image access needs READ_MEDIA_IMAGES; older versions use
                    // READ_EXTERNAL_STORAGE.
                    String str = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
                    UserInfoActivity userInfoActivity2 = userInfoAvatarUploadCallback2.activity;
                    int j2 = c_2.j(userInfoActivity2, str);
                    // A nonzero result shows the storage permission prompt instead of opening the
                    // album.
                    if (j2 != 0) {
                        i = 0;
                    }
                    if (i == 0) {
                        // The checked permission string is passed on to ActionHandler together
                        // with the host.
                        UserInfoActivity.showTipDialogFor(userInfoActivity2, userInfoActivity2.getString(R.string.storage_permission_prompt), new ActionHandler(userInfoAvatarUploadCallback2, str, 20, 0));
                        return;
                    } else {
                        UserInfoActivity.pickPhoto(userInfoActivity2);
                        return;
                    }
                }
                return;
        }
    }
}
