// Stand-in for iFlytek SparkChain's its.ITSCallbacks (vendor AAR, served by no registry).
package com.iflytek.sparkchain.core.its;

public interface ITSCallbacks {
    void onResult(ITS.ITSResult result, Object usrContext);

    void onError(ITS.ITSError error, Object usrContext);
}
