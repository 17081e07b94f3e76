/*
 * Gson type token that keeps the List<AIChatListItem> element type for deserialization.
 */
package ai;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class ChatListLoadType extends TypeToken<List<AIChatListItem>> {
}
