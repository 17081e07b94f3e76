/*
 * Receives real-time recognition events for VoiceAssistantDialogFragment2 and routes each
 * recognized phrase. Results with a positive status are handed to the UI thread. A status 2
 * result, while asrStarting is set, either matches a voice task or goes to the fragment's LLM as a
 * chat request; a matched task is handled by dismissing the sheet or by a delayed BackgroundTask.
 * Status 3 and errors clear the two ASR flags. Each routed status 2 result also restarts the
 * fragment's 60-second dismissal timer.
 */
package app.assistant;

import android.os.Handler;
import android.text.TextUtils;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.VoiceAssistantTask;

import app.audio.FeatureLog;
import app.listeners.BackgroundTask;
import app.manager.AppConfigHolder;
import app.callback.MultiCallbackHandler;
import app.manager.ServiceHolder;

import app.util.StringUtils;

public final class VoiceAssistantAsrCallbacks implements RTASRCallbacks {
    public final VoiceAssistantDialogFragment2 fragment;

    public VoiceAssistantAsrCallbacks(VoiceAssistantDialogFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Speech start and end take no action; only results and errors change state.
     */
    @Override
    public final void onBeginOfSpeech() {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onResult(RTASR.RtAsrResult rtAsrResult, Object o) {
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "-----------------------------------");
        String data = rtAsrResult.getData();
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "data:" + data);
        String rawResult = rtAsrResult.getRawResult();
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "RawResult:" + rawResult);
        int status = rtAsrResult.getStatus();
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "data status:" + status);
        String src = rtAsrResult.getTransResult().getSrc();
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "src:" + src);
        String dst = rtAsrResult.getTransResult().getDst();
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "dst:" + dst);
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "transstatus:" + rtAsrResult.getTransResult().getStatus());
        String sid = rtAsrResult.getSid();
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "sid:" + sid);
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "tag:" + o);
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "-----------------------------------");

        // Any status above 0 shows the normalized text on the UI thread, but only while isAdded() holds.
        // Blank text is dropped.
        if (status > 0 && this.fragment.isAdded()) {
            String text = StringUtils.normalize(data);
            boolean blank = StringUtils.isBlank(text);
            if (!blank) {
                this.fragment.requireActivity().runOnUiThread(new BackgroundTask(this, text, 3));
            }
        }
        // asrStarting is checked so that status 2 results arriving after stopAsr, a status 3 or an
        // error has cleared it are not routed.
        if (status == 2 && this.fragment.asrStarting) {
            MultiCallbackHandler service = ServiceHolder.instance;
            // Looks up a task for the recognized text; null means no task matched and the text
            // becomes a chat question.
            VoiceAssistantTask mEvent = service.findSimilarTask(data);
            if (mEvent == null) {
                if (this.fragment.isAdded()) {
                    VoiceAssistantDialogFragment2 fragment = this.fragment;
                    // The guards are checked in order: no LLM built yet, a chat still in progress,
                    // then empty text. Each of them only logs or skips.
                    if (fragment.llm == null) {
                        FeatureLog.logError("VoiceAssistantDialogFragment", "startChat failed,please setLLMConfig before!");
                    } else if (fragment.chatBusy) {
                        FeatureLog.logError("VoiceAssistantDialogFragment", "session not finished");
                    } else if (data != null && !TextUtils.isEmpty(data)) {
                        AppConfigHolder.config.address.getAddressStr();
                        // The recognized text is appended to a fixed instruction prefix before it
                        // is sent.
                        String testOutput = "正常回答以下内容，100字以内(回答中不要提及本句)：" + data;
                        FeatureLog.logDebug("VoiceAssistantDialogFragment", "用户输入：" + testOutput);
                        // requestId is pre-incremented, so the first request after construction is
                        // tagged 1, and every attempt gets a new id even if arun fails.
                        int requestId = ++fragment.requestId;
                        Integer requestIdInteger = Integer.valueOf(requestId);
                        int ret = fragment.llm.arun(testOutput, requestIdInteger);
                        // A non-zero return means the request was not accepted, so the chat stays
                        // free. On success the answer buffer is emptied and chatBusy blocks
                        // further questions until it is cleared.
                        if (ret != 0) {
                            String errMsg = "SparkChain failed:\n" + ret;
                            FeatureLog.logError("VoiceAssistantDialogFragment", errMsg);
                            fragment.chatBusy = false;
                        } else {
                            StringBuilder sb = fragment.answerBuffer;
                            sb.setLength(0);
                            fragment.chatBusy = true;
                        }
                    }
                }
            } else {
                mEvent.setContent(data);
                int taskCode = mEvent.getTaskCode();
                // Task code 5 calls dismiss right away. Every other task runs 1000 ms later on the main
                // handler.
                if (taskCode == 5) {
                    this.fragment.dismiss();
                } else {
                    Handler handler = this.fragment.mainHandler;
                    BackgroundTask gotoTaskRunnable = new BackgroundTask(this, mEvent, 4);
                    handler.postDelayed(gotoTaskRunnable, 1000);
                }
            }
            // Runs for every status 2 result, matched or not, including after the dismiss above.
            this.fragment.scheduleTimeout();
        }
        // Status 3 clears both flags, so a later type 0 task builds a new engine and a restart
        // task submits a start again.
        if (status == 3) {
            this.fragment.asrStarting = false;
            this.fragment.asrRunning = false;
            FeatureLog.logInfo("VoiceAssistantDialogFragment", "isEnd");
        }
    }

    @Override
    public final void onError(RTASR.RtAsrError rtAsrError, Object o) {
        int code = rtAsrError.getCode();
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "errorcode:" + code);
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "errortag:" + o);
        // Errors reset the same two flags as status 3.
        this.fragment.asrStarting = false;
        this.fragment.asrRunning = false;
    }
}
