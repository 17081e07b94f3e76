/*
 * Receives real-time recognition callbacks from the RTASR engine and drives the assistant fragment
 * from them. Each result with status above 0 may update the visible text. Status 2 then either
 * dispatches a matching VoiceAssistantTask or sends the text as a chat completion request whose
 * reply ChatCompletionCallback handles, and it restarts the fragment's timeout. Status 3 and any
 * error clear isRecording and isListening. The fragment's chatInFlight flag allows only one chat
 * request at a time.
 */
package app.assistant;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;

import java.util.ArrayList;

import app.audio.FeatureLog;
import app.listeners.BackgroundTask;
import app.manager.ServiceHolder;
import app.remote.AzureGptClient;
import app.util.StringUtils;

public final class SpeechRecognitionCallback implements RTASRCallbacks {
    public final VoiceAssistantDialogFragment fragment;

    public SpeechRecognitionCallback(VoiceAssistantDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBeginOfSpeech() {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(RTASR.RtAsrError rtAsrError, Object obj) {
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "errorcode:" + rtAsrError.getCode());
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "errortag:" + obj);
        VoiceAssistantDialogFragment voiceAssistantDialogFragment = this.fragment;
        // Both flags are volatile on the fragment, so the cleared values are seen from other
        // threads.
        voiceAssistantDialogFragment.isRecording = false;
        voiceAssistantDialogFragment.isListening = false;
    }

    @Override
    public final void onResult(RTASR.RtAsrResult rtAsrResult, Object obj) {
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "-----------------------------------");
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "data:" + rtAsrResult.getData());
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "RawResult:" + rtAsrResult.getRawResult());
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "data status:" + rtAsrResult.getStatus());
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "src:" + rtAsrResult.getTransResult().getSrc());
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "dst:" + rtAsrResult.getTransResult().getDst());
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "transstatus:" + rtAsrResult.getTransResult().getStatus());
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "sid:" + rtAsrResult.getSid());
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "tag:" + obj);
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "-----------------------------------");
        int status = rtAsrResult.getStatus();
        String data = rtAsrResult.getData();
        // Any status above zero shows the cleaned text, but only when isAdded() holds and the text is
        // not empty; the view update is posted to the UI thread.
        if (status > 0 && this.fragment.isAdded()) {
            String text = StringUtils.normalize(data);
            if (!StringUtils.isEmpty(text)) {
                this.fragment.requireActivity().runOnUiThread(new BackgroundTask(this, text, 5));
            }
        }
        // A status-2 result passes both the check for status above 0 and this branch, so the final
        // text is both shown and acted on.
        if (status == 2) {
            // Matching uses the raw data, not the normalized text shown on screen; a null task
            // sends the text to chat instead.
            VoiceAssistantTask task = ServiceHolder.instance.findSimilarTask(data);
            if (task == null) {
                VoiceAssistantDialogFragment voiceAssistantDialogFragment = this.fragment;
                if (voiceAssistantDialogFragment.isAdded()) {
                    VoiceAssistantDialogFragment voiceAssistantDialogFragment2 = this.fragment;
                    // A final result arriving while a reply is pending is logged and dropped, not
                    // queued.
                    if (voiceAssistantDialogFragment2.chatInFlight) {
                        FeatureLog.logError("VoiceAssistantDialogFragment", "session not finished");
                    } else {
                        // Set before enqueueing; ChatCompletionCallback clears it on success or
                        // failure.
                        voiceAssistantDialogFragment2.chatInFlight = true;
                        ArrayList arrayList = new ArrayList();
                        // Each request holds only the system line and this utterance, so no
                        // earlier turns are sent.
                        arrayList.add(new ChatGptMessages("system", "You are a assistant."));
                        arrayList.add(new ChatGptMessages("user", data));
                        ChatCompletionsAzureRequestBody chatCompletionsAzureRequestBody = new ChatCompletionsAzureRequestBody();
                        chatCompletionsAzureRequestBody.setMessages(arrayList);
                        AzureGptClient.getGptService().chatCompletions("2024-02-15-preview", chatCompletionsAzureRequestBody).enqueue(new ChatCompletionCallback(voiceAssistantDialogFragment));
                    }
                }
            } else {
                // The task keeps the recognized text for whichever branch follows.
                task.setContent(data);
                // Task code 5 calls dismiss() instead of scheduling the task; any other task
                // runs 1000 ms later on the main handler.
                if (task.getTaskCode() == 5) {
                    this.fragment.dismiss();
                } else {
                    this.fragment.mainHandler.postDelayed(new BackgroundTask(this, task, 6), 1000);
                }
            }
            VoiceAssistantDialogFragment voiceAssistantDialogFragment3 = this.fragment;
            // Runs for every status-2 result, whichever branch was taken, including the one that
            // just dismissed.
            voiceAssistantDialogFragment3.resetTimeout();
        }
        if (status == 3) {
            // Status 3 clears the same two flags as onError.
            this.fragment.isRecording = false;
            this.fragment.isListening = false;
            FeatureLog.logInfo("VoiceAssistantDialogFragment", "isEnd");
        }
    }
}
