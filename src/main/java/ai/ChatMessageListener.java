package ai;

import com.selviro.ai.data.StateInfo;

import java.util.List;

/**
 * Receives what an AI call model publishes: its message list or its call state. Every event
 * reaches {@link #onResult(Object)}.
 */
public interface ChatMessageListener extends ResultCallback {

    default void onChanged(List items) {
        onResult(items);
    }

    default void onItemsChanged(List items) {
        onResult(items);
    }

    default void onStateChanged(StateInfo state) {
        onResult(state);
    }
}
