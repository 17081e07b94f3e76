// Stand-in for iFlytek SparkChain's rtasr.RTASR (real-time transcription and translation; vendor
// AAR, served by no registry). A session checks the SDK state and its key, takes the PCM the app
// writes, reports the start and end of speech found from the audio level, and on stop answers
// through the error callback, since no transcription service is part of this build.
package com.iflytek.sparkchain.core.rtasr;

import com.iflytek.sparkchain.core.PcmLevel;
import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainError;
import com.iflytek.sparkchain.core.asr.RegionType;

import java.util.UUID;

public final class RTASR {
    private final String apiKey;
    private final RegionType region;
    private volatile RTASRCallbacks callbacks;
    private String lang = "cn";
    private String transType;
    private int transStrategy;
    private String targetLang;
    private int vadMdn = 1;
    private String accent;
    private String domain;
    private String dwa;

    private volatile boolean running;
    private Object usrContext;
    private String sid;
    private long bytes;
    private boolean inSpeech;

    public RTASR(String apiKey) {
        this(apiKey, RegionType.CN_TYPE);
    }

    /** An overseas engine; it takes its key from the SDK configuration when apiKey is null. */
    public RTASR(String apiKey, RegionType region) {
        this.apiKey = apiKey;
        this.region = region;
    }

    public void registerCallbacks(RTASRCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void lang(String lang) {
        this.lang = lang;
    }

    public void transType(String transType) {
        this.transType = transType;
    }

    public void transStrategy(int transStrategy) {
        this.transStrategy = transStrategy;
    }

    public void targetLang(String targetLang) {
        this.targetLang = targetLang;
    }

    public void vadMdn(int vadMdn) {
        this.vadMdn = vadMdn;
    }

    public void OstAccent(String accent) {
        this.accent = accent;
    }

    public void OstDomain(String domain) {
        this.domain = domain;
    }

    public void OstDwa(String dwa) {
        this.dwa = dwa;
    }

    public synchronized int start(Object usrContext) {
        if (SparkChain.getInst().getInitCode() != 0) {
            return SparkChain.ERR_NOT_INIT;
        }
        if (region == RegionType.CN_TYPE && (apiKey == null || apiKey.isEmpty())) {
            return SparkChain.ERR_PARAMS;
        }
        if (running) {
            return SparkChain.ERR_PARAMS;
        }
        this.usrContext = usrContext;
        this.sid = "rta" + UUID.randomUUID().toString().replace("-", "");
        this.bytes = 0;
        this.inSpeech = false;
        this.running = true;
        return 0;
    }

    /** Feeds 16-bit PCM to the running session. */
    public synchronized int write(byte[] data) {
        if (!running || data == null) {
            return SparkChain.ERR_PARAMS;
        }
        bytes += data.length;
        boolean speech = PcmLevel.rms(data, data.length) >= PcmLevel.SPEECH_LEVEL;
        RTASRCallbacks target = callbacks;
        if (target != null && speech != inSpeech) {
            inSpeech = speech;
            if (speech) {
                target.onBeginOfSpeech();
            } else {
                target.onEndOfSpeech();
            }
        }
        return 0;
    }

    /** Ends the session; the answer comes through the error callback. */
    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        final RTASRCallbacks target = callbacks;
        final Object context = usrContext;
        String what = "RTASR " + lang + (targetLang != null ? "->" + targetLang : "") + " (" + region + ")";
        final RtAsrError error = new RtAsrError(SparkChain.ERR_NO_SERVICE,
                SparkChain.noServiceMessage(what, (int) PcmLevel.millis(bytes)), sid);
        if (target != null) {
            SparkChain.getInst().post(() -> target.onError(error, context));
        }
    }

    public static final class TransResult {
        private final String src;
        private final String dst;
        private final int status;

        public TransResult(String src, String dst, int status) {
            this.src = src;
            this.dst = dst;
            this.status = status;
        }

        public String getSrc() {
            return src;
        }

        public String getDst() {
            return dst;
        }

        public int getStatus() {
            return status;
        }
    }

    public static final class RtAsrResult {
        private final String sid;
        private final String data;
        private final String rawResult;
        private final int status;
        private final TransResult transResult;

        public RtAsrResult(String sid, String data, String rawResult, int status, TransResult transResult) {
            this.sid = sid;
            this.data = data;
            this.rawResult = rawResult;
            this.status = status;
            this.transResult = transResult;
        }

        public String getSid() {
            return sid;
        }

        public String getData() {
            return data;
        }

        public String getRawResult() {
            return rawResult;
        }

        public int getStatus() {
            return status;
        }

        public TransResult getTransResult() {
            return transResult;
        }
    }

    public static final class RtAsrError extends SparkChainError {
        public RtAsrError(int code, String errMsg, String sid) {
            super(code, errMsg, sid);
        }
    }
}
