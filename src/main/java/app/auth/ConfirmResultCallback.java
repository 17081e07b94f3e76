/*
 * Reacts to a permission result by opening either the camera picker or the gallery picker on the
 * user info screen, chosen by the action code fixed at construction.
 */
package app.auth;

import app.callback.MultiCallbackHandler;
import app.dialog.MessageDialogCallback;
import app.interp.binding.ActionHandler;
import com.dallavio.audio.ui.UserInfoActivity;
import ui.listener.PermissionCallback;

// Runs the matching picker once the result is positive.
public final class ConfirmResultCallback implements PermissionCallback {
    public final int action;
    public final MessageDialogCallback listener;
    public ConfirmResultCallback(MessageDialogCallback listener, int action) { this.action=action; this.listener=listener; }

    /**
     * A false result does nothing. On true, action 0 casts the listener to MultiCallbackHandler
     * and reads its target, and any other code casts it to ActionHandler and reads its context.
     * Either one must hold a UserInfoUploadCallback, or the cast throws ClassCastException.
     */
    @Override public final void onPermissionResult(boolean result) {
        switch(action) {
            case 0: { final MessageDialogCallback s=listener;
                if (result) {
                    UserInfoUploadCallback y=(UserInfoUploadCallback)((MultiCallbackHandler)s).target;
                    UserInfoActivity.showCameraPicker(y.activity);
                }
            } break;
            default: { final MessageDialogCallback s=listener;
                if (result) {
                    UserInfoUploadCallback y=(UserInfoUploadCallback)((ActionHandler)s).context;
                    UserInfoActivity.showGalleryPicker(y.activity);
                }
            } break;
        }
    }
}
