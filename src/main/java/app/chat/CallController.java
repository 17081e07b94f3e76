/*
 * Holds the call audio engine, chosen once from aiMode: AiChatCallModelImpl when it is set,
 * AiChatCallModel otherwise. The four LiveData fields are posted to by observers such as
 * CallStateObserver. onCleared releases the engine.
 */
package app.chat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.manager.AppConfigHolder;

import ai.AiChatCallModel;
import ai.AiChatCallModelImpl;
import ai.AudioController;

public final class CallController extends ViewModel {


    public final AudioController engine;
    public MutableLiveData resultLiveData;
    public MutableLiveData stateInfoLiveData;
    public MutableLiveData listLiveData;
    public MutableLiveData stateLiveData;

    public CallController() {
        if (!AppConfigHolder.config.aiMode) {
            engine = new AiChatCallModel();
        }
        else {
            engine = new AiChatCallModelImpl();
        }
    }

    @Override
    public final void onCleared() {
        engine.release();
    }
}
