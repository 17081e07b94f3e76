/*
 * Speech listener that ties one TTS playback to a UI item. A kind-0 job is built from an
 * AiChatController and a message id. startPlay looks the message up, registers the job with
 * SpeechManagerHolder.INSTANCE and speaks the message. onPartial and onComplete then flip the
 * item's playing flag through notifyPlayStateChanged, and onComplete also unregisters the job.
 * Jobs of kind 1 and other kinds hold a ConvTransViewModel or a VoiceTransCacheViewModel and set
 * the playing flag by item id.
 */
package app.chat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ChatListItem;

import java.lang.ref.WeakReference;

import ai.AiChatModel;
import app.audio.FeatureLog;
import app.manager.SpeechListener;
import app.manager.SpeechManagerHolder;
import app.manager.TTSManager;

/**
 * Playback listener. Kind 0 tracks an AI chat message through a weak owner reference,
 * kinds 1 and other update the playing state of a chat list item.
 */
public final class TaskJob implements SpeechListener {


    public final Object payload;
    public final Object target;
    public final int kind;

    public TaskJob(AiChatController owner, String messageId) {
        super();
        this.kind = 0;
        // A weak reference, so a pending playback does not keep the controller alive; once the
        // controller is collected, the kind-0 callbacks find no owner and post nothing.
        this.target = new WeakReference<>(owner);
        this.payload = messageId;
    }

    /**
     * Pass kind 1 with a ConvTransViewModel or another non-zero kind with a
     * VoiceTransCacheViewModel. Kind 0 is for the other constructor, because the kind-0 paths cast
     * target to a WeakReference.
     */
    public TaskJob(ViewModel entry, ChatListItem item,final int kind) {
        super();
        this.kind = kind;
        this.target =  entry;
        this.payload =  item;
    }

    /**
     * The string argument is ignored; any partial callback is treated as the start of playback.
     */
    @Override
    public final void onPartial(String unused) {
        switch (kind) {
            case 0:
                FeatureLog.logDebug("AIChatViewModel", "onPlayStart--->" + (String) payload);
                notifyPlayStateChanged(true);
                break;
            case 1: {
                ConvTransViewModel owner = (ConvTransViewModel) this.target;
                ChatListItem entity = (ChatListItem) this.payload;
                owner.setPlaying(entity.getId(), true);
                break;
            }
            default: {
                VoiceTransCacheViewModel owner = (VoiceTransCacheViewModel) this.target;
                ChatListItem entity = (ChatListItem) this.payload;
                owner.updatePlaying(entity.getId(), true);
            }
        }
    }

    @Override
    public final void onComplete(String tag) {
        switch (kind) {
            case 0:
                FeatureLog.logDebug("AIChatViewModel", "onPlayEnd--->" + (String) payload);
                // Every kind unregisters itself on completion; onPartial never does.
                SpeechManagerHolder.INSTANCE.removeListener(this);
                notifyPlayStateChanged(false);
                break;
            case 1: {
                SpeechManagerHolder.INSTANCE.removeListener(this);
                ConvTransViewModel owner = (ConvTransViewModel) target;
                ChatListItem entity = (ChatListItem) payload;
                owner.setPlaying(entity.getId(), false);
                break;
            }
            default: {
                SpeechManagerHolder.INSTANCE.removeListener(this);
                VoiceTransCacheViewModel owner = (VoiceTransCacheViewModel) target;
                ChatListItem entity = (ChatListItem) payload;
                owner.updatePlaying(entity.getId(), false);
            }
        }
    }


    /**
     * Any missing link ends the call quietly: a collected owner, no chat model, a null
     * stateLiveData or an unknown id. A post happens only when the flag actually changes. For
     * example, with isPlaying false, notify(true) sets the flag and posts once, and a second
     * notify(true) does nothing.
     */
    public final void notifyPlayStateChanged(boolean isPlaying) {
        FeatureLog.logDebug("AIChatViewModel", "notifyPlayStateChanged isPlaying = " + isPlaying
                + " --->" + (String) payload);

        WeakReference<AiChatController> weakOwner = (WeakReference<AiChatController>) target;
        AiChatController owner = weakOwner.get();

        AiChatModel chatManager = null;
        MutableLiveData stateLiveData = null;

        if (owner != null) {
            chatManager = owner.chatManager;
            stateLiveData = owner.stateLiveData;
        }

        AIChatListItem item = null;
        if (chatManager != null) {
            item = chatManager.findItemById((String) payload);
        }

        if (stateLiveData != null && item != null) {
            if (item.isPlaying() != isPlaying) {
                item.setPlaying(isPlaying);
                stateLiveData.postValue(item);
            }
        }
    }

    /**
     * If the owner is gone or the message id is not found, the method returns without registering,
     * so this job gets no callbacks. The language passed to speak is always "cn".
     */
    public final void startPlay() {
        FeatureLog.logDebug("AIChatViewModel", "startPlay--->" + (String) payload);
        WeakReference<AiChatController> weakOwner = (WeakReference<AiChatController>) target;
        AiChatController owner = weakOwner.get();

        AiChatModel chatManager = null;

        if (owner != null) {
            chatManager = owner.chatManager;
        }

        AIChatListItem listItem = null;
        if (chatManager != null) {
            listItem = chatManager.findItemById((String) payload);
        }

        if (listItem == null) {
            return;
        }

        TTSManager speechManager = SpeechManagerHolder.INSTANCE;
        // The job is registered before speak is called, so it is already listening when speaking
        // begins.
        speechManager.addListener(this);
        speechManager.speak("AIChatViewModel", listItem.getMsg(), "cn");
    }
}
