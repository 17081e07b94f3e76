// Stand-in for iFlytek SparkChain's asr.ASR (dictation engine; vendor AAR, served by no registry).
// A session checks the SDK state, takes the PCM the app writes, reports its volume and the start
// and end of speech found from the audio level, and on stop answers through the error callback,
// since no recognition service is part of this build.
package com.iflytek.sparkchain.core.asr;

import com.iflytek.sparkchain.core.PcmLevel;
import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainError;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class ASR {
    private final String language;
    private final String domain;
    private final String accent;
    private volatile AsrCallbacks callbacks;
    private int vgap = 800;
    private int vadEos = 2000;

    private volatile boolean running;
    private Object usrContext;
    private String sid;
    private long bytes;
    private boolean inSpeech;
    private long silentBytes;

    public ASR(String language, String domain, String accent) {
        this.language = language;
        this.domain = domain;
        this.accent = accent;
    }

    public void registerCallbacks(AsrCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Silence in ms that splits sentences. */
    public void vgap(int ms) {
        this.vgap = ms;
    }

    /** Silence in ms after speech that ends the session. */
    public void vadEos(int ms) {
        this.vadEos = ms;
    }

    public synchronized int start(AudioAttributes attributes, Object usrContext) {
        if (SparkChain.getInst().getInitCode() != 0) {
            return SparkChain.ERR_NOT_INIT;
        }
        if (running) {
            return SparkChain.ERR_PARAMS;
        }
        this.usrContext = usrContext;
        this.sid = "iat" + UUID.randomUUID().toString().replace("-", "");
        this.bytes = 0;
        this.silentBytes = 0;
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
        double level = PcmLevel.rms(data, data.length);
        AsrCallbacks target = callbacks;
        if (target == null) {
            return 0;
        }
        target.onRecordVolume(level * 100, 0);
        if (level >= PcmLevel.SPEECH_LEVEL) {
            silentBytes = 0;
            if (!inSpeech) {
                inSpeech = true;
                target.onBeginOfSpeech();
            }
        } else if (inSpeech) {
            silentBytes += data.length;
            if (PcmLevel.millis(silentBytes) >= vadEos) {
                inSpeech = false;
                target.onEndOfSpeech();
                stop(false);
            }
        }
        return 0;
    }

    public void stop() {
        stop(false);
    }

    /** Ends the session; the answer comes through the callbacks unless immediate is set. */
    public synchronized void stop(boolean immediate) {
        if (!running) {
            return;
        }
        running = false;
        if (immediate) {
            return;
        }
        final AsrCallbacks target = callbacks;
        final Object context = usrContext;
        final String message = SparkChain.noServiceMessage("ASR " + language + "/" + domain + "/" + accent,
                (int) PcmLevel.millis(bytes));
        final ASRError error = new ASRError(SparkChain.ERR_NO_SERVICE, message, sid);
        if (target != null) {
            SparkChain.getInst().post(() -> target.onError(error, context));
        }
    }

    public static final class ASRResult {
        private final String sid;
        private final int status;
        private final String bestMatchText;
        private final long begin;
        private final long end;
        private final List<Transcription> transcriptions;

        public ASRResult(String sid, int status, String bestMatchText, long begin, long end,
                         List<Transcription> transcriptions) {
            this.sid = sid;
            this.status = status;
            this.bestMatchText = bestMatchText;
            this.begin = begin;
            this.end = end;
            this.transcriptions = transcriptions == null ? new ArrayList<>() : transcriptions;
        }

        public String getSid() {
            return sid;
        }

        public int getStatus() {
            return status;
        }

        public String getBestMatchText() {
            return bestMatchText;
        }

        public long getBegin() {
            return begin;
        }

        public long getEnd() {
            return end;
        }

        public List<Transcription> getTranscriptions() {
            return transcriptions;
        }
    }

    public static final class ASRError extends SparkChainError {
        public ASRError(int code, String errMsg, String sid) {
            super(code, errMsg, sid);
        }
    }
}
