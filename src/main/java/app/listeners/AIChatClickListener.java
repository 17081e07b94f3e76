/*
 * Routes clicks on the chat screen by the mode fixed at construction: mode 0 finishes the
 * activity, and any other mode fills in and shows the activity's delete-confirm dialog, with a
 * MultiCallbackHandler of code 29 as its callback.
 */
package app.listeners;

import android.view.View;

import com.dallavio.audio.R;
import com.selviro.ai.ui.AIChatActivity;

import app.assistant.ConfirmDialog;

/**
 * 按钮点击回调
 */
public final class AIChatClickListener implements View.OnClickListener {
    public final AIChatActivity activity;
    public final int mode;

    public AIChatClickListener(AIChatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finish();
                break;

            default:
                ConfirmDialog dialog = activity.userObserverBuffer;
                // The activity keeps a single dialog object, and isAdded stops a repeated click
                // from showing it again while it is already attached.
                if (!dialog.isAdded()) {
                    dialog.title = activity.getString(R.string.tip);
                    dialog.message = activity.getString(R.string.delete_confirm_tip);
                    dialog.callback = new MultiCallbackHandler(29, activity);
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
        }
    }
}
