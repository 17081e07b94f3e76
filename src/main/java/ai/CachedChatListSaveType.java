package ai;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import app.util.TypeReference;

/**
 * Type token used when writing the chat list to JSON.
 */
class CachedChatListSaveType extends TypeReference<List<AIChatListItem>> {
}
