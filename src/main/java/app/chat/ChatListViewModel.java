/*
 * Holds one list LiveData and has nothing to release when cleared.
 */
package app.chat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class ChatListViewModel extends ViewModel {


    public MutableLiveData listLiveData;

    @Override
    public final void onCleared() {
        //no-op
    }
}
