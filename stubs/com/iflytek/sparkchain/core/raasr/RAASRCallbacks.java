// Stand-in for iFlytek SparkChain's raasr.RAASRCallbacks (vendor AAR, served by no registry).
package com.iflytek.sparkchain.core.raasr;

public interface RAASRCallbacks {
    void onResult(RAASR.RaAsrResult result, Object usrContext);

    void onError(RAASR.RaAsrError error, Object usrContext);
}
