// Part of the iFlytek SparkChain and AIKit stand-ins (vendor AARs, served by no registry): the
// stand-ins' own speech convention, shared by the synthesis, recognition and wake engines. Speech
// is 16-bit little-endian mono PCM in which each UTF-8 byte of the text is held for 50 ms as a
// constant sample 0x4000 + (byte << 4), after a start symbol (0x6000) and before an end symbol
// (0x7000), with the sign alternating from symbol to symbol. Anything else (silence, other sound)
// is no speech.
package com.iflytek.sparkchain.core;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class SpeechPcm {
    private static final int START = 0x6000;
    private static final int END = 0x7000;
    private static final int BASE = 0x4000;

    private SpeechPcm() {
    }

    /** The speech of a text at the given sample rate: 50 ms per UTF-8 byte, plus start and end. */
    public static byte[] encode(String text, int rate) {
        byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
        int n = rate / 20;
        byte[] pcm = new byte[(utf8.length + 2) * n * 2];
        for (int i = 0; i < utf8.length + 2; i++) {
            int v = i == 0 ? START : i > utf8.length ? END : BASE + ((utf8[i - 1] & 0xff) << 4);
            v = i % 2 == 0 ? v : -v;
            for (int j = (i * n) * 2; j < (i + 1) * n * 2; j += 2) {
                pcm[j] = (byte) v;
                pcm[j + 1] = (byte) (v >> 8);
            }
        }
        return pcm;
    }

    /** Root mean square of the samples, from 0 (silence) to 1 (full scale). */
    public static double rms(byte[] data, int length) {
        int samples = Math.min(length, data.length) / 2;
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            double d = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8)) / 32768.0;
            sum += d * d;
        }
        return samples == 0 ? 0 : Math.sqrt(sum / samples);
    }

    /** What a decoder found: speech that began, or ended with its text; times in ms of the stream. */
    public interface Listener {
        void onBegin(long beginMs);

        void onSpeech(String text, long beginMs, long endMs);
    }

    /** Finds speech in a stream of PCM written in pieces of any size. */
    public static final class Decoder {
        private final int rate;
        private final Listener listener;
        private final ByteArrayOutputStream text = new ByteArrayOutputStream();
        private int odd = -1;
        private long sample;
        private int value;
        private long runStart;
        private long begin = -1;

        public Decoder(int rate, Listener listener) {
            this.rate = rate;
            this.listener = listener;
        }

        public void write(byte[] data, int offset, int length) {
            for (int i = offset; i < offset + length; i++) {
                if (odd < 0) {
                    odd = data[i] & 0xff;
                } else {
                    sample((short) (odd | (data[i] << 8)));
                    odd = -1;
                }
            }
        }

        private void sample(int v) {
            if (v != value) {
                symbolEnded(Math.abs(value), sample - runStart);
                value = v;
                runStart = sample;
            }
            sample++;
            long half = rate / 40;
            if (sample - runStart == half && Math.abs(v) == START) {
                begin = runStart;
                text.reset();
                listener.onBegin(begin * 1000 / rate);
            } else if (sample - runStart == half && Math.abs(v) == END && begin >= 0) {
                listener.onSpeech(new String(text.toByteArray(), StandardCharsets.UTF_8),
                        begin * 1000 / rate, sample * 1000 / rate);
                begin = -1;
            }
        }

        private void symbolEnded(int v, long length) {
            boolean symbol = length >= rate / 40 && v >= BASE && v < BASE + 0x1000 && (v & 0xf) == 0;
            if (symbol && begin >= 0) {
                text.write((v - BASE) >> 4);
            } else if (v != START && v != END) {
                begin = -1;
            }
        }
    }
}
