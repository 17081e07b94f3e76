/*
 * Runs on RtasrManager's executor to set up and start one recognition session. It builds a new
 * RTASR from a key chosen by the configured keyType and registers RtasrResultCallbacks. It sets
 * the language, "normal" trans type and vadMdn 2, and sets translation options only when translate
 * is true. It then starts with audioPath. A return code of 0 sets the recorder listener, records
 * the start time, starts the timer and begins recording. Any other code clears running and reports
 * the code as an error.
 */
package ai;

import app.action.CallbackAction;
import app.audio.FeatureLog;
import app.manager.AppConfigHolder;
import app.tasks.AsrLog;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;

public final class RtasrStartTask implements Runnable {

    public final RtasrManager manager;
    public final String lang;
    public final String tranLanguage;
    public final boolean translate;
    public final String audioPath;

    public RtasrStartTask(RtasrManager rtasrModelImplIf, String lang, String rightTransformSrc, String audioPath, boolean z) {
        this.manager = rtasrModelImplIf;
        this.lang = lang;
        this.tranLanguage = rightTransformSrc;
        this.audioPath = audioPath;
        this.translate = z;
    }

    @Override
    public void run() {
        RtasrManager rtasrModelImplIf = this.manager;
        String lang = this.lang;
        String tranLanguage = this.tranLanguage;
        String audioPath = this.audioPath;
        boolean translate = this.translate;

        String iflyRtasrKey = Key.getIflyRtasrKey(AppConfigHolder.config.keyType);
        // Each run replaces manager.rtasr, so the stop task stops the latest session.
        rtasrModelImplIf.rtasr = new RTASR(iflyRtasrKey);
        rtasrModelImplIf.rtasr.registerCallbacks(new RtasrResultCallbacks(rtasrModelImplIf, lang, tranLanguage, audioPath));
        rtasrModelImplIf.rtasr.lang(lang);
        rtasrModelImplIf.rtasr.transType("normal");
        rtasrModelImplIf.rtasr.vadMdn(2);
        // Without translate, no target language is set on the RTASR; the callbacks still receive
        // tranLanguage for Cantonese handling.
        if (translate) {
            rtasrModelImplIf.rtasr.transStrategy(2);
            rtasrModelImplIf.rtasr.targetLang(tranLanguage);
        }
        FeatureLog.logInfo("RTASRModelImplIf", "lang = " + lang + " tranLanguage = " + tranLanguage);
        int start = rtasrModelImplIf.rtasr.start(audioPath);
        AsrLog.logCode("mRTASR.start ret:", start, "RTASRModelImplIf");
        if (start == 0) {
            rtasrModelImplIf.state.listener = new CallbackAction(27, rtasrModelImplIf);
            // startTime is set before startTimer, because the immediate first tick measures from
            // it.
            rtasrModelImplIf.startTime = System.currentTimeMillis();
            rtasrModelImplIf.startTimer();
            rtasrModelImplIf.state.startRecording();
            return;
        }
        // Clearing running lets a later start call try again.
        rtasrModelImplIf.running = false;
        String errorMessage = android.support.v4.media.c_2.h("run error:", start);
        rtasrModelImplIf.notifyError(new ErrorMsg("RTASRModelImplIf", 0, errorMessage));
    }
}
