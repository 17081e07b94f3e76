/*
 * Handles clicks on a ConfirmDialog's buttons. Action 0 dismisses the dialog and calls onConfirm
 * on the dialog's callback, and any other action dismisses it and calls onCancel. The callback is
 * read from the dialog when the click happens, so one set after the listener was attached still
 * gets the result.
 */
package app.assistant;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int action;
    public final ConfirmDialog dialog;

    public ConfirmClickListener(ConfirmDialog confirmDialog, int i) {
        this.action = i;
        this.dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ConfirmDialog confirmDialog = this.dialog;
                // dismiss is called before the callback in both branches. With no callback set, a click
                // only calls dismiss.
                confirmDialog.dismiss();
                ConfirmCallback confirmCallback = confirmDialog.callback;
                if (confirmCallback != null) {
                    confirmCallback.onConfirm();
                    return;
                }
                return;
            // Every action other than 0 lands here; ConfirmDialog passes 1 for its cancel view.
            default:
                ConfirmDialog confirmDialog2 = this.dialog;
                confirmDialog2.dismiss();
                ConfirmCallback confirmCallback2 = confirmDialog2.callback;
                if (confirmCallback2 != null) {
                    confirmCallback2.onCancel();
                    return;
                }
                return;
        }
    }
}
