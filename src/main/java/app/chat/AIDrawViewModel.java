/*
 * Pairs a speech recognizer with a chat or drawing model, both chosen once at construction from
 * AppConfigHolder.config.aiMode. When aiMode is set, it uses a mode-1 recognizer with
 * OnlineChatModel; otherwise a mode-0 recognizer with AiDrawModel. AsrResultCallback posts into
 * the two LiveData fields, so they must be assigned before results arrive. onCleared shuts down
 * the recognizer's executor and stops the model.
 */
package app.chat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.ExecutorService;

import ai.AiDrawModel;
import ai.AsrRecognizer;
import ai.ChatModelApi;
import ai.OnlineChatModel;
import app.manager.AppConfigHolder;

public final class AIDrawViewModel extends ViewModel {

    public final AsrRecognizer recorder;

    public final ChatModelApi player;

    public MutableLiveData dataLiveData;

    public MutableLiveData listLiveData;

    public AIDrawViewModel() {
        super();
        if (AppConfigHolder.config.aiMode) {
            recorder = new AsrRecognizer(1);
            player = new OnlineChatModel();
        } else {
            recorder = new AsrRecognizer(0);
            player = new AiDrawModel();
        }
    }

    @Override
    public final void onCleared() {
        AsrRecognizer recorder = this.recorder;
        int mode = recorder.mode;
        ExecutorService executor = recorder.executor;
        // Both cases call shutdown, so the recognizer's mode does not change the outcome.
        switch (mode) {
            case 0:
                executor.shutdown();
                break;
            default:
                executor.shutdown();
        }
        player.stop();
    }
}
