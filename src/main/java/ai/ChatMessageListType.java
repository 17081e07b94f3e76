/*
 * Gson TypeToken that captures List<AIChatListItem>, used for typed JSON conversion of chat item
 * lists.
 */
package ai;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ChatMessageListType extends com.google.gson.reflect.TypeToken<List<AIChatListItem>> {
    ChatMessageListType(){
    }
}
