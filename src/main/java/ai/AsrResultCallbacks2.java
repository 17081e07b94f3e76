/*
 * Forwards one-shot ASR SDK results to an AsrRecognizer as ASRData, built from the status and
 * best-match text, and ends recognition when done. Every result, including partial ones, is
 * forwarded first. An error or a result with status 2 then clears running and calls
 * stopRecognition.
 */
package ai;

import app.audio.FeatureLog;
import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.selviro.ai.data.ASRData;

public final class AsrResultCallbacks2 implements AsrCallbacks {

    public final AsrRecognizer model;

    public AsrResultCallbacks2(AsrRecognizer asrRecognizer) {
        this.model = asrRecognizer;
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(ASR.ASRError asrError, Object o) {
        FeatureLog.logDebug("ASRModelImplIf", "ASR.ASRError error " + asrError.getCode());
        // running is cleared before stopRecognition, so it is already false while the recognizer
        // stops.
        model.running = false;
        model.stopRecognition();
    }

    @Override
    public void onRecordVolume(double v, int i) {
    }

    @Override
    public void onResult(ASR.ASRResult asrResult, Object o) {
        FeatureLog.logDebug("ASRModelImplIf", "onASRResult begin = " + asrResult.getBegin());
        FeatureLog.logDebug("ASRModelImplIf", "onASRResult end = " + asrResult.getEnd());
        FeatureLog.logDebug("ASRModelImplIf", "onASRResult status = " + asrResult.getStatus());
        FeatureLog.logDebug("ASRModelImplIf", "onASRResult bestMatchText = " + asrResult.getBestMatchText());
        FeatureLog.logDebug("ASRModelImplIf", "onASRResult tag = " + o);
        // The status 2 result is forwarded before recognition is stopped, so the final text is
        // delivered first.
        model.forwardResult(new ASRData(asrResult.getStatus(), asrResult.getBestMatchText()));
        if (asrResult.getStatus() == 2) {
            model.running = false;
            model.stopRecognition();
        }
    }
}
