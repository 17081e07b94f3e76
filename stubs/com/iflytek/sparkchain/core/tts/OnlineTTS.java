// Stand-in for iFlytek SparkChain's tts.OnlineTTS (cloud speech synthesis; vendor AAR, served by no
// registry). aRun checks the SDK state, the voice and the text and answers through the error
// callback, since no synthesis service is part of this build.
package com.iflytek.sparkchain.core.tts;

import com.iflytek.sparkchain.core.SparkChain;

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
        final TTSError error = new TTSError(SparkChain.ERR_NO_SERVICE,
                SparkChain.noServiceMessage("TTS " + vcn + " " + auf, text.length()), sid);
        SparkChain.getInst().post(() -> {
            if (sid.equals(runningSid)) {
                runningSid = null;
                if (target != null) {
                    target.onError(error, usrContext);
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
