/*
 * Handles the two click targets of a DiscountDialog. Action 0 dismisses it and calls onConfirm on
 * its CallbackDispatcher, and any other action dismisses it and calls onCancel. The dispatcher is
 * read from the dialog when the click happens.
 */
package app.assistant;

import android.view.View;

import app.listeners.CallbackDispatcher;

public final class DiscountClickListener implements View.OnClickListener {
    /**
     * 0 means confirm; any other value means cancel.
     */
    public final int action;
    public final DiscountDialog dialog;

    public DiscountClickListener(DiscountDialog discountDialog, int i) {
        this.action = i;
        this.dialog = discountDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DiscountDialog discountDialog = this.dialog;
                // dismiss runs before the callback in both branches. With no callback set, a click only
                // calls dismiss.
                discountDialog.dismiss();
                CallbackDispatcher callbackDispatcher = discountDialog.callback;
                if (callbackDispatcher != null) {
                    callbackDispatcher.onConfirm();
                    return;
                }
                return;
            // Any action other than 0 comes here; DiscountDialog passes 1 for its close image.
            default:
                DiscountDialog discountDialog2 = this.dialog;
                discountDialog2.dismiss();
                CallbackDispatcher callbackDispatcher2 = discountDialog2.callback;
                if (callbackDispatcher2 != null) {
                    callbackDispatcher2.onCancel();
                    return;
                }
                return;
        }
    }
}
