/*
 * Relays an Android audio effect's control-status callback to an AudioEffectHandler. The listener
 * is built with a handler and an index, and every callback ends in the handler's
 * onControlStatusChanged.
 */
package playback;

import android.media.audiofx.AudioEffect;

import effects.AudioEffectHandler;

public final class AudioEffectStatusListener implements AudioEffect.OnControlStatusChangeListener {

    public final int index;
    public final AudioEffectHandler target;


    public AudioEffectStatusListener(AudioEffectHandler target, int index) {
        this.index = index;
        this.target = target;

    }

    @Override
    public final void onControlStatusChange(AudioEffect effect, boolean controlGranted) {
        int index = this.index;
        AudioEffectHandler instance = this.target;

        // Every case makes the same call, and neither the effect nor controlGranted is passed to
        // the handler.
        switch (index) {
            case 0:

                instance.onControlStatusChanged();
                break;
            case 1:

                instance.onControlStatusChanged();
                break;
            default:

                instance.onControlStatusChanged();
                break;
        }
    }
}
