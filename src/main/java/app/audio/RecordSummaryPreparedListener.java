/*
 * Once a MediaPlayer has prepared, writes the clip's length into the duration text view of the
 * record summary screen. The screen is reached through the holder's context, a CallbackDispatcher
 * whose target is cast to RecordSummaryActivity. The player is read back from the activity's own
 * holder payload, not taken from the callback argument.
 */
package app.audio;

import android.media.MediaPlayer;
import android.widget.TextView;

import com.selviro.ai.ui.RecordSummaryActivity;

import databinding.ActivityBinding3;

import app.ai.view.ComponentHolder;

import app.listeners.CallbackDispatcher;

import app.util.StringUtils;

public final class RecordSummaryPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ComponentHolder holder;

    public RecordSummaryPreparedListener(ComponentHolder dispatcher) {
        this.holder = dispatcher;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mp) {
        CallbackDispatcher dispatcher = (CallbackDispatcher) this.holder.context;
        if (dispatcher != null) {
            RecordSummaryActivity activity = (RecordSummaryActivity) dispatcher.target;
            int companion = RecordSummaryActivity.DEFAULT_TAB;
            String tag = activity.tag;
            FeatureLog.logDebug(tag, "onPrepared");
            // The activity's binding must be an ActivityBinding3, otherwise the cast throws.
            TextView durationTextView = ((ActivityBinding3) activity.binding).tvDuration;
            MediaPlayer mediaPlayer = (MediaPlayer) activity.holder.payload;
            // With no player in the payload the view shows a length of 0, formatted the same way
            // as a real one.
            int duration = mediaPlayer != null ? mediaPlayer.getDuration() : 0;
            String formattedDuration = StringUtils.formatDuration(duration);
            durationTextView.setText(formattedDuration);
        }
    }
}
