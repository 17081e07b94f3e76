/*
 * Posts call updates into CallController's LiveData: kind 0 sends a StateInfo to stateLiveData,
 * and any other kind sends a list to listLiveData.
 */
package app.chat;

import com.selviro.ai.data.StateInfo;

import java.util.ArrayList;
import java.util.List;

import ai.ChatMessageListener;

/**
 * Kind 0 publishes a StateInfo, any other kind publishes a copy of a list.
 */
public final class CallStateObserver implements ChatMessageListener {


    public final CallController owner;
    public final int kind;

    public CallStateObserver(CallController owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object item) {
        CallController controller = owner;
        switch (kind) {
            case 0: {
                StateInfo info = (StateInfo) item;
                controller.stateLiveData.postValue(info);
                return;
            }
            default: {
                List list = (List) item;
                // Posting a copy keeps later changes the sender makes to its own list from
                // altering the value the main thread delivers afterwards.
                controller.listLiveData.postValue(new ArrayList<>(list));
            }
        }
    }
}
