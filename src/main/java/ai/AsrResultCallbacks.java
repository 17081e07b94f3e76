/*
 * Relays results of a mode-0 ASR session to its AsrRecognizer and ends the session on an error or
 * a final result.
 */
package ai;

import app.audio.FeatureLog;
import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.selviro.ai.data.ASRData;

public final class AsrResultCallbacks implements AsrCallbacks {

    public AsrResultCallbacks(AsrRecognizer recognizer) {
        this.owner = recognizer;
    }

    @Override
    public void onError(ASR.ASRError error, Object tag) {
        FeatureLog.logDebug("ASRModelImplIf", "ASR.ASRError error " + error.getCode());
        // Running is cleared at once, so a new start is accepted even before the queued stop task
        // has run.
        owner.running = false;
        owner.stopRecognition();
    }

    @Override
    public void onRecordVolume(double volume, int index) {
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onResult(ASR.ASRResult result, Object tag) {
        FeatureLog.logDebug("ASRModelImplIf", "onASRResult begin = " + result.getBegin());
        FeatureLog.logDebug("ASRModelImplIf", "onASRResult end = " + result.getEnd());
        FeatureLog.logDebug("ASRModelImplIf", "onASRResult status = " + result.getStatus());
        FeatureLog.logDebug("ASRModelImplIf", "onASRResult bestMatchText = " + result.getBestMatchText());
        FeatureLog.logDebug("ASRModelImplIf", "onASRResult tag = " + tag);

        // Every result is forwarded as ASRData with its status and best-match text, including the
        // last one, before any stop is queued.
        owner.forwardResult(new ASRData(result.getStatus(), result.getBestMatchText()));
        // status 2 is the last result of the session
        if (result.getStatus() == 2) {
            // The stop goes through the executor, so it runs after any task already queued there.
            owner.running = false;
            owner.stopRecognition();
        }
    }

    public final AsrRecognizer owner;

};
