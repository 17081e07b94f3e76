/*
 * Posts chat model output into AiChatController: kind 0 sends a list to listLiveData, and other
 * kinds send a String to textLiveData. Both fields must already be set.
 */
package app.chat;

import java.util.List;

import ai.ChatListener;

/**
 * Kind 0 publishes a list, any other kind publishes a text.
 */
public final class ChatAnswerListener implements ChatListener {


    public final AiChatController owner;
    public final int kind;

    public ChatAnswerListener(AiChatController owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    public final void onResult(Object item) {
        AiChatController owner = this.owner;
        switch (kind) {
            case 0: {
                List list = (List) item;
                owner.listLiveData.postValue(list);
                return;
            }
            default: {
                String progressText = (String) item;
                owner.textLiveData.postValue(progressText);
            }
        }
    }
}
