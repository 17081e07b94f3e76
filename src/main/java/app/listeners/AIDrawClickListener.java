/*
 * Handles clicks on the drawing screen: mode 0 closes the activity, and any other mode asks for
 * delete confirmation through the activity's tip dialog.
 */
package app.listeners;

import android.view.View;

import app.assistant.ConfirmDialog;
import com.google.android.material.internal.b_2;
import com.dallavio.audio.R;
import com.selviro.ai.ui.AIDrawActivity;

public final class AIDrawClickListener implements View.OnClickListener {

    public final int mode;
    public final AIDrawActivity activity;

    public AIDrawClickListener(AIDrawActivity aIDrawActivity, int mode) {
        this.mode = mode;
        this.activity = aIDrawActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        AIDrawActivity aIDrawActivity = this.activity;
        switch (mode) {
            case 0:
                int defaultType = AIDrawActivity.DEFAULT_TYPE;
                aIDrawActivity.finish();
                return;
            default:
                ConfirmDialog confirmDialog = aIDrawActivity.tipDialog;
                // Returning while the dialog is up stops a second tap from showing the same dialog
                // fragment twice.
                if (confirmDialog.isShowing()) {
                    return;
                }
                // Title, message and callback are set again before each show because the dialog
                // instance is a field of the activity and may be reused.
                confirmDialog.title = aIDrawActivity.getString(R.string.tip);
                confirmDialog.message = aIDrawActivity.getString(R.string.delete_confirm_tip);
                confirmDialog.callback = new b_2(26, aIDrawActivity);
                confirmDialog.show(aIDrawActivity.getSupportFragmentManager(), aIDrawActivity.tag);
                return;
        }
    }
}
