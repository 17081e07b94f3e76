/*
 * Click listener shared by buttons of SimulInterpShowActivity, with the action code choosing the
 * behaviour. Code 0 closes the screen, and any other code opens the activity's confirm dialog
 * asking whether to delete.
 */
package app.listeners;

import android.view.View;

import app.assistant.ConfirmDialog;

import com.dallavio.audio.R;
import com.selviro.ai.ui.SimulInterpShowActivity;

public final class ActivityClickListener implements View.OnClickListener {

    public final int action;

    public final SimulInterpShowActivity activity;

    public ActivityClickListener(SimulInterpShowActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        final SimulInterpShowActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                // Ask for confirmation before deleting
                ConfirmDialog confirmDialog = activity.tipDialog;
                // Nothing happens while the dialog is already showing, so repeated taps don't show
                // it twice. Before show, its title, message and callback are set, the callback
                // being a MultiCallbackHandler of kind 10 bound to the activity.
                if (!confirmDialog.isShowing()) {
                    confirmDialog.title = activity.getString(R.string.tip);
                    confirmDialog.message = activity.getString(R.string.delete_confirm_tip);
                    confirmDialog.callback = new MultiCallbackHandler(10, activity);
                    confirmDialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
        }
    }
}
