/*
 * Carries out one step of the VoiceAssistantDialogFragment2 lifecycle, selected by type. 0 starts
 * ASR and recording, 1 stops chat, speech and ASR, 2 dismisses the sheet, and any other value
 * greets and restarts ASR. Steps 0 and 1 are submitted to the fragment's single-thread executor,
 * so a start and a stop never overlap; step 2 runs on the worker handler.
 */
package app.assistant;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.dallavio.audio.R;
import com.selviro.ai.constant.Key;

import app.audio.FeatureLog;
import app.manager.AppConfigHolder;
import app.manager.SpeechManagerHolder;
import app.tasks.AsrLog;

public final class VoiceAssistantRunnable implements Runnable {
    public final VoiceAssistantDialogFragment2 fragment;
    public final int type;

    public VoiceAssistantRunnable(VoiceAssistantDialogFragment2 fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.type){
            case 0:
            {
                VoiceAssistantDialogFragment2 fragment = this.fragment;
                // 第一次调用
                if (!fragment.asrStarting) {
                    fragment.asrStarting = true;
                    int keyFlag = Key.DEFAULT_FLAG;
                    String key = Key.getIflyRtasrKey(AppConfigHolder.config.keyType);
                    fragment.asr = new RTASR(key);
                    // Each new engine gets its own callbacks object bound to this fragment.
                    RTASRCallbacks callbacks = new VoiceAssistantAsrCallbacks(fragment);
                    fragment.asr.registerCallbacks(callbacks);

                    fragment.asr.lang(fragment.language);
                    FeatureLog.logInfo("VoiceAssistantDialogFragment", "lang = " + fragment.language);
                    int ret = fragment.asr.start("VoiceAssistantDialogFragment");
                    AsrLog.logCode("mRTASR.start ret:", ret, "VoiceAssistantDialogFragment");
                    // asrRunning reflects only whether start returned 0. asrStarting stays set
                    // either way, so a later start skips engine creation until a stop, a status 3
                    // or an error clears it.
                    if (ret == 0) {
                        fragment.asrRunning = true;
                    } else {
                        fragment.asrRunning = false;
                    }
                }
                fragment.asrHelper.startRecording();
            }
            break;
            case 1:
            {

                VoiceAssistantDialogFragment2 fragment = this.fragment;
                if (fragment.llm == null) {
                    FeatureLog.logError("VoiceAssistantDialogFragment", "startChat failed, please setLLMConfig before!");
                } else {
                    FeatureLog.logError("VoiceAssistantDialogFragment", "stopChat");
                    // The LLM is stopped and chatBusy cleared before ASR stops, so the next
                    // recognized question can start a chat.
                    fragment.llm.stop();
                    fragment.chatBusy = false;
                }
                SpeechManagerHolder.speechManager.stop(null);
                fragment.stopAsr();
            }
            break;
            case 2:
            {

                VoiceAssistantDialogFragment2 fragment = this.fragment;
                // With the isAdded check, a timeout that fires after the sheet is gone does
                // nothing.
                if (fragment.isAdded()) {
                    fragment.dismiss();
                }
            }
            break;
            default:
            {
                VoiceAssistantDialogFragment2 fragment = this.fragment;
                int id = R.string.ivw_welcome_word;
                fragment.getClass();
                String string = fragment.getString(id);
                SpeechManagerHolder.speechManager.speak("VoiceAssistantDialogFragment", string, "cn");
                // Start is submitted as its own task on the executor, after any steps already
                // queued there.
                if (!fragment.asrRunning) {
                    VoiceAssistantRunnable runnable = new VoiceAssistantRunnable(fragment, 0);
                    fragment.executor.execute(runnable);
                }
            }
            break;
        }
    }
}
