// Stand-in for iFlytek SparkChain's tts.TTS (vendor AAR, served by no registry): the result and error
// types of speech synthesis.
package com.iflytek.sparkchain.core.tts;

public class TTS {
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

    public static final class TTSError {
        private final int code;
        private final String errMsg;
        private final String sid;

        public TTSError(int code, String errMsg, String sid) {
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
}
