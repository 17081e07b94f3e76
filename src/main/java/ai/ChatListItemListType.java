/*
 * A Gson TypeToken that keeps the generic type List<AIChatListItem> for deserializing.
 */
package ai;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ChatListItemListType extends com.google.gson.reflect.TypeToken<List<AIChatListItem>> {
    ChatListItemListType() {
    }
}
