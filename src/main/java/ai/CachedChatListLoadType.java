package ai;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import app.util.TypeReference;

/**
 * Type token used when reading the stored chat list back from JSON.
 */
class CachedChatListLoadType extends TypeReference<List<AIChatListItem>> {
}
