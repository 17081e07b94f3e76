/*
 * Pushes values from RecordViewModel's recorder into LiveData: kind 0 sends a Long duration, and
 * other kinds send a Double progress. On the first value of a kind, the LiveData is created and a
 * fresh callback of the same kind is installed on the recorder: as timeListener for duration, or
 * through setResultListener for progress.
 */
package app.chat;

import androidx.lifecycle.MutableLiveData;

import ai.DataCallback;
import ai.RtasrManager;

/**
 * Kind 0 publishes the recording duration, any other kind publishes the progress.
 */
public final class ViewModelCallback implements DataCallback {


    public final RecordViewModel owner;
    public final int kind;

    public ViewModelCallback(RecordViewModel owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object item) {
        RecordViewModel host = owner;
        switch (kind) {
            case 0: {
                Long duration = (Long) item;
                if (host.durationLiveData == null) {
                    host.durationLiveData = new MutableLiveData();
                    // On the first duration, a new kind-0 callback replaces recorder.timeListener.
                    // Since durationLiveData is non-null from then on, later values are only
                    // posted. Both branches of the mode switch assign it the same way.
                    ViewModelCallback callback = new ViewModelCallback(host, 0);
                    RtasrManager recorder = host.recorder;
                    switch (recorder.mode) {
                        case 0:
                            recorder.timeListener = callback;
                            break;
                        default:
                            recorder.timeListener = callback;
                    }

                }
                // postValue can be called from the recorder's thread; if several values arrive
                // before the main thread runs, observers receive only the latest.
                host.durationLiveData.postValue(duration);
                return;
            }
            default: {
                Double progress = (Double) item;
                if (host.progressLiveData == null) {
                    host.progressLiveData = new MutableLiveData();
                    ViewModelCallback callback = new ViewModelCallback(host, 1);
                    // As for duration, the first progress value installs a new kind-1 callback,
                    // and later values only post.
                    host.recorder.setResultListener(callback);
                }
                host.progressLiveData.postValue(progress);
            }
        }
    }
}
