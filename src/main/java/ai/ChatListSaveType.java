package ai;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import app.util.TypeReference;

/**
 * Type token used when writing a chat list to JSON.
 */
class ChatListSaveType extends TypeReference<List<AIChatListItem>> {
}
