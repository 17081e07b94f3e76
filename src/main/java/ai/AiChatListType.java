package ai;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

/**
 * Subclassing fixes List<AIChatListItem> as the superclass's type argument.
 */
class AiChatListType extends k9.a_2<List<AIChatListItem>> {
    AiChatListType(){
    }
}
