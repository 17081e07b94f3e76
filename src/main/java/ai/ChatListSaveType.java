/*
 * Gson type token that keeps the List<AIChatListItem> element type for serialization.
 */
package ai;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class ChatListSaveType extends TypeToken<List<AIChatListItem>> {
}
