/*
 * MediaPlayer error callback that logs the framework's what and extra codes under the
 * "MediaPlayerUtil" tag.
 */
package app.audio;

import android.media.MediaPlayer;

import app.ai.view.ComponentHolder;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final ComponentHolder holder;

    public MediaErrorListener(ComponentHolder description) {
        this.holder = description;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        this.holder.getClass();
        FeatureLog.logError("MediaPlayerUtil", "MediaPlayer error: what=" + what + ", extra=" + extra);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
