// Stand-in for iFlytek SparkChain's rtasr.RTASR (real-time transcription and translation; vendor
// AAR, served by no registry). A session checks the SDK state, takes the 16 kHz PCM the app writes
// and finds the speech in it (SpeechPcm's convention): each stretch gives the start and end of
// speech and a final sentence (status 2) with its text, translated by ITS's rule when a target
// language is set; stop ends the session (status 3). No key is checked.
package com.iflytek.sparkchain.core.rtasr;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainError;
import com.iflytek.sparkchain.core.SpeechPcm;
import com.iflytek.sparkchain.core.asr.RegionType;
import com.iflytek.sparkchain.core.its.ITS;

import java.util.UUID;

public final class RTASR {
    private final String apiKey;
    private final RegionType region;
    private volatile RTASRCallbacks callbacks;
    /**
     * The stub stores lang, transType, transStrategy, vadMdn, accent, domain and dwa but never
     * reads them, so they change nothing in its output; only targetLang is used. The real engine
     * sends these settings with the session to the recognition service.
     */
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
    private SpeechPcm.Decoder decoder;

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
        if (running) {
            return SparkChain.ERR_PARAMS;
        }
        this.usrContext = usrContext;
        this.sid = "rta" + UUID.randomUUID().toString().replace("-", "");
        final String session = sid;
        final String to = targetLang;
        this.decoder = new SpeechPcm.Decoder(16000, new SpeechPcm.Listener() {
            @Override
            public void onBegin(long beginMs) {
                post(RTASRCallbacks::onBeginOfSpeech);
            }

            @Override
            public void onSpeech(String text, long beginMs, long endMs) {
                String raw = "{\"bg\":" + beginMs + ",\"ed\":" + endMs + "}";
                TransResult trans = to == null ? new TransResult(text, "", 0)
                        : new TransResult(text, ITS.translate(text, to), 2);
                RtAsrResult result = new RtAsrResult(session, text, raw, 2, trans);
                post(target -> {
                    target.onEndOfSpeech();
                    target.onResult(result, usrContext);
                });
            }
        });
        this.running = true;
        return 0;
    }

    /** Feeds 16-bit PCM to the running session. */
    public synchronized int write(byte[] data) {
        if (!running || data == null) {
            return SparkChain.ERR_PARAMS;
        }
        decoder.write(data, 0, data.length);
        return 0;
    }

    /** Ends the session; the end (status 3) comes through the result callback. */
    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        RtAsrResult end = new RtAsrResult(sid, "", "{}", 3, new TransResult("", "", 0));
        post(target -> target.onResult(end, usrContext));
    }

    private void post(java.util.function.Consumer<RTASRCallbacks> call) {
        RTASRCallbacks target = callbacks;
        if (target != null) {
            SparkChain.getInst().post(() -> call.accept(target));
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
