/*
 * Handles the agree and disagree buttons of PolicyDialogFragment. Action 0 dismisses the dialog
 * and calls onConfirm on its MultiCallbackHandler, while any other action dismisses and calls
 * onCancel.
 */
package app.dialog;

import android.view.View;

import app.callback.MultiCallbackHandler;

public final class PolicyButtonListener implements View.OnClickListener {
    /**
     * Fixed at construction; 0 selects the confirm path.
     */
    public final int action;
    public final PolicyDialogFragment dialog;

    public PolicyButtonListener(PolicyDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        PolicyDialogFragment policyDialogFragment = this.dialog;
        switch (i) {
            case 0: {
                int defaultValue = PolicyDialogFragment.DEFAULT_VALUE;
                // dismiss runs before the listener is read. With no listener set, the click does nothing
                // more.
                policyDialogFragment.dismiss();
                MultiCallbackHandler multiCallbackHandler = policyDialogFragment.listener;
                if (multiCallbackHandler != null) {
                    multiCallbackHandler.onConfirm();
                    return;
                }
                break;
            }
            // The disagree button is built with action 1, so its clicks land here and report
            // onCancel.
            default: {
                int defaultValue = PolicyDialogFragment.DEFAULT_VALUE;
                policyDialogFragment.dismiss();
                MultiCallbackHandler multiCallbackHandler = policyDialogFragment.listener;
                if (multiCallbackHandler != null) {
                    multiCallbackHandler.onCancel();
                    return;
                }
                break;
            }
        }
    }
}
