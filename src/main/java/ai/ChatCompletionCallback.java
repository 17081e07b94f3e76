/*
 * Handles the outcome of the chat completion request sent from AiChatAsrCallbacks. On a successful
 * response it takes the first choice's message content. If the content is not blank and
 * speakEnabled is set, it speaks the content in the model's language code and records it as a role
 * 1 chat item. Every path clears replyPending so the next utterance can send a request. llmCall is
 * cleared only on a full success, a failed response or the failure callback. The cancelled path
 * and the early returns for a missing body, choices or message leave it set.
 */
package ai;

import app.audio.FeatureLog;
import app.manager.SpeechManagerHolder;
import app.util.StringUtils;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;

import java.util.List;

public final class ChatCompletionCallback implements af.i_2 {

    public final AiChatCallModelImpl model;

    public ChatCompletionCallback(AiChatCallModelImpl aiChatCallModelImpl) {
        this.model = aiChatCallModelImpl;
    }

    @Override
    public void g(af.f_2 httpCall, af.s0_2 apiResponse) {
        final AiChatCallModelImpl gptCompletionCallback = model;
        // When k0 is true, only replyPending is cleared: nothing is spoken or recorded and llmCall
        // is left as is.
        if (httpCall.k0()) {
            FeatureLog.logDebug("AIChatCallModelImpl", "LLM call was cancelled");
            gptCompletionCallback.replyPending = false;
            return;
        }
        // When a() is false, nothing is parsed; the code falls through to clear both replyPending
        // and llmCall.
        if (apiResponse.a()) {
            ChatGptCompletionsResponse body = (ChatGptCompletionsResponse) apiResponse.b;
            FeatureLog.logDebug("AIChatCallModelImpl", "startChat " + body);
            if (body != null) {
                List<ChatGptCompletionsResponse.Choices> choices = body.getChoices();
                if (choices != null && !choices.isEmpty()) {
                    // Only the first choice is used; any further choices are ignored.
                    ChatGptMessages messages = choices.get(0).getMessage();
                    if (messages != null) {
                        String content = messages.getContent();
                        FeatureLog.logDebug("AIChatCallModelImpl", "startChat content " + content);
                        // Blank content, or speech turned off, means the reply is neither spoken
                        // nor stored, yet the flags below are still cleared.
                        if (!StringUtils.isBlank(content) && gptCompletionCallback.speakEnabled) {
                            SpeechManagerHolder.speechManager.speak("AIChatCallModelImpl", content, gptCompletionCallback.languageCode);
                            // Role 1 marks the item as an assistant reply; AiChatAsrCallbacks
                            // sends it back with the assistant role.
                            AiChatCallModelImpl.addChatItem(gptCompletionCallback, 1, content);
                        }
                    } else {
                        FeatureLog.logError("AIChatCallModelImpl", "startChat messages error");
                        gptCompletionCallback.replyPending = false;
                        return;
                    }
                } else {
                    FeatureLog.logError("AIChatCallModelImpl", "startChat choices error");
                    gptCompletionCallback.replyPending = false;
                    return;
                }
            } else {
                FeatureLog.logError("AIChatCallModelImpl", "startChat response error");
                gptCompletionCallback.replyPending = false;
                return;
            }
        } else {
            FeatureLog.logError("AIChatCallModelImpl", "startChat response failed");
        }
        gptCompletionCallback.replyPending = false;
        gptCompletionCallback.llmCall = null;
    }

    @Override
    public void f(af.f_2 httpCall, Throwable throwable) {
        final AiChatCallModelImpl callback = model;
        if (httpCall.k0()) {
            FeatureLog.logDebug("AIChatCallModelImpl", "LLM call was cancelled");
        } else {
            FeatureLog.logError("AIChatCallModelImpl", "startChat onFailure " + throwable.getMessage());
        }
        callback.replyPending = false;
        callback.llmCall = null;
    }
}
