/*
 * Turns button taps in the noise-mode dialog into actions on its owner AncChooseDialog. The three
 * option buttons call setMode, which both stores the chosen NoiseMode and restyles the options.
 * The OK button closes the dialog and passes the stored mode to the repository of the
 * DeviceActivity reached through the dialog's activityRef. Cancel only closes the dialog, so
 * nothing chosen since it opened is applied.
 */
package app.dialog;

import android.view.View;

import com.dallavio.audio.ui.DeviceActivity;

import com.google.android.material.internal.b_2;

/**
 * Handles every button of AncChooseDialog. The index picks the action: 0, 1 and 2 select a mode, 3
 * applies it, and any other value only calls dismiss.
 */
public final class AncChooseClickListener implements View.OnClickListener {
    /**
     * Position of the tapped button, fixed at construction. Values 0 to 4 are assigned in
     * AncChooseDialog.Z.
     */
    public final int index;
    /**
     * Dialog whose state this listener reads and changes; one dialog is shared by all five
     * listeners.
     */
    public final AncChooseDialog owner;

    public AncChooseClickListener(AncChooseDialog ancChooseDialog, int i) {
        this.index = i;
        this.owner = ancChooseDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        AncChooseDialog ancChooseDialog = this.owner;
        switch (i) {
            case 0: {
                int defaultIndex = AncChooseDialog.DEFAULT_INDEX;
                ancChooseDialog.setMode(0);
                return;
            }
            case 1: {
                int defaultIndex = AncChooseDialog.DEFAULT_INDEX;
                ancChooseDialog.setMode(1);
                return;
            }
            case 2: {
                int defaultIndex = AncChooseDialog.DEFAULT_INDEX;
                ancChooseDialog.setMode(2);
                return;
            }
            // dismiss runs before the checks, so OK always closes the dialog. A null activityRef
            // or a null noiseMode (no option ever chosen or preselected) means no mode is sent.
            case 3: {
                int defaultIndex = AncChooseDialog.DEFAULT_INDEX;
                ancChooseDialog.dismiss();
                b_2 activityRef = ancChooseDialog.activityRef;
                if (activityRef == null || ancChooseDialog.noiseMode == null) {
                    return;
                }
                // The referenced target must be a DeviceActivity; the mode goes through its view
                // model to repository.setVoiceMode.
                DeviceActivity baseActivity = (DeviceActivity) activityRef.target;
                baseActivity.viewModel.repository.setVoiceMode(ancChooseDialog.noiseMode);
                return;
            }
            default: {
                int defaultIndex = AncChooseDialog.DEFAULT_INDEX;
                ancChooseDialog.dismiss();
                return;
            }
        }
    }
}
