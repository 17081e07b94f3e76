package app.media;

import ai.DataCallback;
import app.chat.RecordViewModel;

/**
 * Saves a finished recording once its audio file is written: the result is the file path, and the
 * record gets the title given here. The saved id goes to callback.
 */
public final class DeferredCall implements DataCallback {
    public final RecordViewModel viewModel;
    public final String title;
    public final app.decode.queue.CallbackDispatcher callback;
    public final int kind;

    public DeferredCall(RecordViewModel viewModel, String title, app.decode.queue.CallbackDispatcher callback, int kind) {
        this.viewModel = viewModel;
        this.title = title;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onResult(Object path) {
        RecordViewModel.saveRecord(viewModel, title, callback, (String) path);
    }
}
