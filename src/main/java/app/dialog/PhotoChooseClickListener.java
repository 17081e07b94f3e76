/*
 * Runs the camera or gallery flow chosen in PhotoChooseDialog for a host UserInfoActivity. Each
 * picker branch closes the dialog and then, if userInfoHost is set, checks the needed permission
 * with ComponentHolder.hasAllPermissions. If the permission is granted, the matching picker opens
 * at once. Otherwise the activity shows a prompt through showProgress with a handler object that
 * holds the callback.
 */
package app.dialog;

import android.Manifest;
import android.os.Build;
import android.view.View;

import com.dallavio.audio.R;
import com.dallavio.audio.ui.UserInfoActivity;

import app.callback.MultiCallbackHandler;

import app.auth.UserInfoUploadCallback;

import app.ai.view.ComponentHolder;

import app.interp.binding.ActionHandler;

/**
 * Handles the photo source dialog. Index 0 only calls dismiss, 1 opens the camera flow, and any other
 * value opens the gallery flow.
 */
public final class PhotoChooseClickListener implements View.OnClickListener {
    public final int index;
    public final PhotoChooseDialog owner;

    public PhotoChooseClickListener(PhotoChooseDialog photoChooseDialog, int i) {
        this.index = i;
        this.owner = photoChooseDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        String string;
        PhotoChooseDialog photoChooseDialog = this.owner;
        switch (i) {
            case 0: {
                int defaultIndex = PhotoChooseDialog.DEFAULT_INDEX;
                photoChooseDialog.dismiss();
                return;
            }
            case 1: {
                int defaultIndex = PhotoChooseDialog.DEFAULT_INDEX;
                photoChooseDialog.dismiss();
                // dismiss runs before the host check, so it happens even when no userInfoHost is set.
                UserInfoUploadCallback callback = photoChooseDialog.userInfoHost;
                if (callback == null) {
                    return;
                }
                UserInfoActivity activity = callback.activity;
                String[] permissionList = {
                        Manifest.permission.CAMERA
                };
                final UserInfoUploadCallback callback2 = callback;
                // The camera needs only Manifest.permission.CAMERA.
                if (!ComponentHolder.hasAllPermissions(activity, permissionList)) {
                    int activityIndex = UserInfoActivity.defaultValue;
                    // The prompt text comes from camera_permission_prompt. The handler built from
                    // the callback decides what happens after the prompt.
                    activity.showProgress(activity.getString(R.string.camera_permission_prompt), new MultiCallbackHandler(22,
                            callback2));
                } else {
                    UserInfoActivity.showCameraPicker(activity);
                }
                return;
            }
            default: {
                int defaultIndex = PhotoChooseDialog.DEFAULT_INDEX;
                photoChooseDialog.dismiss();
                UserInfoUploadCallback callback = photoChooseDialog.userInfoHost;
                if (callback == null) {
                    return;
                }
                // From API 33 (Android 13), image access uses READ_MEDIA_IMAGES instead of
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= 33) {
                    string = Manifest.permission.READ_MEDIA_IMAGES;
                } else {
                    string = Manifest.permission.READ_EXTERNAL_STORAGE;
                }
                UserInfoActivity activity = callback.activity;
                String[] permissionList = {
                        string
                };
                if (!ComponentHolder.hasAllPermissions(activity, permissionList)) {
                    int activityIndex = UserInfoActivity.defaultValue;
                    // The handler receives both the callback and the exact permission string
                    // chosen above, so it matches the running API level.
                    activity.showProgress(activity.getString(R.string.storage_permission_prompt), new ActionHandler(callback, string,
                            9,0));
                } else {
                    UserInfoActivity.showGalleryPicker(activity);
                }
                return;
            }
        }
    }
}
