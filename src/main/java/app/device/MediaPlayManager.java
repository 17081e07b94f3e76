package app.device;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

/**
 * Plays the short opening sound of the discovery video card with audio focus; playback stops (and
 * focus is given back) when the sound ends or another app takes the focus.
 */
public final class MediaPlayManager {
    public MediaPlayer player;
    public AudioManager audioManager;
    public AudioFocusRequest focusRequest;
    /** Focus changes are delivered here. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Told when playback stops. */
    public final HashSet listeners = new HashSet();
    public final AudioManager.OnAudioFocusChangeListener focusListener = this::onFocusChange;

    private void onFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            if (player != null && !player.isPlaying()) {
                player.start();
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            new MediaCompletionListener(0, this).onCompletion(player);
        }
    }
}
