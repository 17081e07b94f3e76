/*
 * After a MediaPlayer seek finishes, logs the event under the summary screen's tag and resumes
 * playback through that screen's holder. The screen is reached through the holder's context, a
 * CallbackDispatcher whose target must be a RecordSummaryActivity or the cast fails.
 */
package app.audio;

import android.media.MediaPlayer;

import com.selviro.ai.ui.RecordSummaryActivity;

import app.ai.view.ComponentHolder;

import app.listeners.CallbackDispatcher;

public final class MediaSeekListener implements MediaPlayer.OnSeekCompleteListener {
    public final ComponentHolder holder;

    public MediaSeekListener(ComponentHolder dispatcher) {
        this.holder = dispatcher;
    }

    @Override // android.media.MediaPlayer.OnSeekCompleteListener
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        CallbackDispatcher dispatcher = (CallbackDispatcher) this.holder.context;
        // With no dispatcher attached the callback is ignored.
        if (dispatcher != null) {
            RecordSummaryActivity activity = (RecordSummaryActivity) dispatcher.target;
            int companion = RecordSummaryActivity.DEFAULT_TAB;
            String tag = activity.tag;
            FeatureLog.logDebug(tag, "onSeekComplete");
            activity.holder.startPlayback();
        }
    }
}
