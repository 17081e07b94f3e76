/*
 * Carries the List<ChatListItem> type for JSON conversion of chat lists.
 */
package app.chat;

import com.selviro.ai.data.ChatListItem;

import java.util.List;

class ChatListTypeToken2 extends com.google.gson.reflect.TypeToken<List<ChatListItem>> {
}
