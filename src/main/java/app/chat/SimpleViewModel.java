/*
 * Owns a translation model whose mode is fixed from the config flag at construction, beside
 * loading and empty live data fields that start out null.
 */
package app.chat;

import ai.TranslateModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import app.manager.AppConfigHolder;

/**
 * The model runs in mode 1 when aiMode is set, and in mode 0 otherwise.
 */
public final class SimpleViewModel extends ViewModel {
    public MutableLiveData loadingLiveData;
    public MutableLiveData emptyLiveData;
    public final TranslateModel translateModel;

    public SimpleViewModel() {
        TranslateModel chatMessageManager;
        if (AppConfigHolder.instance.aiMode) {
            chatMessageManager = new TranslateModel(1);
        } else {
            chatMessageManager = new TranslateModel(0);
        }
        this.translateModel = chatMessageManager;
    }

    @Override
    public final void onCleared() {
        // Only throws if the model field is null; no other cleanup happens here.
        this.translateModel.getClass();
    }
}
