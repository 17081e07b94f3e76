/*
 * Starts or stops a recognition session for AsrRecognizer modes other than 0. It follows the same
 * steps as AsrStartStopTask but uses other ASR settings, AsrResultCallbacks2 and a
 * MultiCallbackHandler recorder listener. Mode 0 stops and any other value starts.
 */
package ai;

import app.audio.AudioRecorder;
import app.callback.MultiCallbackHandler;
import app.tasks.AsrLog;
import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AudioAttributes;
import com.selviro.ai.data.ErrorMsg;

public final class MqAsrStartStopTask implements Runnable {

    public final int mode;
    public final AsrRecognizer owner;

    public MqAsrStartStopTask(AsrRecognizer recognizer, int mode) {
        this.mode = mode;
        this.owner = recognizer;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // Stop order: recording is turned off, then the ASR is stopped if one exists, then
                // running is cleared.
                AudioRecorder recorder = owner.taskRunner;
                recorder.recording = false;
                ASR asr = owner.asr;
                if (asr != null) {
                    asr.stop(true);
                }

                owner.running = false;
                break;
            }
            default: {
                // A stop queued ahead of this start may have cleared running; mark this session live.
                owner.running = true;
                // A fresh ASR with these settings replaces the owner's previous one on every
                // start.
                ASR asr = new ASR("mq_cbm", "iat", "mandarin");
                owner.asr = asr;
                asr.registerCallbacks(new AsrResultCallbacks2(owner));

                AudioAttributes attributes = new AudioAttributes();
                int result = owner.asr.start(attributes, "ASRModelImplIf");
                AsrLog.logCode("asr.arun ret:", result, "ASRModelImplIf");
                // Recording starts only after the ASR accepts the start with 0; a failure clears
                // running so startRecognition can be called again.
                if (result == 0) {
                    AudioRecorder recorder = owner.taskRunner;
                    recorder.listener = new MultiCallbackHandler(27, owner);
                    recorder.startRecording();
                } else {
                    owner.running = false;
                    new ErrorMsg("ASRModelImplIf", 0, android.support.v4.media.c_2.h("run error:", result));
                }
                break;
            }
        }
    }
};
