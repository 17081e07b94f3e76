/*
 * Receiver for chat row clicks: onPlayClick gets the tapped item, and onStopClick takes no
 * argument.
 */
package app.ai.holder;

import com.selviro.ai.data.ChatListItem;

public interface ChatItemCallback {
    void onPlayClick(ChatListItem item);

    void onStopClick();
}
