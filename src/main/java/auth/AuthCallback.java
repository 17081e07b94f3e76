package auth;

import app.listeners.UiCallback;
import app.manager.LicenseListener;

import com.selviro.ai.ui.AIHomeActivity;

/**
 * Answer of the device activation started by AIHomeActivity.checkAuthAndRun. The loading dialog
 * comes down either way; on success the voice task runs, on failure the code and text are shown.
 * The answer may come on a network thread, so both go through the activity's UI thread.
 */
public final class AuthCallback implements LicenseListener {
    public final AIHomeActivity activity;
    public final UiCallback uiCallback;
    /** The request kind and attempt number the caller tags this activation with. */
    public final int kind;
    public final int attempt;

    public AuthCallback(AIHomeActivity activity, UiCallback uiCallback, int kind, int attempt) {
        this.activity = activity;
        this.uiCallback = uiCallback;
        this.kind = kind;
        this.attempt = attempt;
    }

    @Override
    public final void onSuccess() {
        activity.runOnUiThread(() -> {
            activity.hideLoadingDialog();
            activity.runVoiceTask(uiCallback);
        });
    }

    @Override
    public final void onFail(int errorCode, String msg) {
        activity.runOnUiThread(() -> {
            activity.hideLoadingDialog();
            AIHomeActivity.showAuthError(activity, errorCode, msg);
        });
    }
}
