/*
 * Gson type token capturing List<AIChatListItem> for generic JSON saving.
 */
package ai;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class CachedChatListSaveType extends TypeToken<List<AIChatListItem>> {
}
