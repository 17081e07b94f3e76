package app.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.listeners.TaskRunnable;

/**
 * Records PCM from the microphone on its own thread and hands each buffer to the listener. The
 * format defaults to 16 kHz mono 16-bit; set it before startRecording. Clearing recording stops
 * the loop.
 */
public final class AudioRecorder {
    public volatile boolean recording;
    public AudioRecord audioRecord;
    public int audioSource = MediaRecorder.AudioSource.MIC;
    public int sampleRate = 16000;
    public int channelCount = 1;
    public int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Samples read per buffer.
     */
    public int bufferSize = 1280;
    public AudioCallback listener;

    /**
     * Starts the recording loop (TaskRunnable kind 4) on a new thread unless one is running.
     */
    public synchronized void startRecording() {
        if (recording) {
            return;
        }
        recording = true;
        new Thread(new TaskRunnable(4, this), "AudioRecorder").start();
    }
}
