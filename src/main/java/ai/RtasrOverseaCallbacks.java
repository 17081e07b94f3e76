/*
 * Receives real-time ASR callbacks for one speaker role and forwards them to RtasrManager. Each
 * result becomes an RTASRData holding the tag, session id, data and translation states, and the
 * engine's own translation. Results not in state 3 replace owner.lastResult and are published;
 * state 3 republishes lastResult marked as 3 and clears running. A state 2 result with non-blank
 * normalized text is also sent to owner.translator to be translated from language to
 * targetLanguage.
 */
package ai;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RTASRData;

import java.util.UUID;

import app.audio.FeatureLog;
import app.util.StringUtils;

public final class RtasrOverseaCallbacks implements RTASRCallbacks {

    public final RtasrManager owner;

    public final String language;

    public final String targetLanguage;

    public final String role;

    public RtasrOverseaCallbacks(RtasrManager llmTextProcessor, String language, String targetLanguage, String role) {
        owner = llmTextProcessor;
        this.language = language;
        this.targetLanguage = targetLanguage;
        this.role = role;
    }

    @Override
    public final void onBeginOfSpeech() {

    }

    @Override
    public final void onEndOfSpeech() {

    }

    @Override
    public final void onError(RTASR.RtAsrError error, Object tag) {
        FeatureLog.logDebug("RTASRModelImplIfOversea", "errorcode:" + error.getCode());
        // The tag is cast to String, so a tag of another type throws ClassCastException here.
        FeatureLog.logDebug("RTASRModelImplIfOversea", "errortag:" + (String) tag);
        // Clears running and reports the error; the engine is not stopped here.
        owner.running = false;
        owner.notifyError(new ErrorMsg("RTASRModelImplIfOversea", 0, "error:" + error.getCode()));
    }

    @Override
    public final void onResult(RTASR.RtAsrResult result, Object tag) {
        String sid = result.getSid();

        FeatureLog.logDebug("RTASRModelImplIfOversea", "-----------------------------------");
        FeatureLog.logDebug("RTASRModelImplIfOversea", "data:" + result.getData());
        FeatureLog.logDebug("RTASRModelImplIfOversea", "RawResult:" + result.getRawResult());
        FeatureLog.logDebug("RTASRModelImplIfOversea", "data status:" + result.getStatus());
        FeatureLog.logDebug("RTASRModelImplIfOversea", "src:" + result.getTransResult().getSrc());
        FeatureLog.logDebug("RTASRModelImplIfOversea", "dst:" + result.getTransResult().getDst());
        FeatureLog.logDebug("RTASRModelImplIfOversea", "transstatus:" + result.getTransResult().getStatus());
        FeatureLog.logDebug("RTASRModelImplIfOversea", "sid:" + sid);
        FeatureLog.logDebug("RTASRModelImplIfOversea", "tag:" + tag);
        FeatureLog.logDebug("RTASRModelImplIfOversea", "-----------------------------------");
        int dataState = result.getStatus();
        int transState = result.getTransResult().getStatus();
        // The callback tag fills the first field, which the free-talk handlers fill with a role
        // name.
        RTASRData rtasrData = new RTASRData((String) tag, sid, dataState, language, result.getData(), transState, targetLanguage, result.getTransResult().getDst());
        if (dataState == 2) {
            // Only state 2 results get a pid: a fresh random UUID for each one.
            rtasrData.setPid(UUID.randomUUID().toString());
        }
        if (dataState != 3) {
            owner.lastResult = rtasrData;
            owner.notifyData(rtasrData);
        } else {
            // State 3 marks the end: close out the last result
            owner.lastResult.setDataState(3);
            // Relies on an earlier result having set lastResult. The end result's own data is not
            // published, only the previous one restamped.
            owner.notifyData(owner.lastResult);
            FeatureLog.logInfo("RTASRModelImplIfOversea", "isEnd");
            owner.running = false;
        }
        // A state 3 result never reaches translation, because this checks the new object's state
        // and it stays 3.
        if (rtasrData.getDataState() == 2) {
            String text = StringUtils.normalize(rtasrData.getData());
            if (StringUtils.isBlank(text)) {
                return;
            }
            // The role is used as the translation request id, unlike the free-talk handlers, which
            // use a timestamp tag.
            owner.translator.translateByLanguageName(role, language, targetLanguage, text, new com.jieli.bluetooth.tool.callback.p_2(this, rtasrData, 16));
        }
    }
}
