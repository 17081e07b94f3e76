/*
 * Captures the List<AIChatListItem> type so Gson can read the stored history.
 */
package ai;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class AiChatListReadType extends TypeToken<List<AIChatListItem>> {

};
