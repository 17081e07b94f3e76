// Stand-in for iFlytek SparkChain's rtasr.RTASRCallbacks (vendor AAR, served by no registry).
package com.iflytek.sparkchain.core.rtasr;

public interface RTASRCallbacks {
    void onResult(RTASR.RtAsrResult result, Object usrContext);

    void onError(RTASR.RtAsrError error, Object usrContext);

    void onBeginOfSpeech();

    void onEndOfSpeech();
}
