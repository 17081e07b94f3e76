package app.audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

/**
 * Streams the 16 kHz 16-bit mono PCM that the TTS engine returns to an AudioTrack. With
 * communicationMode set (a headset in call mode) it plays as voice communication.
 */
public final class AudioPlayer {
    public static final int SAMPLE_RATE = 16000;

    public final int minBufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT);
    public volatile boolean communicationMode;
    public AudioTrack audioTrack;

    public final synchronized void start() {
        if (audioTrack == null) {
            int usage = communicationMode ? AudioAttributes.USAGE_VOICE_COMMUNICATION : AudioAttributes.USAGE_MEDIA;
            audioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(usage)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setSampleRate(SAMPLE_RATE)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .build())
                    .setBufferSizeInBytes(Math.max(minBufferSize, 2048))
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build();
        }
        audioTrack.play();
    }

    public final synchronized void write(int offset, int length, byte[] data) {
        if (audioTrack != null && length > 0) {
            audioTrack.write(data, offset, length);
        }
    }

    /**
     * Lets the written data play out, then stops.
     */
    public final synchronized void finish() {
        if (audioTrack != null) {
            audioTrack.stop();
        }
    }

    /**
     * Stops at once and drops what was not played yet.
     */
    public final synchronized void stop() {
        if (audioTrack != null) {
            audioTrack.pause();
            audioTrack.flush();
            audioTrack.stop();
        }
    }

    public final synchronized void release() {
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
    }
}
