/*
 * Mirrors the player's state on the video screen: the progress bar is visible only while
 * buffering, and the error text appears on a playback error and is hidden again once the player is
 * ready.
 */
package app.auth;

import android.view.View;

import com.dallavio.audio.ui.VideoPlayerActivity;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * Shows the loading indicator while the video buffers and a message when it cannot be played.
 */
public final class VideoPlayerListener implements Player.Listener {
    public final VideoPlayerActivity activity;

    public VideoPlayerListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Every state other than buffering hides the progress bar.
        activity.progressBar.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
        // The error text is cleared only on the ready state, so it stays through buffering or idle
        // after an error.
        if (playbackState == Player.STATE_READY) {
            activity.errorText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // An error also hides the progress bar, since buffering may not end with a state change.
        activity.progressBar.setVisibility(View.GONE);
        activity.errorText.setVisibility(View.VISIBLE);
        activity.errorText.setText(String.valueOf(error.getMessage()));
    }
}
