// Stand-in for iFlytek SparkChain's asr.AsrCallbacks (vendor AAR, served by no registry).
package com.iflytek.sparkchain.core.asr;

public interface AsrCallbacks {
    void onResult(ASR.ASRResult result, Object usrContext);

    void onError(ASR.ASRError error, Object usrContext);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onRecordVolume(double volume, int index);
}
