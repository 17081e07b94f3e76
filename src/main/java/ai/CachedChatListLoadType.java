/*
 * Gson type token capturing List<AIChatListItem> for generic JSON loading.
 */
package ai;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class CachedChatListLoadType extends TypeToken<List<AIChatListItem>> {
}
