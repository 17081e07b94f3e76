// Stand-in for iFlytek SparkChain's asr.ASR (dictation engine; vendor AAR, served by no registry).
// A session checks the SDK state, takes the PCM the app writes, reports its volume, and finds the
// speech in it (SpeechPcm's convention): each stretch gives the start and end of speech and a
// result (status 1) with every sentence of the session so far, each one segment in the language
// of its script; a silence of vadEos ms after speech, or stop, gives the final result (status 2).
package com.iflytek.sparkchain.core.asr;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainError;
import com.iflytek.sparkchain.core.SpeechPcm;

import java.util.ArrayList;
import java.util.Collections;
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
    private SpeechPcm.Decoder decoder;
    private final List<Transcription> sentences = new ArrayList<>();
    private long silentFrom = -1;
    private long written;
    private int rate;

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
        this.rate = attributes.getSampleRate();
        this.sentences.clear();
        this.silentFrom = -1;
        this.written = 0;
        final Object context = usrContext;
        this.decoder = new SpeechPcm.Decoder(rate, new SpeechPcm.Listener() {
            @Override
            public void onBegin(long beginMs) {
                silentFrom = -1;
                post(AsrCallbacks::onBeginOfSpeech);
            }

            @Override
            public void onSpeech(String text, long beginMs, long endMs) {
                sentences.add(new Transcription(Collections.singletonList(new Segment(text, script(text)))));
                silentFrom = written;
                ASRResult result = new ASRResult(sid, 1, text, beginMs, endMs, new ArrayList<>(sentences));
                post(target -> {
                    target.onEndOfSpeech();
                    target.onResult(result, context);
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
        double level = SpeechPcm.rms(data, data.length);
        post(target -> target.onRecordVolume(level * 100, 0));
        decoder.write(data, 0, data.length);
        written += data.length;
        if (silentFrom >= 0 && (written - silentFrom) / 2 * 1000 / rate >= vadEos) {
            stop(false);
        }
        return 0;
    }

    public void stop() {
        stop(false);
    }

    /** Ends the session; the final result comes through the callbacks unless immediate is set. */
    public synchronized void stop(boolean immediate) {
        if (!running) {
            return;
        }
        running = false;
        if (immediate) {
            return;
        }
        StringBuilder all = new StringBuilder();
        for (Transcription sentence : sentences) {
            all.append(sentence.getSegments().get(0).getText());
        }
        ASRResult result = new ASRResult(sid, 2, all.toString(), 0, written / 2 * 1000 / rate,
                new ArrayList<>(sentences));
        post(target -> target.onResult(result, usrContext));
    }

    private void post(java.util.function.Consumer<AsrCallbacks> call) {
        AsrCallbacks target = callbacks;
        if (target != null) {
            SparkChain.getInst().post(() -> call.accept(target));
        }
    }

    /** The language of a text's script: kana ja_jp, hangul ko_kr, Cyrillic ru_ru, Thai th_th, Han zh_cn, else en_us. */
    static String script(String text) {
        String found = "en_us";
        for (int c : text.codePoints().toArray()) {
            switch (Character.UnicodeScript.of(c)) {
                case HIRAGANA:
                case KATAKANA:
                    return "ja_jp";
                case HANGUL:
                    return "ko_kr";
                case CYRILLIC:
                    return "ru_ru";
                case THAI:
                    return "th_th";
                case HAN:
                    found = "zh_cn";
                    break;
                default:
                    break;
            }
        }
        return found;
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
