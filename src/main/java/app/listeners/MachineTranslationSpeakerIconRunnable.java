/*
 * Sets the play button icon on the translation screen: kind 0 shows the plain speaker and any
 * other kind the selected speaker. It reaches the activity through the PlaybackListener's target,
 * which MachineTranslationTask sets to itself when it registers a PlaybackListener before
 * speaking.
 */
package app.listeners;

import com.dallavio.audio.R;
import com.selviro.ai.ui.MachineTranslationActivity;

import databinding.MachineTranslationBinding;

public final class MachineTranslationSpeakerIconRunnable
implements Runnable {

    public final int kind;
    public final PlaybackListener task;

    public MachineTranslationSpeakerIconRunnable(PlaybackListener task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Changing ivPlay requires the Android main thread, and the cast fails if the
                // listener's target is not a MachineTranslationTask.
                MachineTranslationTask temp1 = (MachineTranslationTask) task.target;
                final MachineTranslationActivity activity1 = temp1.activity;
                ((MachineTranslationBinding) activity1.binding).ivPlay.setImageResource(R.drawable.ai_ic_speaker);
                break;

            default:
                MachineTranslationTask temp2 = (MachineTranslationTask) task.target;
                final MachineTranslationActivity activity2 = temp2.activity;
                ((MachineTranslationBinding) activity2.binding).ivPlay.setImageResource(R.drawable.ai_ic_speaker_selected);
                break;
        }
    }
}
