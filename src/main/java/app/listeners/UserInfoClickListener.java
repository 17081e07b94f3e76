/*
 * Routes clicks on UserInfoActivity's controls by action code. Code 0 finishes, 1 opens the photo
 * chooser and 2 the nickname editor. Codes 3 and 4 open a confirm dialog for logout or account
 * deletion, 5 and 6 open the phone and email editors, and any other code opens the password
 * editor. A dialog is shown only when it is not already visible, and it gets its callback from an
 * activity-bound listener class.
 */
package app.listeners;

import android.view.View;

import app.assistant.ChoosePhotoDialogFragment;
import app.assistant.ConfirmDialog;
import app.assistant.EditDialog;

import com.bumptech.glide.d_2;
import com.dallavio.audio.R;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.UserInfoActivity;

public final class UserInfoClickListener implements View.OnClickListener {

    public final int action;

    public final UserInfoActivity activity;

    public UserInfoClickListener(UserInfoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        final UserInfoActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                ChoosePhotoDialogFragment dialog = activity.listener;
                if (!dialog.isShowing()) {
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                    // The host is set right after show, on the dialog instance the activity keeps,
                    // to an avatar upload callback bound to the activity.
                    dialog.host = new UserInfoAvatarUploadCallback(activity);
                }
                break;
            case 2:
                EditDialog editDialog = activity.launcher;
                if (!editDialog.isShowing()) {
                    editDialog.title = activity.getString(R.string.nickname);
                    editDialog.hint = activity.getString(R.string.please_input_nickname);
                    // The activity's launcher dialog is reused across clicks, with a
                    // UserInfoPickerListener of kind 2 set as its callback before each show.
                    editDialog.callback = new UserInfoPickerListener(activity, 2);
                    editDialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
            case 3:
                String logoutTip = activity.getString(R.string.logout_tip);
                UserInfoLoginCallback callback = new UserInfoLoginCallback(activity, 2);
                // tipDialog is created lazily and shared by logout (action 3) and account deletion
                // (action 4). Each click overwrites its message and callback before showing, so
                // the last opener decides what confirming does.
                if (activity.tipDialog == null) {
                    activity.tipDialog = new ConfirmDialog();
                }
                if (!activity.tipDialog.isShowing()) {
                    activity.tipDialog.title = activity.getString(R.string.tip);
                    ConfirmDialog confirmDialog = activity.tipDialog;
                    confirmDialog.message = logoutTip;
                    confirmDialog.callback = callback;
                    confirmDialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
            case 4:
                if (activity.tipDialog == null) {
                    activity.tipDialog = new ConfirmDialog();
                }
                if (!activity.tipDialog.isShowing()) {
                    activity.tipDialog.title = activity.getString(R.string.tip);
                    activity.tipDialog.message = activity.getString(R.string.delete_account_tip);
                    ConfirmDialog confirmDialog2 = activity.tipDialog;
                    confirmDialog2.callback = new UserInfoPickerListener(activity, 0);
                    confirmDialog2.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
            case 5:
                activity.getClass();
                // Actions 5 and 6 and the default case each pass the activity and a target
                // Activity class to d_2.T.
                d_2.T(activity, EditPhoneActivity.class);
                break;
            case 6:
                activity.getClass();
                d_2.T(activity, EditEmailActivity.class);
                break;
            default:
                activity.getClass();
                d_2.T(activity, EditPasswordActivity.class);
                break;
        }
    }
}
