/*
 * Debounced click handler for the speech controls on the translation screen. Kind 0 toggles
 * reading the translated output aloud through the shared TTSManager; any other kind flips the
 * stored play type preference between its two constants and asks the activity to redraw its play
 * button.
 */
package app.listeners;

import com.dallavio.audio.R;
import com.selviro.ai.ui.MachineTranslationActivity;

import app.audio.DebouncedClickListener;
import databinding.MachineTranslationBinding;
import app.language.LanguageUtils;
import app.interp.binding.ActionHandler;
import app.common.Constants;
import app.manager.SpeechManagerHolder;
import app.manager.TTSManager;
import app.display.DisplayUtils;
import app.util.StringUtils;

public final class MachineTranslationTask
extends DebouncedClickListener {

    public final int kind;
    public final MachineTranslationActivity activity;

    public MachineTranslationTask(MachineTranslationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        switch (kind) {
            case 0:
                ((MachineTranslationBinding) activity.binding).etInputText.clearFocus();

                // The checks run in order, first for missing output text and then for a target
                // language with no TTS code, and each ends in a toast; playback starts or stops
                // only after both pass.
                final String text = ((MachineTranslationBinding) activity.binding).tvOutput.getText().toString();
                if (StringUtils.isEmpty(text)) {
                    DisplayUtils.showToast(activity, activity.getString(R.string.please_translate_first));
                } else if (StringUtils.isEmpty(LanguageUtils.getTtsCode(activity.targetLanguage))) {
                    DisplayUtils.showToast(activity, activity.getString(R.string.not_tts_tip));
                } else {
                    TTSManager ttsManager = SpeechManagerHolder.speechManager;

                    // A second press while speech is playing stops it instead of starting another
                    // utterance.
                    if (ttsManager.isPlaying) {
                        ttsManager.stop(null);
                    } else {
                        // The listener is registered before speaking so it is in place for the
                        // playback events; it carries this task as its target, which
                        // MachineTranslationSpeakerIconRunnable casts back to reach the activity.
                        ttsManager.addListener(new PlaybackListener(2, this));
                        ttsManager.speakIfIdle(activity.tag, text, activity.targetLanguage);
                    }
                }
                break;

            default:
                // A missing key reads as PLAY_TYPE_DEFAULT and so becomes PLAY_TYPE_OTHER; any
                // value other than the default resets to PLAY_TYPE_DEFAULT.
                if (ActionHandler.getInstance().getIntPref("mt_play_type", Constants.PLAY_TYPE_DEFAULT) == Constants.PLAY_TYPE_DEFAULT) {
                    ActionHandler.getInstance().putIntPref("mt_play_type", Constants.PLAY_TYPE_OTHER);
                } else {
                    ActionHandler.getInstance().putIntPref("mt_play_type", Constants.PLAY_TYPE_DEFAULT);
                }
                activity.updatePlayButton();
                break;
        }
    }
}
