/*
 * Handles real-time speech recognition events for an AiChatCallModel call. A finished sentence
 * that arrives while the call is active and recording is not muted stops speech output and the
 * current LLM run. It is sent to the LLM with a fixed instruction when no session is active, and
 * it is added to the chat list either way. The end-of-session status or any error clears the
 * call's isAiCall and isListening flags.
 */
package ai;

import app.audio.FeatureLog;
import app.manager.SpeechManagerHolder;
import app.util.StringUtils;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;

public final class AiChatRtAsrCallbacks implements RTASRCallbacks {

    public final AiChatCallModel call;

    public AiChatRtAsrCallbacks(AiChatCallModel call) {
        this.call = call;
    }

    @Override
    public void onError(RTASR.RtAsrError error, Object tag) {
        FeatureLog.logDebug("AIChatCallModelImpl", "errorcode:" + error.getCode());
        FeatureLog.logDebug("AIChatCallModelImpl", "errortag:" + tag);
        // Clearing isAiCall lets a later resume start a new call, and it stops onResult from
        // forwarding further sentences.
        call.isAiCall = false;
        call.isListening = false;
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onResult(RTASR.RtAsrResult result, Object tag) {
        FeatureLog.logDebug("AIChatCallModelImpl", "-----------------------------------");
        FeatureLog.logDebug("AIChatCallModelImpl", "data:" + result.getData());
        FeatureLog.logDebug("AIChatCallModelImpl", "RawResult:" + result.getRawResult());
        FeatureLog.logDebug("AIChatCallModelImpl", "data status:" + result.getStatus());
        FeatureLog.logDebug("AIChatCallModelImpl", "src:" + result.getTransResult().getSrc());
        FeatureLog.logDebug("AIChatCallModelImpl", "dst:" + result.getTransResult().getDst());
        FeatureLog.logDebug("AIChatCallModelImpl", "transstatus:" + result.getTransResult().getStatus());
        FeatureLog.logDebug("AIChatCallModelImpl", "sid:" + result.getSid());
        FeatureLog.logDebug("AIChatCallModelImpl", "tag:" + tag);
        FeatureLog.logDebug("AIChatCallModelImpl", "-----------------------------------");

        int status = result.getStatus();
        String data = result.getData();
        // status 2: a finished sentence that is sent to the LLM unless recording is muted
        if (status == 2 && call.isAiCall && !StringUtils.isEmpty(data)) {
            // Recording counts as unmuted when the service is not bound or not yet set, so
            // sentences are still handled before the service attaches.
            boolean muted = false;
            if (call.serviceBound && call.audioService != null) {
                muted = call.audioService.muted;
            }
            if (!muted) {
                // Speech output and the running LLM request are stopped first, so a new question
                // interrupts the previous answer.
                SpeechManagerHolder.speechManager.stop(null);
                if (call.llm != null) {
                    call.llm.stop();
                }
                String normalized = StringUtils.normalize(data);
                if (call.llm == null) {
                    FeatureLog.logError("AIChatCallModelImpl", "startLLM failed,please setLLMConfig before!");
                } else if (call.sessionActive) {
                    FeatureLog.logError("AIChatCallModelImpl", "session not finished");
                } else {
                    // The prompt is built from the fixed instruction text and the normalized
                    // sentence.
                    String prompt = android.support.v4.media.c_2.j("正常回答以下内容，100字以内(回答中不要提及本句)：", normalized);
                    int ret = call.llm.arun(prompt, "AIChatCallModelImpl");
                    // A non-zero return leaves the session inactive so the next sentence can try
                    // again; a return of 0 marks a new session and empties both builders.
                    if (ret != 0) {
                        FeatureLog.logError("AIChatCallModelImpl", "startLLM failed: " + ret);
                        call.sessionActive = false;
                    } else {
                        call.questionBuilder.setLength(0);
                        call.answerBuilder.setLength(0);
                        call.sessionActive = true;
                    }
                }
                // Type 0 entries hold the recognized sentence. Example: status 2 with data "hi"
                // while muted adds nothing, and unmuted it is always listed.
                int itemType = 0;
                AiChatCallModel.appendChatItem(call, itemType, normalized);
            }
        }
        if (status == 3) {
            call.isAiCall = false;
            call.isListening = false;
            FeatureLog.logInfo("AIChatCallModelImpl", "isEnd");
        }
    }
};
