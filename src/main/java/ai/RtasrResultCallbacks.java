/*
 * Turns RTASR callbacks for one session into RTASRData events on the RtasrManager. Each result
 * carries the tag, sid, recognition status, source text, translation status and translated text. A
 * final recognition result, status 2, gets a new random pid and is kept as manager.lastResult. A
 * translation result with status 2 reuses that pid so a listener can pair the two. When one
 * language is Cantonese and the other is not Mandarin, final text is also sent to the manager's
 * translator.
 */
package ai;

import app.audio.FeatureLog;
import app.util.StringUtils;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.jieli.bluetooth.tool.callback.p_2;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RTASRData;

import java.util.UUID;

public final class RtasrResultCallbacks implements RTASRCallbacks {

    public final RtasrManager manager;
    public final String lang;
    public final String targetLang;
    public final String key;

    public RtasrResultCallbacks(RtasrManager manager, String lang, String tranLanguage, String audioPath) {
        this.manager = manager;
        this.lang = lang;
        this.targetLang = tranLanguage;
        this.key = audioPath;
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(RTASR.RtAsrError rtAsrError, Object o) {
        FeatureLog.logDebug("RTASRModelImplIf", "errorcode:" + rtAsrError.getCode());
        // The tag is cast to String, so a tag that is not a String or null would throw here and in
        // onResult.
        FeatureLog.logDebug("RTASRModelImplIf", "errortag:" + ((String) o));
        // running is cleared and the error reported; the timer and recording are stopped only by
        // stopAsync.
        manager.running = false;
        manager.notifyError(new ErrorMsg("RTASRModelImplIf", 0, "error:" + rtAsrError.getCode()));
    }

    @Override
    public void onResult(RTASR.RtAsrResult rtAsrResult, Object o) {
        String sid = rtAsrResult.getSid();
        FeatureLog.logDebug("RTASRModelImplIf", "-----------------------------------");
        FeatureLog.logDebug("RTASRModelImplIf", "data:" + rtAsrResult.getData());
        FeatureLog.logDebug("RTASRModelImplIf", "RawResult:" + rtAsrResult.getRawResult());
        FeatureLog.logDebug("RTASRModelImplIf", "data status:" + rtAsrResult.getStatus());
        FeatureLog.logDebug("RTASRModelImplIf", "src:" + rtAsrResult.getTransResult().getSrc());
        FeatureLog.logDebug("RTASRModelImplIf", "dst:" + rtAsrResult.getTransResult().getDst());
        FeatureLog.logDebug("RTASRModelImplIf", "transstatus:" + rtAsrResult.getTransResult().getStatus());
        FeatureLog.logDebug("RTASRModelImplIf", "sid:" + sid);
        FeatureLog.logDebug("RTASRModelImplIf", "tag:" + o);
        FeatureLog.logDebug("RTASRModelImplIf", "-----------------------------------");
        int dataStatus = rtAsrResult.getStatus();
        int tranStatus = rtAsrResult.getTransResult().getStatus();
        RTASRData rTASRData = new RTASRData((String) o, sid, dataStatus, lang, rtAsrResult.getData(),
                tranStatus, targetLang, rtAsrResult.getTransResult().getDst());
        if (dataStatus == 2) {
            // A fresh pid per final sentence lets a listener tell sentences apart.
            rTASRData.setPid(UUID.randomUUID().toString());
            manager.lastResult = rTASRData;
        }
        if (tranStatus == 2) {
            RTASRData data = manager.lastResult;
            // If no final result has arrived yet, lastResult is null and the translation keeps its
            // own pid.
            if (data != null) {
                rTASRData.setPid(data.getPid());
            }
        }
        // The recognition event is delivered before any separate translation is requested.
        manager.notifyData(rTASRData);
        String str = lang;
        String str2 = targetLang;
        // Only Cantonese paired with a language other than Mandarin goes through the separate translator
        if (("cn".equals(str) && "cn_cantonese".equals(str2)) || (("cn".equals(str2) && "cn_cantonese".equals(str)))) {
            return;
        }
        // Pairs without Cantonese return here. For example, cn_cantonese with en goes on to the
        // translator.
        if (!"cn_cantonese".equals(str) && !"cn_cantonese".equals(str2)) {
            return;
        }
        int dataState = rTASRData.getDataState();
        // Only final recognition text is translated; partial results are not.
        if (dataState == 2) {
            String translate = StringUtils.normalize(rTASRData.getData());
            if (StringUtils.isBlank(translate)) {
                return;
            }
            // The session key passed is audioPath; the callback receives this handler and the
            // result being translated.
            manager.translator.translateByLanguageName(key, str, str2, translate, new p_2(this, rTASRData, 15));
        }
    }
}
