/*
 * Handles the reply to the chat request that SpeechRecognitionCallback sends. Both outcomes first
 * clear fragment.chatInFlight, which reopens the gate for the next final recognition result. A
 * successful reply is walked from body to first choice to message to content, logging and stopping
 * at the first missing step. Non-empty content is spoken in "cn" and the fragment's 60-second
 * timeout is restarted.
 */
package app.assistant;

import app.audio.FeatureLog;
import app.manager.SpeechManagerHolder;
import mapping.ApiResponse;
import mapping.HttpCall;
import mapping.ResponseCallback;

import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;

import java.util.List;

import app.util.StringUtils;

public final class ChatCompletionCallback implements ResponseCallback {
    public final VoiceAssistantDialogFragment fragment;

    public ChatCompletionCallback(VoiceAssistantDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(HttpCall call, Throwable t) {
        FeatureLog.logError("VoiceAssistantDialogFragment", "startChat onFailure " + t.getMessage());
        // Cleared on failure too, or a dropped connection would block every later chat request.
        fragment.chatInFlight = false;
    }

    @Override
    public final void onResponse(HttpCall call, ApiResponse response) {
        VoiceAssistantDialogFragment fragment = this.fragment;
        // Cleared before the success check so every early return below still leaves the gate open.
        fragment.chatInFlight = false;
        if (response.isSuccessful()) {
            ChatGptCompletionsResponse body = (ChatGptCompletionsResponse) response.body;
            FeatureLog.logDebug("VoiceAssistantDialogFragment", "startChat " + body);
            if (body == null) {
                FeatureLog.logError("VoiceAssistantDialogFragment", "startChat response error");
                return;
            }
            List<ChatGptCompletionsResponse.Choices> choices = body.getChoices();
            if (choices == null || choices.isEmpty()) {
                FeatureLog.logError("VoiceAssistantDialogFragment", "startChat choices error");
                return;
            }
            // Only the first choice is read; any others are ignored.
            ChatGptCompletionsResponse.Choices choice = choices.get(0);
            ChatGptMessages chatGptMessages = choice.getMessage();
            if (chatGptMessages == null) {
                FeatureLog.logError("VoiceAssistantDialogFragment", "startChat messages error");
                return;
            }
            String content = chatGptMessages.getContent();
            FeatureLog.logDebug("VoiceAssistantDialogFragment", "startChat content " + content);
            if (!StringUtils.isEmpty(content)) {
                SpeechManagerHolder.speechManager.speak("VoiceAssistantDialogFragment", content, "cn");
                fragment.resetTimeout();
                return;
            }
            // Empty content speaks nothing and leaves the timeout running from its last reset.
            return;
        }
        FeatureLog.logError("VoiceAssistantDialogFragment", "startChat response failed");
    }
}
