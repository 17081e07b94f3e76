/*
 * Receives results from one SparkChain OnlineTTS request and feeds the audio bytes into the
 * TTSManager's player in slices of at most chunkSize bytes. When a result's status is 2, it
 * schedules a TaskDispatcher on the manager's executor one second later. On error, it stops the
 * engine, reports the end of the request, releases the player, gives up audio focus, clears
 * isPlaying and calls playNext.
 */
package app.manager;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

import app.audio.FeatureLog;
import app.tasks.TaskDispatcher;
import com.iflytek.sparkchain.core.tts.OnlineTTS;
import com.iflytek.sparkchain.core.tts.TTS;
import com.iflytek.sparkchain.core.tts.TTSCallbacks;

import java.util.concurrent.TimeUnit;

/**
 * TTS 结果回调
 */
public final class TtsResultCallback implements TTSCallbacks {
    public final TTSManager speechManager;
    public final OnlineTTS onlineTts;
    public final String requestText;
    public final int chunkSize;

    public TtsResultCallback(TTSManager speechManager, int chunkSize, OnlineTTS onlineTts, String requestText) {
        this.speechManager = speechManager;
        this.chunkSize = chunkSize;
        this.onlineTts = onlineTts;
        this.requestText = requestText;
    }

    @Override
    public void onError(TTS.TTSError error, Object requestText) {
        onlineTts.stop();
        // Uses the text captured at construction; the callback parameter of the same name is not
        // read.
        speechManager.notifyPlayEnd(this.requestText);
        FeatureLog.logDebug("TTSManager", "TTS.TTSError error " + error.getCode());
        AudioManager audioManager;
        AudioFocusRequest audioFocusRequest;
        speechManager.player.release();
        audioManager = speechManager.audioManager;
        // Focus is abandoned only when both the AudioManager and the focus request exist.
        if (audioManager != null) {
            audioFocusRequest = speechManager.audioFocusRequest;
            if (audioFocusRequest != null) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
            }
        }
        speechManager.isPlaying = false;
        speechManager.playNext();
    }

    @Override
    public void onResult(TTS.TTSResult ttsResult, Object source) {
        String sourceString = (String) source;
        byte[] arr = ttsResult.getData();
        int totalLen = arr.length;
        // Example: 2500 bytes with chunkSize 1024 give writeSize 1024, times 3, lastIndex 2 and
        // leftSize 452, so writes start at offsets 0, 1024 and 2048 with lengths 1024, 1024 and
        // 452.
        int writeSize = Math.min(chunkSize, totalLen);
        int times = 0;
        // An empty payload or a chunkSize of 0 makes writeSize 0, which keeps times at 0, so
        // nothing is written and no division by zero occurs.
        if (writeSize != 0) {
            if (totalLen % writeSize == 0) {
                times = totalLen / writeSize;
            } else {
                times = (totalLen / writeSize) + 1;
            }
        }
        int lastIndex = times - 1;
        int leftSize = totalLen - (lastIndex * writeSize);
        for (int i = 0; i < times; i++) {
            if (i == lastIndex) {
                speechManager.player.write(i * writeSize, leftSize, arr);
            } else {
                speechManager.player.write(i * writeSize, writeSize, arr);
            }
        }
        // Checked after all slices are written, so the last bytes are already in the player when
        // the delayed task is scheduled.
        if (ttsResult.getStatus() == 2) {
            speechManager.executor.schedule(
                new TaskDispatcher(this, onlineTts, sourceString, 26),
                1L,
                TimeUnit.SECONDS
            );
        }
    }
}
