// Part of the iFlytek SparkChain stand-in (vendor AAR, served by no registry): the level of 16-bit
// little-endian PCM that the ASR engines report and use to find the start and end of speech.
package com.iflytek.sparkchain.core;

public final class PcmLevel {
    /** Level above which a frame counts as speech. */
    public static final double SPEECH_LEVEL = 0.02;

    private PcmLevel() {
    }

    /** Root mean square of the samples, from 0 (silence) to 1 (full scale). */
    public static double rms(byte[] data, int length) {
        int samples = Math.min(length, data.length) / 2;
        if (samples == 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            int v = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
            double d = v / 32768.0;
            sum += d * d;
        }
        return Math.sqrt(sum / samples);
    }

    /** Milliseconds of 16 kHz mono 16-bit audio in the given number of bytes. */
    public static long millis(long bytes) {
        return bytes / 32;
    }
}
