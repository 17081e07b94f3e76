/*
 * Drives AI chat. When aiMode is set, it uses AzureChatModel with a mode-1 recognizer; otherwise
 * SparkChatModel with a mode-0 recognizer. currentPlayback holds the TaskJob of the message being
 * spoken. stopPlay, under playbackLock, completes that job and stops the shared speech manager.
 * onCleared stops the chat model and then any playback.
 */
package app.chat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.audio.FeatureLog;
import app.listeners.BackgroundTask;
import app.manager.AppConfigHolder;
import app.manager.SpeechManagerHolder;

import ai.AiChatModel;
import ai.AsrRecognizer;
import ai.AzureChatModel;
import ai.SparkChatModel;

public final class AiChatController extends ViewModel {


    public final AiChatModel chatManager;

    public final AsrRecognizer player;

    public MutableLiveData listLiveData;

    public MutableLiveData stateLiveData;

    public MutableLiveData textLiveData;

    public MutableLiveData itemLiveData;

    /**
     * Guards the read, complete and clear of currentPlayback in stopPlay, so two callers cannot
     * both end the same playback.
     */
    public final Object playbackLock = new Object();

    public volatile TaskJob currentPlayback = null;

    public AiChatController() {
        super();
        if (AppConfigHolder.config.aiMode) {
            chatManager = new AzureChatModel();
            player = new AsrRecognizer(1);
        } else {
            chatManager = new SparkChatModel();
            player = new AsrRecognizer(0);
        }
    }

    @Override
    public final void onCleared() {
        chatManager.stop();
        stopPlay(null);
    }

    public final void stopAllPlayers() {
        player.stopRecognition();
    }

    /**
     * If something is playing, the job is completed, which unregisters it and posts the item as
     * not playing. The task is then handed to the speech manager's stop, and the slot is cleared.
     * If nothing is playing, the task runs at once on the calling thread. A null task with nothing
     * playing does nothing.
     */
    public final void stopPlay(final BackgroundTask task) {
        synchronized (playbackLock) {
            if (currentPlayback != null) {
                TaskJob playTask = currentPlayback;
                FeatureLog.logDebug("AIChatViewModel", "stopPlay--->" + (String) playTask.payload);
                playTask.onComplete("AIChatViewModel");
                SpeechManagerHolder.INSTANCE.stop(task);
                currentPlayback = null;
            } else if (task != null) {
                task.run();
            }
        }
    }
}
