// Part of the iFlytek SparkChain stand-in (vendor AAR, served by no registry): what the engines'
// error types share, a code, a message and the session id.
package com.iflytek.sparkchain.core;

public abstract class SparkChainError {
    private final int code;
    private final String errMsg;
    private final String sid;

    protected SparkChainError(int code, String errMsg, String sid) {
        this.code = code;
        this.errMsg = errMsg;
        this.sid = sid;
    }

    public int getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getSid() {
        return sid;
    }
}
