/*
 * Runs one start or one stop of a mode-0 recognition session on the AsrRecognizer's executor; mode
 * 0 stops and any other value starts.
 */
package ai;

import app.audio.AudioRecorder;
import app.action.CallbackAction;
import app.tasks.AsrLog;
import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AudioAttributes;
import com.selviro.ai.data.ErrorMsg;

public final class AsrStartStopTask implements Runnable {

    public final int mode;
    public final AsrRecognizer owner;

    public AsrStartStopTask(AsrRecognizer recognizer, int mode) {
        this.mode = mode;
        this.owner = recognizer;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // Recording is turned off before the ASR is stopped, and running is cleared last.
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
                // Each start makes a new ASR object with fixed settings and replaces the previous
                // one on the owner.
                ASR asr = new ASR("mul_cn", "slm", "mandarin");
                owner.asr = asr;
                asr.registerCallbacks(new AsrResultCallbacks(owner));

                AudioAttributes attributes = new AudioAttributes();
                int result = owner.asr.start(attributes, "ASRModelImplIf");
                AsrLog.logCode("asr.arun ret:", result, "ASRModelImplIf");
                // On a return of 0, the recorder gets a listener tied to the owner and starts
                // capturing; otherwise running is cleared so a later start call can retry.
                if (result == 0) {
                    AudioRecorder recorder = owner.taskRunner;
                    recorder.listener = new CallbackAction(26, owner);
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
