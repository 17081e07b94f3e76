/*
 * Drives speech recognition sessions on a single worker thread. Mode 0 uses AsrStartStopTask and
 * every other mode uses MqAsrStartStopTask, and each SDK result reaches listener through
 * forwardResult. The volatile running flag is set on the caller's thread before a start task is
 * queued, so repeated start calls queue only one start until a stop or an error clears the flag.
 */
package ai;

import app.audio.AudioRecorder;
import com.iflytek.sparkchain.core.asr.ASR;
import com.selviro.ai.data.ASRData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsrRecognizer {

    public final AudioRecorder taskRunner;
    public final ExecutorService executor;

    public ResultCallback listener;
    public volatile boolean running;
    public ASR asr;
    public final int mode;

    public AsrRecognizer(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1: {
                taskRunner = new AudioRecorder();
                // A single-thread executor runs start and stop tasks one at a time, in the order
                // they were queued.
                executor = Executors.newSingleThreadExecutor();
                break;
            }
            default: {
                taskRunner = new AudioRecorder();
                executor = Executors.newSingleThreadExecutor();
                break;
            }
        }
    }

    public void forwardResult(ASRData payload) {
        switch (mode) {
            case 0: {
                ResultCallback callback = listener;
                if (callback != null) {
                    callback.onResult(payload);
                }
                break;
            }
            default: {
                ResultCallback callback = listener;
                if (callback != null) {
                    callback.onResult(payload);
                }
                break;
            }
        }
    }

    public void startRecognition() {
        switch (mode) {
            case 0: {
                if (!running) {
                    running = true;
                    executor.execute(new AsrStartStopTask(this, 1));
                }
                break;
            }
            default: {
                if (!running) {
                    running = true;
                    executor.execute(new MqAsrStartStopTask(this, 1));
                }
                break;
            }
        }
    }

    /**
     * Queues a stop even when nothing is running; the stop task itself clears running.
     */
    public void stopRecognition() {
        switch (mode) {
            case 0: {
                executor.execute(new AsrStartStopTask(this, 0));
                break;
            }
            default: {
                executor.execute(new MqAsrStartStopTask(this, 0));
                break;
            }
        }
    }

    /**
     * The identifier is not used, and while running is still set this does nothing.
     */
    public void restartRecognition(String identifier) {
        switch (mode) {
            case 0: {
                startRecognition();
                break;
            }
            default: {
                startRecognition();
                break;
            }
        }
    }
}
