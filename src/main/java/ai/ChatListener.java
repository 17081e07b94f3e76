package ai;

import java.util.List;

/**
 * Receives what a chat model publishes: its message list, or the id or text of an answer. Every
 * event reaches {@link #onResult(Object)}.
 */
public interface ChatListener extends ResultCallback {

    default void onMessagesChanged(List list) {
        onResult(list);
    }

    default void onAnswerAdded(String requestTag) {
        onResult(requestTag);
    }

    default void onAnswerFinished(String text) {
        onResult(text);
    }
}
