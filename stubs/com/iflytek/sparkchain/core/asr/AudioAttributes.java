// Stand-in for iFlytek SparkChain's asr.AudioAttributes (vendor AAR, served by no registry): the
// format of the audio written to an ASR session (16 kHz, mono, 16-bit PCM unless set).
package com.iflytek.sparkchain.core.asr;

public final class AudioAttributes {
    private int sampleRate = 16000;

    public AudioAttributes() {
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }
}
