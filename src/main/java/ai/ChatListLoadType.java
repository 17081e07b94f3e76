package ai;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import app.util.TypeReference;

/**
 * Type token used when reading a chat list from JSON.
 */
class ChatListLoadType extends TypeReference<List<AIChatListItem>> {
}
