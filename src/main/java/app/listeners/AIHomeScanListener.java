/*
 * Confirm callback that opens the QR code scanner from the AI home screen; cancelling does
 * nothing.
 */
package app.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dallavio.audio.R;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.QRCodeScanActivity;

import app.assistant.ConfirmCallback;
import app.interp.binding.ActionHandler;

public final class AIHomeScanListener
implements ConfirmCallback {

    public final AIHomeActivity activity;

    public AIHomeScanListener(AIHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onConfirm() {
        // The intent is built before the check, so the same intent goes either straight to the
        // launcher or into the ActionHandler given to the tip dialog.
        final Intent intent = new Intent(activity, QRCodeScanActivity.class);
        // The scanner launches at once only when the result for the camera permission equals
        // PERMISSION_GRANTED; otherwise the camera prompt dialog is shown first.
        if (com.bumptech.glide.c_2.j(activity, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) {
            activity.permissionLauncher.launch(intent);
        } else {
            activity.showTipDialog(activity.getString(R.string.camera_permission_prompt),
                    new ActionHandler(activity, intent, 18, 0));
        }
    }
}
