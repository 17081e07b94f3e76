/*
 * Captures the List<AIChatListItem> type so Gson can serialize the merged history.
 */
package ai;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class AiChatListWriteType extends TypeToken<List<AIChatListItem>> {
};
