/*
 * Debounced handler for the recording summary screen: mode 0 opens the summary tab and starts a
 * summary unless one is pending, and any other mode toggles the MediaPlayer held in the activity's
 * ComponentHolder between playing and paused.
 */
package app.listeners;

import android.media.MediaPlayer;

import app.ai.view.ComponentHolder;
import app.audio.DebouncedClickListener;
import app.audio.FeatureLog;
import databinding.ActivityBinding3;
import com.selviro.ai.ui.RecordSummaryActivity;

public final class SummaryPlaybackTask extends DebouncedClickListener {

    public final int mode;
    public final RecordSummaryActivity activity;

    public SummaryPlaybackTask(RecordSummaryActivity recordSummaryActivity, int mode) {
        this.mode = mode;
        this.activity = recordSummaryActivity;
    }

    @Override
    public final void onDebouncedClick() {
        int mode = this.mode;
        RecordSummaryActivity activity = this.activity;
        switch (mode) {
            case 0:
                int tabIndexAll = RecordSummaryActivity.DEFAULT_TAB;
                activity.switchTab(2);
                // hasPending stops a second summary from starting; the tab still switches either
                // way.
                if (activity.viewModel.hasPending) {
                    return;
                }
                RecordSummaryActivity.startSummary(activity);
                return;
            default:
                // The payload is treated as a MediaPlayer; a null player counts as not playing, so
                // the tap starts playback.
                MediaPlayer mediaPlayer = (MediaPlayer) activity.holder.payload;
                ComponentHolder componentHolder = activity.holder;
                if (!(mediaPlayer == null ? false : mediaPlayer.isPlaying())) {
                    componentHolder.startPlayback();
                    return;
                } else {
                    // The player is checked again before pausing, so a null or stopped player
                    // leaves everything unchanged.
                    if (componentHolder.payload != null && ((MediaPlayer) componentHolder.payload).isPlaying()) {
                        ((MediaPlayer) componentHolder.payload).pause();
                        // The holder's context, when present, leads back to the activity, whose
                        // play button is unselected to show the paused state.
                        CallbackDispatcher requestCallback = (CallbackDispatcher) componentHolder.context;
                        if (requestCallback != null) {
                            RecordSummaryActivity recordSummaryActivity = (RecordSummaryActivity) requestCallback.target;
                            int pausedTabIndexAll = RecordSummaryActivity.DEFAULT_TAB;
                            FeatureLog.logDebug(recordSummaryActivity.tag, "onPause");
                            ((ActivityBinding3) recordSummaryActivity.binding).ivPlayOrPause.setSelected(false);
                        }
                        return;
                    }
                    return;
                }
        }
    }
}
