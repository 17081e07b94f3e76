// Stand-in for iFlytek SparkChain's LLMError (vendor AAR, served by no registry).
package com.iflytek.sparkchain.core;

public final class LLMError {
    private final int errCode;
    private final String errMsg;
    private final String sid;

    public LLMError(int errCode, String errMsg, String sid) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.sid = sid;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getSid() {
        return sid;
    }
}
