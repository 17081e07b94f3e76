package ai;

import app.json.TypeReference;
import com.selviro.ai.data.AIChatListItem;

import java.util.List;

/**
 * Generic list type used to serialize the merged chat cache.
 */
class AiChatListWriteType extends TypeReference<List<AIChatListItem>> {
};
