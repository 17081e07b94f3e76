/*
 * Receives speech playback start and end events and turns them into playing flags on chat items.
 * The mode picks the target type. Modes 0 (conversation translation), 1 (free talk) and 3 (voice
 * translation) each reach the activity through an n0_2 holder whose b field is the ChatListItem
 * and whose c field leads to the activity. Mode 2 is a machine translation task whose speaker icon
 * is updated on the UI thread. Any other mode is a FreeTalkViewModel keyed by the playback tag.
 * onPartial sets the flag to true, and onComplete sets it to false.
 */
package app.listeners;

import app.audio.FeatureLog;
import app.chat.FreeTalkViewModel;
import app.manager.SpeechListener;
import app.manager.SpeechManagerHolder;
import app.manager.TTSManager;
import com.tencent.bugly.proguard.n0_2;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

public final class PlaybackListener implements SpeechListener {

    public final int mode;
    /**
     * Its runtime type must match the mode, since every branch casts it without a check.
     */
    public final Object target;

    public PlaybackListener(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // app.manager.SpeechListener
    public final void onComplete(String tag) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                // Modes 0 to 3 unregister on completion, so the listener gets no further events
                // after that; onPartial leaves it registered.
                SpeechManagerHolder.speechManager.removeListener(this);
                n0_2 itemHolder = (n0_2) obj;
                ((ConvTranslationActivity) ((CallbackDispatcher) itemHolder.c).target).translationViewModel.setPlaying(((ChatListItem) itemHolder.b).getId(), false);
                return;
            case 1:
                SpeechManagerHolder.speechManager.removeListener(this);
                n0_2 itemHolder2 = (n0_2) obj;
                ((FreeTalkActivity) ((MultiCallbackHandler) itemHolder2.c).owner).viewModel.updatePlaying(((ChatListItem) itemHolder2.b).getId(), false);
                return;
            case 2:
                SpeechManagerHolder.speechManager.removeListener(this);
                MachineTranslationTask machineTranslationTask = (MachineTranslationTask) obj;
                // A destroyed activity is skipped so no UI work is posted to it; the listener has
                // already been removed above.
                if (machineTranslationTask.activity.isDestroyed()) {
                    return;
                }
                // Runnable mode 0 on completion and mode 1 on start select the icon state.
                machineTranslationTask.activity.runOnUiThread(new MachineTranslationSpeakerIconRunnable(this, 0));
                return;
            case 3:
                SpeechManagerHolder.speechManager.removeListener(this);
                n0_2 itemHolder3 = (n0_2) obj;
                ((VoiceTranslationActivity) ((CallbackDispatcher) itemHolder3.c).target).viewModel.updatePlaying(((ChatListItem) itemHolder3.b).getId(), false);
                return;
            default:
                // The default mode matches the item by tag instead of by item id, and it
                // unregisters through the tag map rather than through removeListener.
                FeatureLog.logDebug("FreeTalkViewModel", "onPlayEnd tag = " + tag);
                ((FreeTalkViewModel) obj).updatePlaying(tag, false);
                TTSManager ttsManager = SpeechManagerHolder.speechManager;
                // The tag entry is removed while holding the manager's lock; a null tag skips the
                // removal.
                synchronized (ttsManager) {
                    if (tag != null) {
                        ttsManager.tagListeners.remove(tag);
                    }
                }
                return;
        }
    }

    @Override // app.manager.SpeechListener
    public final void onPartial(String tag) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                n0_2 itemHolder = (n0_2) obj;
                ((ConvTranslationActivity) ((CallbackDispatcher) itemHolder.c).target).translationViewModel.setPlaying(((ChatListItem) itemHolder.b).getId(), true);
                return;
            case 1:
                n0_2 itemHolder2 = (n0_2) obj;
                ((FreeTalkActivity) ((MultiCallbackHandler) itemHolder2.c).owner).viewModel.updatePlaying(((ChatListItem) itemHolder2.b).getId(), true);
                return;
            case 2:
                MachineTranslationTask machineTranslationTask = (MachineTranslationTask) obj;
                if (machineTranslationTask.activity.isDestroyed()) {
                    return;
                }
                machineTranslationTask.activity.runOnUiThread(new MachineTranslationSpeakerIconRunnable(this, 1));
                return;
            case 3:
                n0_2 itemHolder3 = (n0_2) obj;
                ((VoiceTranslationActivity) ((CallbackDispatcher) itemHolder3.c).target).viewModel.updatePlaying(((ChatListItem) itemHolder3.b).getId(), true);
                return;
            default:
                FeatureLog.logDebug("FreeTalkViewModel", "onPlayStart tag = " + tag);
                ((FreeTalkViewModel) obj).updatePlaying(tag, true);
                return;
        }
    }
}
