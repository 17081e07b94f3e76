/*
 * A Gson TypeToken that keeps the generic type List<AIChatListItem> for deserializing.
 */
package ai;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ChatListItemListTypeAlt extends com.google.gson.reflect.TypeToken<List<AIChatListItem>> {
    ChatListItemListTypeAlt() {
    }
}
