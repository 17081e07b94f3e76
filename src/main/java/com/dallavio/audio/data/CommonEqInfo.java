package com.dallavio.audio.data;

import java.util.Arrays;

/**
 * One EQ as the EQ screens show it: preset index, band frequencies (Hz) and band gains (dB).
 */
public class CommonEqInfo {
    private int index;
    private int[] freq;
    private float[] gain;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int[] getFreq() {
        return freq;
    }

    public void setFreq(int[] freq) {
        this.freq = freq;
    }

    public float[] getGain() {
        return gain;
    }

    public void setGain(float[] gain) {
        this.gain = gain;
    }

    @Override
    public String toString() {
        return "CommonEqInfo{" + "index=" + index + ", " + "freq=" + Arrays.toString(freq) + ", " + "gain=" + Arrays.toString(gain) + "}";
    }
}
