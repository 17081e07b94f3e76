/*
 * Stops the shared speech manager when audio focus is lost, either for good or for a while, but
 * only for listeners built with focus type 2; with any other focus type every focus change is
 * ignored.
 */
package app.device;

import android.media.AudioManager;

import app.manager.SpeechManagerHolder;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final int focusType;

    public AudioFocusListener(int focusType) {
        this.focusType = focusType;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        if (this.focusType == 2) {
            if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    SpeechManagerHolder.speechManager.stop(null);
                }
            } else {
                SpeechManagerHolder.speechManager.stop(null);
            }
        }
    }
}
