/*
 * Pauses playback when Android reports that audio is becoming noisy, provided the fragment's b
 * flag is true at the moment the posted task runs.
 */
package media2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;

import com.google.android.exoplayer2.Player;

/**
 * Listens for the audio becoming noisy and then posts itself to the handler.
 */
public final class NoisyAudioReceiver extends BroadcastReceiver implements Runnable {

    public final com.bumptech.glide.manager.r_2 fragment;

    public final Handler handler;

    public final Player listener;

    /**
     * Constructor.
     */
    public NoisyAudioReceiver(
            com.bumptech.glide.manager.r_2 fragment,
            Handler handler,
            Player listener
    ) {
        this.fragment = fragment;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action that reaches this receiver is ignored.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            // Posting moves the flag check and the player call onto the handler's thread instead
            // of running them inside onReceive, so the flag is read when the task runs, not when
            // the broadcast arrives.
            handler.post(this);
        }
    }

    /**
     * Stops playing when the flag is set.
     */
    @Override
    public final void run() {
        if (fragment.b) {
            listener.setPlayWhenReady(false);
        }
    }
}
