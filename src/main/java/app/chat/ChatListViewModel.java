package app.chat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

/**
 * Holds only a list live data, so there is nothing to release on clear.
 */
public final class ChatListViewModel extends ViewModel {


    public c0_2 listLiveData;

    @Override
    public final void onCleared() {
        //no-op
    }
}
