package ai;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import k9.a_2;

/**
 * Supplies the List<AIChatListItem> type that saveCache passes to JsonUtil.toJson.
 */
class ChatListType extends a_2<List<AIChatListItem>> {
}
