/*
 * On playback completion, resets the player, tells each listener in the shared ListenerHolder that
 * playback ended, then changes the surface format twice.
 */
package app.playback;

import android.graphics.PixelFormat;
import android.media.MediaPlayer;

import com.luck.picture.lib.widget.MediaPlayerView;

import com.luck.picture.lib.interfaces.OnPlayerListener;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final ListenerHolder holder;
    public final MediaPlayerView playerView;

    public CompletionListener(ListenerHolder holder, MediaPlayerView playerView) {
        this.holder = holder;
        this.playerView = playerView;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Reset comes first, so listeners see a player already returned to its idle state.
        mediaPlayer.reset();
        int index = 0;
        // Every element must be an OnPlayerListener, or this cast throws.
        for (; index < this.holder.listeners.size(); index++) {
            ((OnPlayerListener) this.holder.listeners.get(index)).onPlayerEnd();
        }
        MediaPlayerView mediaPlayerView = this.playerView;
        // The format is set to OPAQUE and then TRANSPARENT, leaving the surface transparent.
        mediaPlayerView.getSurfaceView().getHolder().setFormat(PixelFormat.OPAQUE);
        mediaPlayerView.getSurfaceView().getHolder().setFormat(PixelFormat.TRANSPARENT);
    }
}
