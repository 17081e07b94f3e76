/*
 * Click handler shared by both buttons of MessageDialogFragment, where the action code picks the
 * outcome. Action 0 confirms and any other value cancels. In both cases it dismisses the dialog
 * and then forwards the outcome to the dialog's listener, when one is set.
 */
package app.dialog;

import android.view.View;

public final class MessageButtonListener implements View.OnClickListener {
    public final int action;
    public final MessageDialogFragment dialog;

    public MessageButtonListener(MessageDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        MessageDialogFragment dialog = this.dialog;
        switch (i) {
            case 0: {
                int defaultValue = MessageDialogFragment.DEFAULT_VALUE;
                // dismiss runs before the listener is read. With no listener set, the click does nothing
                // more.
                dialog.dismiss();
                MessageDialogCallback messageDialogCallback = dialog.listener;
                if (messageDialogCallback != null) {
                    messageDialogCallback.onConfirm();
                    return;
                }
                break;
            }
            // Any action other than 0 lands here, including the 1 set on the cancel button, so it
            // reports onCancel.
            default: {
                int defaultValue = MessageDialogFragment.DEFAULT_VALUE;
                dialog.dismiss();
                MessageDialogCallback messageDialogCallback = dialog.listener;
                if (messageDialogCallback != null) {
                    messageDialogCallback.onCancel();
                    return;
                }
                break;
            }
        }
    }
}
