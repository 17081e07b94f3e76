// Stand-in for iFlytek SparkChain's tts.TTSCallbacks (vendor AAR, served by no registry).
package com.iflytek.sparkchain.core.tts;

public interface TTSCallbacks {
    void onResult(TTS.TTSResult result, Object usrContext);

    void onError(TTS.TTSError error, Object usrContext);
}
