/*
 * Gson token that keeps List<AIChatListItem>'s element type for saveCache.
 */
package ai;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ChatListType extends TypeToken<List<AIChatListItem>> {
}
