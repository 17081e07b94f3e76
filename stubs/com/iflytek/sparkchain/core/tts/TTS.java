// Stand-in for iFlytek SparkChain's tts.TTS (vendor AAR, served by no registry): the base of the
// synthesis engines, with the result and error types of speech synthesis.
package com.iflytek.sparkchain.core.tts;

import com.iflytek.sparkchain.core.SparkChainError;

public abstract class TTS {
    /** Drops the synthesis in flight; its callbacks no longer come. */
    public abstract void stop();

    public static final class TTSResult {
        private final String sid;
        private final byte[] data;
        private final int status;

        public TTSResult(String sid, byte[] data, int status) {
            this.sid = sid;
            this.data = data;
            this.status = status;
        }

        public String getSid() {
            return sid;
        }

        public byte[] getData() {
            return data;
        }

        public int getStatus() {
            return status;
        }
    }

    public static final class TTSError extends SparkChainError {
        public TTSError(int code, String errMsg, String sid) {
            super(code, errMsg, sid);
        }
    }
}
