/*
 * Receives real-time speech recognition callbacks during an AI voice chat and turns each finished
 * utterance into a chat completion request. A result with status 2 is acted on only while
 * aiCalling is set, the text is not blank and the recording service is not muted. The handler
 * stops current speech output and calls cancelLlmCall. It then sends a system prompt, up to the
 * last three chat items and the new utterance through AzureGptClient, with a
 * ChatCompletionCallback. State is shared on AiChatCallModelImpl: replyPending allows one open
 * request at a time, and llmCall holds the current request. Status 3 or an error ends the call by
 * clearing aiCalling and active.
 */
package ai;

import app.audio.FeatureLog;
import app.manager.SpeechManagerHolder;
import app.remote.AzureGptClient;
import app.util.StringUtils;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;

import java.util.ArrayList;
import java.util.List;

public final class AiChatAsrCallbacks implements RTASRCallbacks {

    public final AiChatCallModelImpl model;

    public AiChatAsrCallbacks(AiChatCallModelImpl aiChatCallModelImpl) {
        this.model = aiChatCallModelImpl;
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(RTASR.RtAsrError rtAsrError, Object o) {
        FeatureLog.logDebug("AIChatCallModelImpl", "errorcode:" + rtAsrError.getCode());
        FeatureLog.logDebug("AIChatCallModelImpl", "errortag:" + o);
        // Clearing aiCalling makes onResult ignore any later status 2 results from this session.
        model.aiCalling = false;
        model.active = false;
    }

    @Override
    public void onResult(RTASR.RtAsrResult rtAsrResult, Object o) {
        final AiChatCallModelImpl aiChatCallModelImpl = model;
        FeatureLog.logDebug("AIChatCallModelImpl", "-----------------------------------");
        FeatureLog.logDebug("AIChatCallModelImpl", "data:" + rtAsrResult.getData());
        FeatureLog.logDebug("AIChatCallModelImpl", "RawResult:" + rtAsrResult.getRawResult());
        FeatureLog.logDebug("AIChatCallModelImpl", "data status:" + rtAsrResult.getStatus());
        FeatureLog.logDebug("AIChatCallModelImpl", "src:" + rtAsrResult.getTransResult().getSrc());
        FeatureLog.logDebug("AIChatCallModelImpl", "dst:" + rtAsrResult.getTransResult().getDst());
        FeatureLog.logDebug("AIChatCallModelImpl", "transstatus:" + rtAsrResult.getTransResult().getStatus());
        FeatureLog.logDebug("AIChatCallModelImpl", "sid:" + rtAsrResult.getSid());
        FeatureLog.logDebug("AIChatCallModelImpl", "tag:" + o);
        FeatureLog.logDebug("AIChatCallModelImpl", "-----------------------------------");
        int status = rtAsrResult.getStatus();
        String data = rtAsrResult.getData();
        // Partial results, results after the call has ended and blank text are all ignored here,
        // though status 3 is still checked below.
        if (status == 2 && aiChatCallModelImpl.aiCalling && !StringUtils.isBlank(data)) {
            // Muting counts only when the service is bound and recordService is non-null;
            // otherwise the utterance is treated as unmuted.
            boolean isMuted = aiChatCallModelImpl.serviceBound && aiChatCallModelImpl.recordService != null && aiChatCallModelImpl.recordService.muted;
            if (!isMuted) {
                // Speech output is stopped and any running request cancelled before the new
                // request, so the user's new utterance interrupts the assistant.
                SpeechManagerHolder.speechManager.stop(null);
                aiChatCallModelImpl.cancelLlmCall();
                String data1 = StringUtils.normalize(data);
                // If replyPending is still set after the cancel, no request is sent, but the
                // utterance is still added to the chat list below.
                if (aiChatCallModelImpl.replyPending) {
                    FeatureLog.logError("AIChatCallModelImpl", "session not finished");
                } else {
                    aiChatCallModelImpl.replyPending = true;
                    ArrayList<ChatGptMessages> fixedList = new ArrayList<>();
                    ChatGptMessages systemMessage = new ChatGptMessages("system", "You are a assistant.");
                    ChatGptMessages userMessage = new ChatGptMessages("user", data1);
                    fixedList.add(systemMessage);
                    List<AIChatListItem> chatItems = aiChatCallModelImpl.chatItems;
                    int size = chatItems.size();
                    // Only the last three chat items are sent as context
                    for (int i = size - 3; i < size; i++) {
                        // Negative indexes are skipped. For example, with 2 items, i runs -1, 0, 1
                        // and two items are sent; with 0 items, only the system prompt and the new
                        // message are sent.
                        if (i >= 0) {
                            AIChatListItem item = chatItems.get(i);
                            // Role 0 is sent as a user message and any other role as an assistant
                            // message.
                            if (item.getRole() == 0) {
                                fixedList.add(new ChatGptMessages("user", item.getMsg()));
                            } else {
                                fixedList.add(new ChatGptMessages("assistant", item.getMsg()));
                            }
                        }
                    }
                    fixedList.add(userMessage);
                    ChatCompletionsAzureRequestBody completionsAzureRequestBody = new ChatCompletionsAzureRequestBody();
                    completionsAzureRequestBody.setMessages(fixedList);
                    aiChatCallModelImpl.llmCall = AzureGptClient.getGptService()
                            .chatCompletions("2024-02-15-preview", completionsAzureRequestBody);
                    // The callback clears replyPending on every completion path, so a later
                    // utterance can send again.
                    aiChatCallModelImpl.llmCall.T(new ChatCompletionCallback(aiChatCallModelImpl));
                }
                // The utterance is added after the history was read, so it is not sent twice. It
                // is added even when the request was skipped.
                AiChatCallModelImpl.addChatItem(aiChatCallModelImpl, 0, data1);
            }
        }
        // Status 3 ends the call whether or not status 2 text was handled above.
        if (status == 3) {
            aiChatCallModelImpl.aiCalling = false;
            aiChatCallModelImpl.active = false;
            FeatureLog.logInfo("AIChatCallModelImpl", "isEnd");
        }
    }
}
