// Stand-in for iFlytek SparkChain's its.ITS (text translation; vendor AAR, served by no registry).
// No translation service is part of this build: arun checks the SDK state and the text and answers
// through the result callback with the text marked with its target language (translate below).
package com.iflytek.sparkchain.core.its;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainError;

import java.util.UUID;

public final class ITS {
    private final String from;
    private final String to;
    private final TransType type;
    private volatile ITSCallbacks callbacks;

    public ITS(String from, String to, TransType type) {
        this.from = from;
        this.to = to;
        this.type = type;
    }

    public void registerCallbacks(ITSCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Starts an asynchronous translation; 0 when it was accepted, else an error code. */
    public int arun(String text, Object usrContext) {
        if (SparkChain.getInst().getInitCode() != 0) {
            return SparkChain.ERR_NOT_INIT;
        }
        if (text == null || text.isEmpty() || from == null || to == null) {
            return SparkChain.ERR_PARAMS;
        }
        final ITSCallbacks target = callbacks;
        if (target != null) {
            final ITSResult result = new ITSResult("its" + UUID.randomUUID().toString().replace("-", ""), 2,
                    new TransResult(text, translate(text, to)));
            SparkChain.getInst().post(() -> target.onResult(result, usrContext));
        }
        return 0;
    }

    /** The stand-ins' translation of a text into a language: the text marked with it, e.g. "[en] 你好". */
    public static String translate(String text, String to) {
        return "[" + to + "] " + text;
    }

    public static final class TransResult {
        private final String src;
        private final String dst;

        public TransResult(String src, String dst) {
            this.src = src;
            this.dst = dst;
        }

        public String getSrc() {
            return src;
        }

        public String getDst() {
            return dst;
        }
    }

    public static final class ITSResult {
        private final String sid;
        private final int status;
        private final TransResult transResult;

        public ITSResult(String sid, int status, TransResult transResult) {
            this.sid = sid;
            this.status = status;
            this.transResult = transResult;
        }

        public String getSid() {
            return sid;
        }

        public int getStatus() {
            return status;
        }

        public TransResult getTransResult() {
            return transResult;
        }
    }

    public static final class ITSError extends SparkChainError {
        public ITSError(int code, String errMsg, String sid) {
            super(code, errMsg, sid);
        }
    }
}
