package app.chat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Holds only the list of saved sessions (SimulInterpInfoListItem), so there is nothing to release
 * on clear.
 */
public final class SimulInterpListViewModel extends ViewModel {


    public MutableLiveData listData;

    @Override
    public final void onCleared() {
        //no-op
    }
}
