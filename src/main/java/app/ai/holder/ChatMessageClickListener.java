/*
 * Routes taps from chat rows to the ChatItemCallback stored as payload on the owning
 * AiListAdapter. Each instance is fixed to one item and one action code at construction, and its
 * fields are final, so a different item needs a new listener. The callback is looked up at click
 * time, so it can be set or cleared on the adapter after listeners exist, and clicks do nothing
 * while it is null.
 */
package app.ai.holder;

import android.view.View;

import app.adapter.AiListAdapter;

import com.selviro.ai.data.ChatListItem;

/**
 * One listener serves several buttons, and the action code picks the callback. Codes 0 and 2 (the
 * play icons) ask to play the item; 1 and any other code (the playing animations) stop it.
 */
public final class ChatMessageClickListener implements View.OnClickListener {
    public final int action;
    public final AiListAdapter owner;
    public final ChatListItem item;

    public ChatMessageClickListener(AiListAdapter owner, ChatListItem item, int action) {
        this.action = action;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ChatListItem item = this.item;
        AiListAdapter owner = this.owner;
        switch (action) {
            case 0:
                {
                    // A non-null payload that is not a ChatItemCallback throws ClassCastException
                    // here.
                    ChatItemCallback callback = (ChatItemCallback) owner.payload;
                    if (callback != null) {
                        callback.onPlayClick(item);
                    }
                    return;
                }
            case 1:
                {
                    ChatItemCallback callback = (ChatItemCallback) owner.payload;
                    if (callback != null) {
                        callback.onStopClick();
                    }
                    return;
                }
            case 2:
                {
                    ChatItemCallback callback = (ChatItemCallback) owner.payload;
                    if (callback != null) {
                        callback.onPlayClick(item);
                    }
                    return;
                }
            // Negative codes and codes above 2 land here; for example, 7 calls onStopClick.
            default:
                {
                    ChatItemCallback callback = (ChatItemCallback) owner.payload;
                    if (callback != null) {
                        callback.onStopClick();
                    }
                    return;
                }
        }
    }
}
