package ai;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

/**
 * Only carries the type argument List<AIChatListItem>; it has no members.
 */
class ChatListItemListType extends k9.a_2<List<AIChatListItem>> {
    ChatListItemListType() {
    }
}
