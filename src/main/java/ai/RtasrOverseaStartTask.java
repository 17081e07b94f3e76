package ai;

import app.action.CallbackAction;
import app.audio.FeatureLog;
import app.tasks.AsrLog;
import app.language.LanguageUtils;
import com.iflytek.sparkchain.core.asr.RegionType;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.LanguageListItem;

/**
 * Runs on the manager's executor for modes other than 0: starts the overseas real-time ASR (EU
 * region) with the language's accent and domain, and the clock and recording only on success.
 * Translation goes through the manager's translator in RtasrOverseaCallbacks.
 */
public final class RtasrOverseaStartTask implements Runnable {

    public final RtasrManager manager;
    public final String lang;
    public final String targetLang;
    public final String audioPath;

    public RtasrOverseaStartTask(RtasrManager manager, String lang, String targetLang, String audioPath) {
        this.manager = manager;
        this.lang = lang;
        this.targetLang = targetLang;
        this.audioPath = audioPath;
    }

    @Override
    public void run() {
        RtasrManager m = this.manager;
        m.rtasr = new RTASR(null, RegionType.EU_TYPE);
        m.rtasr.registerCallbacks(new RtasrOverseaCallbacks(m, lang, targetLang, audioPath));
        m.rtasr.lang(lang);
        LanguageListItem item = LanguageUtils.findLanguage(lang, LanguageUtils.getLanguageList());
        if (item != null) {
            m.rtasr.lang(item.getLanguage());
            m.rtasr.OstAccent(item.getAccent());
            m.rtasr.OstDomain(item.getDomain());
        }
        m.rtasr.OstDwa("wpgs");
        m.rtasr.vadMdn(2);
        FeatureLog.logInfo("RTASRModelImplIf", "oversea lang = " + lang + " tranLanguage = " + targetLang);
        int start = m.rtasr.start(audioPath);
        AsrLog.logCode("mRTASR.start ret:", start, "RTASRModelImplIf");
        if (start == 0) {
            m.state.listener = new CallbackAction(27, m);
            // startTime is set before startTimer because the first tick measures from it.
            m.startTime = System.currentTimeMillis();
            m.startTimer();
            m.state.startRecording();
            return;
        }
        m.running = false;
        m.notifyError(new ErrorMsg("RTASRModelImplIf", 0, "run error:" + start));
    }
}
