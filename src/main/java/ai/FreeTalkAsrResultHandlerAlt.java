/*
 * Turns ASR callbacks from a two-way free-talk session into speaker turns, as
 * FreeTalkAsrResultHandler does, but completes translations through TranslationCallbackImpl. Each
 * partial result adds only the transcriptions past owner.resultIndex, joins their segment text and
 * picks the language most segments carry, which decides side A (language) or side B
 * (translationLanguage). The turn is published with an empty translation, then translated into the
 * other language. The callback then sets data state 0 and translation state 2, stores the
 * translated text and publishes the same object again. Status 2 restarts the session with the
 * stored settings; an error clears running and stops the session asynchronously.
 */
package ai;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.iflytek.sparkchain.core.asr.Segment;
import com.iflytek.sparkchain.core.asr.Transcription;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.RTASRData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.audio.FeatureLog;
import app.audio.JsonUtil;
import app.language.LanguageUtils;

public final class FreeTalkAsrResultHandlerAlt implements AsrCallbacks {

    public final String language;

    public final String translationLanguage;
    public final FreeTalkModelImpl owner;

    public FreeTalkAsrResultHandlerAlt(FreeTalkModelImpl freeTalkModel, String language, String translationLanguage) {
        this.owner = freeTalkModel;
        this.language = language;
        this.translationLanguage = translationLanguage;
    }

    @Override
    public final void onBeginOfSpeech() {

    }

    @Override
    public final void onEndOfSpeech() {

    }

    @Override
    public final void onError(ASR.ASRError error, Object data) {
        FeatureLog.logDebug("FreeTalkModelImplIf", "ASR.ASRError error " + error.getCode());
        // Must run before stopAsync so that a later startSession is not refused by the running
        // check.
        owner.running = false;

        owner.stopAsync();
    }

    @Override
    public final void onRecordVolume(double volume, int index) {

    }

    @Override
    public final void onResult(ASR.ASRResult results, Object obj) {
        int status = results.getStatus();
        FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult begin = " + results.getBegin());
        FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult end = " + results.getEnd());
        FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult status = " + status);
        FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult bestMatchText = " + results.getBestMatchText());
        FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult tag = " + obj);

        if (status == 2) {
            // Session finished: restart recognition with the same settings
            owner.running = false;
            FreeTalkModelImpl m = owner;
            // Passing srcLanguage second and dstLanguage fourth matches how the start methods
            // store their arguments, so the settings survive the restart. resultIndex goes back to
            // 0.
            m.startSession(m.sessionId, m.srcLanguage, m.forceRestart, m.dstLanguage);
        } else {
            // Used both as the sid of the published RTASRData and as the translation request id.
            // Results in the same millisecond get the same value.
            String timestamp = "FreeTalkModelImplIf" + System.currentTimeMillis();
            StringBuilder textSb = new StringBuilder();
            Map<String, Integer> lgCountMap = new HashMap<>();
            String resultTextLang = null;
            int maxCount = 0;

            // Collect new transcriptions and pick the most frequent segment language
            List<Transcription> list = results.getTranscriptions();
            // Each transcription index is visited only once per session. Example: after a result
            // with 2 transcriptions the index is 2, so a result with 4 reads only entries 2 and 3.
            for (int i = owner.resultIndex; i < list.size(); i++) {
                owner.resultIndex++;
                Transcription transcription = list.get(i);
                List<Segment> segmentList = transcription.getSegments();
                for (int i2 = 0; i2 < segmentList.size(); i2++) {
                    Segment segment = segmentList.get(i2);
                    String text = segment.getText();
                    String lg = segment.getLg();
                    textSb.append(text);
                    Integer count = lgCountMap.get(lg);
                    if (count == null) {
                        count = 1;
                    } else {
                        count = count + 1;
                    }
                    lgCountMap.put(lg, count);
                    // Ties go to the language that reached the count first. Example: en, zh, zh,
                    // en gives zh, because zh reaches 2 before en does.
                    if (count > maxCount) {
                        resultTextLang = lg;
                        maxCount = count;
                    }
                }
            }
            // Results that add no transcriptions or segments end here.
            if (resultTextLang == null) {
                return;
            }
            FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult language = " + language);
            FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult tranLanguage = " + translationLanguage);

            FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult resultTextLang = " + resultTextLang);
            FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult textSb = " + textSb);
            FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult lgCountMap = " + JsonUtil.GSON.toJson(lgCountMap));

            LanguageListItem item1 = LanguageUtils.findLanguage(language, LanguageUtils.getLanguageList());
            LanguageListItem item2 = LanguageUtils.findLanguage(translationLanguage, LanguageUtils.getLanguageList());
            // Text in a language that matches neither side, or in a pair with a side missing from
            // the language list, is discarded.
            if (item1 != null && item2 != null) {
                if (resultTextLang.equals(item1.getAiAsrLang())) {
                    // Published first with data state 2 and an empty translation.
                    // TranslationCallbackImpl later fills in this same object and publishes it
                    // again.
                    RTASRData rtasrData = new RTASRData(Role.A.name(), timestamp, 2, language, textSb.toString(), 0, translationLanguage, "");
                    owner.notifyRtasrData(rtasrData);

                    owner.textProcessor.translateByLanguageName(timestamp, language, translationLanguage, textSb.toString(), new TranslationCallbackImpl(this, rtasrData, 0));

                } else if (resultTextLang.equals(item2.getAiAsrLang())) {
                    // Side B: the source and target languages are reversed relative to side A.
                    RTASRData rtasrData2 = new RTASRData(Role.B.name(), timestamp, 2, translationLanguage, textSb.toString(), 0, language, "");
                    owner.notifyRtasrData(rtasrData2);

                    owner.textProcessor.translateByLanguageName(timestamp, translationLanguage, language, textSb.toString(), new TranslationCallbackImpl(this, rtasrData2, 1));

                }
            }
        }
    }
}
