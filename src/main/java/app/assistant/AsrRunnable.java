/*
 * Runs the speech recognition steps for VoiceAssistantDialogFragment and shares state with it
 * through the fragment's fields. isRecording marks that an RTASR engine was built, isListening
 * marks that its start call returned 0, and rtAsr holds the engine between start and stop. A stop
 * resets all three, so the next start builds a fresh engine. The restart branch hands start to the
 * fragment's executor instead of running it inline.
 */
package app.assistant;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.dallavio.audio.R;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.LanguageListItem;

import app.audio.FeatureLog;
import app.manager.AppConfigHolder;
import app.manager.SpeechManagerHolder;
import app.tasks.AsrLog;

import app.language.LanguageUtils;

/**
 * Tasks for VoiceAssistantDialogFragment, selected by type. 0 starts ASR and recording. 1 stops ASR inline. 2
 * calls dismiss while isAdded() holds. Any other value speaks the welcome word and restarts ASR if it is not
 * listening.
 */
public final class AsrRunnable implements Runnable {
    public final VoiceAssistantDialogFragment fragment;
    public final int type;

    public AsrRunnable(VoiceAssistantDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.type){
            case 0:
            {
                VoiceAssistantDialogFragment fragment = this.fragment;
                // 第一次调用
                if (!fragment.isRecording) {
                    fragment.isRecording = true;
                    int keyFlag = Key.DEFAULT_FLAG;
                    String key = Key.getIflyRtasrKey(AppConfigHolder.config.keyType);
                    fragment.rtAsr = new RTASR(key);
                    RTASRCallbacks callbacks = new SpeechRecognitionCallback(fragment);
                    fragment.rtAsr.registerCallbacks(callbacks);

                    // The engine is set up from the list entry for code cn. If no entry is found,
                    // the engine stays registered but is never started and isListening keeps its
                    // old value, while recording below still begins.
                    LanguageListItem languageUtils = LanguageUtils.findByCode("cn", LanguageUtils.getLanguageList());
                    if (languageUtils != null) {
                        fragment.rtAsr.lang(languageUtils.getLanguage());
                        fragment.rtAsr.OstAccent(languageUtils.getAccent());
                        fragment.rtAsr.OstDomain(languageUtils.getDomain());
                        fragment.rtAsr.OstDwa("wpgs");

                        FeatureLog.logInfo("VoiceAssistantDialogFragment", "lang = cn");
                        int ret = fragment.rtAsr.start("VoiceAssistantDialogFragment");
                        AsrLog.logCode("mRTASR.start ret:", ret, "VoiceAssistantDialogFragment");
                        // Only a zero return from start counts as listening; the restart branch
                        // reads this flag to decide whether to start again.
                        if (ret == 0) {
                            fragment.isListening = true;
                        } else {
                            fragment.isListening = false;
                        }
                    }
                }
                fragment.speechHelper.startRecording();
            }
            break;
            case 1:
            {
                VoiceAssistantDialogFragment fragment = this.fragment;
                // Ends chat and speech output first, then recording and the engine, leaving every
                // flag false.
                fragment.chatInFlight = false;
                SpeechManagerHolder.speechManager.stop(null);
                fragment.speechHelper.recording = false;
                RTASR mRTASR = fragment.rtAsr;
                if (mRTASR != null) {
                    try {
                        mRTASR.stop();
                    } catch (Exception e) {
                        String msg = "stopASR ERROR " + e.getMessage();
                        FeatureLog.logError("VoiceAssistantDialogFragment", msg);
                    }
                    // The reference is dropped even after a failed stop; because isRecording is
                    // also cleared, the next start builds a new engine.
                    fragment.rtAsr = null;
                }
                fragment.isListening = false;
                fragment.isRecording = false;
            }
            break;
            case 2:
            {
                VoiceAssistantDialogFragment fragment = this.fragment;
                if (fragment.isAdded()) {
                    fragment.dismiss();
                }
            }
            break;
            default:
            {
                VoiceAssistantDialogFragment fragment = this.fragment;
                int id = R.string.ivw_welcome_word;
                fragment.getClass();
                String string = fragment.getString(id);
                SpeechManagerHolder.speechManager.speak("VoiceAssistantDialogFragment", string, "cn");
                // Start is submitted as a separate task of type 0 on the fragment's executor
                // rather than run inline.
                if (!fragment.isListening) {
                    AsrRunnable runnable = new AsrRunnable(fragment, 0);
                    fragment.executor.execute(runnable);
                }
            }
            break;
        }
    }
}
