/*
 * Runs one step of re-initialising the AI SDK for SettingsActivity, chosen by the int given at
 * construction. Step 0 does the work on whatever thread runs it. It queues step 2 on the UI thread
 * to show the shared loading dialog, restarts the SDK with the cached license when one loads, and
 * then queues step 1 to dismiss the dialog. Steps 1 and 2 touch the dialog and are always posted
 * through runOnUiThread.
 */
package app.listeners;

import app.assistant.LoadingDialog;
import app.audio.FeatureLog;
import app.manager.AuthManager;
import app.manager.AuthManagerHolder;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.ui.SettingsActivity;

public final class SettingsTask implements Runnable {
    public final int switching_field;
    public final SettingsActivity activity;

    public SettingsTask(SettingsActivity settingsActivity, int i) {
        this.switching_field = i;
        this.activity = settingsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.switching_field;
        SettingsActivity settingsActivity = this.activity;
        switch (i) {
            case 0:
                LoadingDialog loadingDialog = settingsActivity.dialogHelper;
                if (!loadingDialog.isAdded()) {
                    loadingDialog.setCancelable(false);
                    // Queued only when the dialog is not yet added, so a repeated run does not
                    // show it twice; being non-cancelable, it stays up until step 1.
                    settingsActivity.runOnUiThread(new SettingsTask(settingsActivity, 2));
                }
                AuthManager authManager = AuthManagerHolder.instance;
                // Without a cached license the SDK is left untouched, but the dialog is still
                // dismissed below.
                if (authManager.loadCachedLicense()) {
                    String str = authManager.license;
                    // The SDK is uninitialised and then initialised again with the same license
                    // string.
                    FeatureAi.getInstance().unInitSDK(str);
                    FeatureAi.getInstance().initSDK(str);
                }
                // Reached whether or not a license loaded.
                settingsActivity.runOnUiThread(new SettingsTask(settingsActivity, 1));
                break;
            case 1:
                try {
                    // Exceptions thrown by dismiss are logged by message rather than propagated.
                    settingsActivity.dialogHelper.dismiss();
                } catch (Exception e) {
                    FeatureLog.logError(settingsActivity.tag, e.getMessage());
                }
                break;
            default:
                // Adds the dialog and commits the transaction right away
                androidx.fragment.app.DialogFragment dialog = settingsActivity.dialogHelper;
                dialog.showNow(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                break;
        }
    }
}
