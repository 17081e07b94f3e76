/*
 * Handles long presses on two screens, with the mode choosing which. Mode 0 expects a
 * SettingsActivity and passes the log-file screen to d_2.T. Every other mode expects a WebActivity
 * and reacts to long presses on images in its WebView. It starts a download when the storage check
 * passes or the system is above API 30, and otherwise asks the user through a reused confirmation
 * dialog.
 */
package app.listeners;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import app.assistant.ConfirmDialog;
import app.audio.FeatureLog;
import app.audio.ImageDownloadTask;
import app.interp.binding.ActionHandler;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.dallavio.audio.R;
import com.selviro.ai.ui.LogFileActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.WebActivity;
import com.selviro.ai.ui.base.BaseActivity;
import databinding.WebBinding;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int mode;
    public final BaseActivity activity;

    public LongClickHandler(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Starts as consumed; only a non-image hit turns it to false.
        boolean handled = true;
        int which = this.mode;
        BaseActivity baseActivity = this.activity;
        switch (which) {
            case 0:
                // The cast means mode 0 must be built with a SettingsActivity, and any other mode
                // with a WebActivity.
                SettingsActivity settingsActivity = (SettingsActivity) baseActivity;
                int defaultFlag = SettingsActivity.DEFAULT_FLAG;
                settingsActivity.getClass();
                d_2.T(settingsActivity, LogFileActivity.class);
                return true;
            default:
                WebActivity webActivity = (WebActivity) baseActivity;
                int defaultMode = WebActivity.DEFAULT_MODE;
                WebView.HitTestResult hitTestResult = ((WebBinding) webActivity.binding).webView.getHitTestResult();
                // Only image results (types 5 and 8) are handled.
                if (hitTestResult.getType() != 5 && hitTestResult.getType() != 8) {
                    // Returning false leaves the press unconsumed, so the system's default
                    // long-press handling can still run.
                    handled = false;
                } else {
                    // For image hit types, the extra is the image's URL, which is logged and then
                    // used for the download.
                    String extra = hitTestResult.getExtra();
                    FeatureLog.logInfo(webActivity.tag, "url " + extra);
                    // The download runs when c_2.j returns 0 for the storage-write permission, or
                    // on any API level above 30 regardless of that result.
                    if ((c_2.j(webActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) || Build.VERSION.SDK_INT > 30) {
                        CallbackDispatcher callbackTask = new CallbackDispatcher(29, webActivity);
                        // The download is an asynchronous task started with no arguments. Its
                        // outcome goes through a dispatcher with selector 29.
                        new ImageDownloadTask(webActivity, extra, callbackTask).execute(new Void[0]);
                    } else {
                        String string = webActivity.getString(R.string.storage_permission_write_prompt);
                        // The dialog callback carries the image URL and selector 23, so the
                        // download can continue after the user answers.
                        ActionHandler actionHandler = new ActionHandler(webActivity, extra, 23, 0);
                        ConfirmDialog confirmDialog = webActivity.chromeClientHelper;
                        // The dialog is reused. It is configured and shown only when its isAdded()
                        // returns false.
                        if (!confirmDialog.isAdded()) {
                            // No icon is shown, the cancel button is shown, and the prompt
                            // explains the storage-write request.
                            confirmDialog.iconRes = 0;
                            confirmDialog.showCancel = true;
                            confirmDialog.title = webActivity.getString(R.string.tip);
                            confirmDialog.message = string;
                            confirmDialog.callback = actionHandler;
                            confirmDialog.show(webActivity.getSupportFragmentManager(), webActivity.tag);
                        }
                    }
                }
                // Image hits report true even when the dialog was already showing and nothing new
                // was shown.
                return handled;
        }
    }
}
