/*
 * Switches the simultaneous interpretation screen between its recording look and its idle look:
 * kind 0 applies the recording state and any other kind restores the idle one. It changes views
 * only and leaves recognition to its callers; SimulInterpTimerTask posts it with runOnUiThread so
 * the views are touched on the main thread.
 */
package app.listeners;

import android.view.View;

import com.dallavio.audio.R;
import com.selviro.ai.ui.SimulInterpActivity;

import databinding.ActivitySimulInterpBinding;

public final class SimulInterpRecordStateRunnable
implements Runnable {

    public final int kind;
    public final SimulInterpActivity activity;

    public SimulInterpRecordStateRunnable(SimulInterpActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Recording state: the language row fades to 0.35 alpha, and the two language pickers,
            // the list button and the start button stop taking taps, so the pair cannot change
            // mid-session; the end-record view appears and both texts switch to recording prompts.
            case 0:
                ((ActivitySimulInterpBinding) activity.binding).llLanguageSelect.setAlpha(0.35f);
                ((ActivitySimulInterpBinding) activity.binding).llLanguageIn.setEnabled(false);
                ((ActivitySimulInterpBinding) activity.binding).llLanguageOut.setEnabled(false);
                ((ActivitySimulInterpBinding) activity.binding).ivList.setEnabled(false);
                ((ActivitySimulInterpBinding) activity.binding).ivRecordStart.setAlpha(0.35f);
                ((ActivitySimulInterpBinding) activity.binding).ivRecordStart.setEnabled(false);
                ((ActivitySimulInterpBinding) activity.binding).lavRecordEnd.setVisibility(View.VISIBLE);
                ((ActivitySimulInterpBinding) activity.binding).tvRecordMsg.setText(R.string.click_end_record);
                ((ActivitySimulInterpBinding) activity.binding).tvTip.setText(R.string.recording_recognition);
                break;

            // The idle state undoes every change made by kind 0: alpha returns to 1.0, all four
            // controls are enabled again, the end-record view becomes GONE so it takes no layout
            // space, and the start prompts come back.
            default:
                ((ActivitySimulInterpBinding) activity.binding).llLanguageSelect.setAlpha(1.0f);
                ((ActivitySimulInterpBinding) activity.binding).llLanguageIn.setEnabled(true);
                ((ActivitySimulInterpBinding) activity.binding).llLanguageOut.setEnabled(true);
                ((ActivitySimulInterpBinding) activity.binding).ivList.setEnabled(true);
                ((ActivitySimulInterpBinding) activity.binding).ivRecordStart.setAlpha(1.0f);
                ((ActivitySimulInterpBinding) activity.binding).ivRecordStart.setEnabled(true);
                ((ActivitySimulInterpBinding) activity.binding).lavRecordEnd.setVisibility(View.GONE);
                ((ActivitySimulInterpBinding) activity.binding).tvRecordMsg.setText(R.string.click_start_record);
                ((ActivitySimulInterpBinding) activity.binding).tvTip.setText(R.string.please_start_recording);
                break;
        }
    }
}
