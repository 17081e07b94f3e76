/*
 * Handles the three entries of a popup on the record summary screen: 0 opens a rename dialog, 1
 * asks to confirm deleting the record, and any other value asks to confirm regenerating the
 * summary. Each branch dismisses the popup first. It then fills one of the activity's shared
 * dialogs and shows it only when that dialog is not already on screen. The user's answer is
 * handled later by the callback attached here, each built with the activity and its own selector.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.dallavio.audio.R;
import com.selviro.ai.ui.RecordSummaryActivity;

import app.assistant.ConfirmDialog;
import app.assistant.EditDialog;

public final class RecordSummaryPopupClickListener implements View.OnClickListener {
    public final int action;
    public final RecordSummaryActivity activity;
    /**
     * The popup these entries belong to; every branch dismisses it, even when the dialog it would
     * open is already showing.
     */
    public final PopupWindow popup;

    public RecordSummaryPopupClickListener(RecordSummaryActivity recordSummaryActivity, PopupWindow popupWindow, int i) {

        this.action = i;
        this.activity = recordSummaryActivity;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {

        int i2 = this.action;

        RecordSummaryActivity recordSummaryActivity = this.activity;
        final PopupWindow popupWindow = this.popup;

        switch (i2) {
            case 0:
                recordSummaryActivity.getClass();
                // Dismissing before the dialog check means a tap always closes the popup.
                popupWindow.dismiss();
                EditDialog editDialog = recordSummaryActivity.editDialog;
                if (!editDialog.isShowing()) {
                    editDialog.title = recordSummaryActivity.getString(R.string.record_name);
                    editDialog.hint = recordSummaryActivity.getString(R.string.please_input_record_name);
                    // The entered name is handled by MultiActionCallback with selector 10.
                    editDialog.callback = new MultiActionCallback(10, recordSummaryActivity);
                    editDialog.show(recordSummaryActivity.getSupportFragmentManager(), recordSummaryActivity.tag);
                    return;
                }
                return;

            case 1:
                recordSummaryActivity.getClass();
                popupWindow.dismiss();
                // The delete and re-summary branches share confirmDialog, so the message and
                // callback are overwritten on each show; delete uses MultiCallbackHandler with
                // selector 8.
                ConfirmDialog confirmDialog = recordSummaryActivity.confirmDialog;
                if (!confirmDialog.isShowing()) {
                    confirmDialog.title = recordSummaryActivity.getString(R.string.tip);
                    confirmDialog.message = recordSummaryActivity.getString(R.string.delete_confirm_tip);
                    confirmDialog.callback = new MultiCallbackHandler(8, recordSummaryActivity);
                    confirmDialog.show(recordSummaryActivity.getSupportFragmentManager(), recordSummaryActivity.tag);
                    return;
                }
                return;

            default:
                recordSummaryActivity.getClass();
                popupWindow.dismiss();
                ConfirmDialog confirmDialog2 = recordSummaryActivity.confirmDialog;
                if (!confirmDialog2.isShowing()) {
                    confirmDialog2.title = recordSummaryActivity.getString(R.string.tip);
                    confirmDialog2.message = recordSummaryActivity.getString(R.string.re_summary_confirm_tip);
                    // The same handler class as delete, but with selector 30.
                    confirmDialog2.callback = new MultiCallbackHandler(30, recordSummaryActivity);
                    confirmDialog2.show(recordSummaryActivity.getSupportFragmentManager(), recordSummaryActivity.tag);

                    return;
                }
        }
    }
}
