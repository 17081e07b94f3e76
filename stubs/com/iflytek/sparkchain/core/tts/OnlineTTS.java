// Stand-in for iFlytek SparkChain's tts.OnlineTTS (cloud speech synthesis; vendor AAR, served by no
// registry). aRun checks the SDK state, the voice and the text and streams the text's speech
// (SpeechPcm's convention, at the rate that auf asks for) through the result callback in parts of
// 200 ms, the last one with status 2.
package com.iflytek.sparkchain.core.tts;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SpeechPcm;

import java.util.Arrays;
import java.util.UUID;

public final class OnlineTTS extends TTS {
    private final String vcn;
    private volatile TTSCallbacks callbacks;
    private String auf = "audio/L16;rate=16000";
    private String aue = "raw";
    private int pitch = 50;
    private int speed = 50;
    private int bgs;
    private volatile String runningSid;

    public OnlineTTS(String vcn) {
        this.vcn = vcn;
    }

    public void registerCallbacks(TTSCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void auf(String auf) {
        this.auf = auf;
    }

    public void aue(String aue) {
        this.aue = aue;
    }

    public void pitch(int pitch) {
        this.pitch = pitch;
    }

    public void speed(int speed) {
        this.speed = speed;
    }

    public void bgs(int bgs) {
        this.bgs = bgs;
    }

    /** Starts an asynchronous synthesis; 0 when it was accepted, else an error code. */
    public int aRun(String text, Object usrContext) {
        if (SparkChain.getInst().getInitCode() != 0) {
            return SparkChain.ERR_NOT_INIT;
        }
        if (text == null || text.isEmpty() || vcn == null || vcn.isEmpty()) {
            return SparkChain.ERR_PARAMS;
        }
        final String sid = "tts" + UUID.randomUUID().toString().replace("-", "");
        runningSid = sid;
        final TTSCallbacks target = callbacks;
        int rate = Integer.parseInt(auf.replaceAll(".*rate=(\\d+).*", "$1"));
        final byte[] pcm = SpeechPcm.encode(text, rate);
        final int part = rate / 5 * 2;
        SparkChain.getInst().post(() -> {
            for (int i = 0; i < pcm.length && sid.equals(runningSid); i += part) {
                int status = i + part >= pcm.length ? 2 : 1;
                if (status == 2) {
                    runningSid = null;
                }
                byte[] data = Arrays.copyOfRange(pcm, i, Math.min(i + part, pcm.length));
                if (target != null) {
                    target.onResult(new TTSResult(sid, data, status), usrContext);
                }
            }
        });
        return 0;
    }

    @Override
    public void stop() {
        runningSid = null;
    }
}
