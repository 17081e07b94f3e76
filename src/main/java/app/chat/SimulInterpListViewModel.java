package app.chat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

/**
 * Holds only the list of saved sessions (SimulInterpInfoListItem), so there is nothing to release
 * on clear.
 */
public final class SimulInterpListViewModel extends ViewModel {


    public c0_2 listData;

    @Override
    public final void onCleared() {
        //no-op
    }
}
