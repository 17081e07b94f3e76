package app.chat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

import app.manager.AppConfigHolder;

import ai.AiChatCallModel;
import ai.AiChatCallModelImpl;
import ai.AudioController;

public final class CallController extends ViewModel {


    public final AudioController engine;
    public c0_2 resultLiveData;
    public c0_2 stateInfoLiveData;
    public c0_2 listLiveData;
    public c0_2 stateLiveData;

    /**
     * The engine is picked once from aiMode at construction. A later config change does not affect
     * an existing controller.
     */
    public CallController() {
        if (!AppConfigHolder.config.aiMode) {
            engine = new AiChatCallModel();
        }
        else {
            engine = new AiChatCallModelImpl();
        }
    }

    /**
     * The engine is released when the ViewModel is cleared.
     */
    @Override
    public final void onCleared() {
        engine.release();
    }
}
