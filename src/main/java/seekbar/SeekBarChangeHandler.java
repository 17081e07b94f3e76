package seekbar;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.selviro.ai.ui.RecordSummaryActivity;

import app.util.StringUtils;
import databinding.ActivityBinding3;

/**
 * Progress bar of the recording player (kind 1, RecordSummaryActivity). The bar counts whole
 * percent of the recording, as the playback timer sets it: a drag by the user shows the position
 * it points at, and letting go moves the player there. Changes made by the timer are left alone.
 */
public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final RecordSummaryActivity activity;

    public SeekBarChangeHandler(int kind, RecordSummaryActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /** The player position in ms that progress percent stands for; 0 without a player. */
    public final int positionOf(int progress, SeekBar seekBar) {
        MediaPlayer player = (MediaPlayer) activity.holder.payload;
        if (player == null || seekBar.getMax() <= 0) {
            return 0;
        }
        return (int) ((long) player.getDuration() * progress / seekBar.getMax());
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            ((ActivityBinding3) activity.binding).tvNowDuration.setText(StringUtils.formatDuration(positionOf(progress, seekBar)));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        MediaPlayer player = (MediaPlayer) activity.holder.payload;
        if (player != null) {
            player.seekTo(positionOf(seekBar.getProgress(), seekBar));
        }
    }
}
