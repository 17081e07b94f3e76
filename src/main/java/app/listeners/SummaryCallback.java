/*
 * Confirm callback for the recording summary screen: confirming starts a summary on the activity
 * and cancelling does nothing. Two further methods update the loading dialog while a summary runs
 * and then close it with the result.
 */
package app.listeners;

import app.assistant.ConfirmCallback;
import app.assistant.LoadingDialog;
import com.dallavio.audio.R;
import com.selviro.ai.ui.RecordSummaryActivity;

public final class SummaryCallback implements ConfirmCallback {

    public final RecordSummaryActivity activity;

    public SummaryCallback(RecordSummaryActivity recordSummaryActivity) {
        this.activity = recordSummaryActivity;
    }

    @Override // app.assistant.ConfirmCallback
    public final void onCancel() {
    }

    @Override // app.assistant.ConfirmCallback
    public final void onConfirm() {
        RecordSummaryActivity.startSummary(this.activity);
    }

    /**
     * The duration is split into whole minutes and seconds, and any part under a second is
     * dropped: 125000 ms gives 125 s, which is 2 minutes and 5 seconds.
     */
    public final void showEstimatedDuration(int durationMillis) {
        RecordSummaryActivity recordSummaryActivity = this.activity;
        // The duration strings are resolved but not shown; the loading tip is used as the message.
        recordSummaryActivity.getString(R.string.estimated_need);
        int totalSeconds = durationMillis / 1000;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        if (minutes > 0) {
            recordSummaryActivity.getString(R.string.minute);
        }
        if (seconds > 0) {
            recordSummaryActivity.getString(R.string.second);
        }
        String string = recordSummaryActivity.getString(R.string.summary_loading_tip);
        LoadingDialog loadingDialog = recordSummaryActivity.loadingDialog;
        loadingDialog.message = string;
        // The text only reaches the views when the dialog is bound and showing, and then on its
        // activity's UI thread; otherwise only the message field changes.
        if (loadingDialog.binding != null && loadingDialog.isShowing()) {
            loadingDialog.getActivity().runOnUiThread(new TaskRunnable(3, loadingDialog));
        }
    }

    /**
     * Dismisses the loading dialog before showing the result, passing false as showResult's flag.
     */
    public final void finishSummary(String result) {
        RecordSummaryActivity recordSummaryActivity = this.activity;
        recordSummaryActivity.loadingDialog.dismiss();
        RecordSummaryActivity.showResult(recordSummaryActivity, false, result);
    }
}
