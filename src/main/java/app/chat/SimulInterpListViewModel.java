package app.chat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

/**
 * Holds only a status live data, so there is nothing to release on clear.
 */
public final class SimulInterpListViewModel extends ViewModel {


    public c0_2 statusLiveData;

    @Override
    public final void onCleared() {
        //no-op
    }
}
