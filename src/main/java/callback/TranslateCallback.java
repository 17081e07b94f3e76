package callback;

import com.selviro.ai.data.TranslateData;

import ai.TranslationCallback;
import app.chat.SimpleViewModel;

/**
 * Result callback of the text translation model (kind 3, MachineTranslationActivity): each
 * TranslateData is posted to the view model's result live data.
 */
public final class TranslateCallback implements TranslationCallback {
    public final int kind;
    public final SimpleViewModel viewModel;

    public TranslateCallback(int kind, SimpleViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(Object obj) {
        viewModel.loadingLiveData.postValue((TranslateData) obj);
    }
}
