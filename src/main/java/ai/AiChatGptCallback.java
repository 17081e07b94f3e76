/*
 * Handles the end of a chat-completions request for a chat model. f logs the failure and clears
 * the model's requesting flag. g also clears requesting, then takes the first choice's message
 * content, removes requestTag from the model's cache, adds the text as a role-1 message and tells
 * secondListener that an answer was added. A null response body, an empty choice list or a null
 * message ends handling without any report.
 */
package ai;

import android.text.TextUtils;

import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;

import java.util.List;
import java.util.Map;

import app.audio.FeatureLog;
import app.chat.ChatAnswerListener;

public final class AiChatGptCallback implements af.i_2 {

    public final String requestTag;

    public final AzureChatModel chatModel;

    public AiChatGptCallback(AzureChatModel azureChatModel, String requestTag) {
        this.chatModel = azureChatModel;
        this.requestTag = requestTag;
    }

    @Override
    public final void f(af.f_2 call, Throwable f) {
        FeatureLog.logError("AIChatModelImplGptAzure", "chatCompletions onFailure " + f.getMessage());
        chatModel.requesting = false;
    }

    @Override
    public final void g(af.f_2 call, af.s0_2 response) {
        AzureChatModel model = chatModel;
        model.requesting = false;
        // When response.a() is false, the response is only logged as "response failed".
        if (response.a()) {
            ChatGptCompletionsResponse r = (ChatGptCompletionsResponse) response.b;
            FeatureLog.logDebug("AIChatModelImplGptAzure", "ChatGptCompletionsResponse " + r);
            if (r == null) {
                return;
            }
            List<ChatGptCompletionsResponse.Choices> choices = r.getChoices();
            if (choices == null || choices.isEmpty()) {
                return;
            }
            // Only the first choice is used; any other choices are ignored.
            ChatGptMessages message = choices.get(0).getMessage();
            if (message == null) {
                return;
            }

            String text = message.getContent();
            FeatureLog.logDebug("AIChatModelImplGptAzure", "content " + text);
            if (text != null) {
                Map cache = model.cache;
                cache.remove(requestTag);
                model.addMessage(1, requestTag, text);
                // The message is added even for an empty tag, but the listener is told only when
                // the tag is non-empty.
                if (!TextUtils.isEmpty(requestTag)) {
                    ChatListener chatListener = model.secondListener;
                    if (chatListener != null) {
                        ((ChatAnswerListener) chatListener).onAnswerAdded(requestTag);
                    }
                }
            }
            return;
        }
        FeatureLog.logError("AIChatModelImplGptAzure", "response failed");
    }
}
