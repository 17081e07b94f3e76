/*
 * Forwards a click on a chat row to the ChatItemCallback kept in the owning AiListAdapter's
 * payload. The action code fixed at construction picks the call: 0 and 2 call onPlayClick with the
 * item, while 1 and any other code call onStopClick. The callback is fetched on each click, so a
 * null payload turns the click into a no-op.
 */
package app.ai.holder;

import android.view.View;

import app.adapter.AiListAdapter;

import com.selviro.ai.data.ChatListItem;

public final class ChatItemClickListener implements View.OnClickListener {
    public final int action;
    public final AiListAdapter owner;
    public final ChatListItem item;

    public ChatItemClickListener(AiListAdapter owner, ChatListItem item, int action) {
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
                    // payload must be a ChatItemCallback when it is not null, or this cast throws
                    // ClassCastException.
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
                        // Stop ignores the item; only the play branches pass it on.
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
