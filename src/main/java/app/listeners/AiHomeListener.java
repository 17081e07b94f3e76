/*
 * Serves the home screen as a state, audio and UI callback, with the action code choosing what
 * onStart2 does. For codes 0, 1, 2 and 5, and for any other value, onStart2 runs the auth check
 * and a follow-up callback only when voice is available, and each code has its own follow-up.
 * onAudioData splits each audio buffer into frames of up to 320 bytes and writes them to the
 * engine through the activity's handle. After each write it reads from the same handle, and it
 * stops at the first nonzero result. The other callback methods do nothing.
 */
package app.listeners;

import com.iflytek.aikit.core.AiAudio;
import com.iflytek.aikit.core.AiHandle;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.AiRequest;
import com.iflytek.aikit.core.AiStatus;
import com.selviro.ai.ui.AIHomeActivity;

import app.audio.AudioCallback;
import app.audio.FeatureLog;

import java.util.Arrays;

public final class AiHomeListener implements StateCallback, AudioCallback, UiCallback {
    public final AIHomeActivity activity;
    /**
     * Codes 0, 1, 2 and 5 have their own follow-ups in onStart2, and any other value takes the
     * default one.
     */
    public final int action;

    public AiHomeListener(AIHomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onStart2() {
        AIHomeActivity instance = activity;
        switch (action) {
            // Each case checks isVoiceUnavailable() first, so nothing runs while voice is
            // unavailable.
            case 0:
                int flag = instance.DEFAULT_STATE;
                if (!instance.isVoiceUnavailable()) {
                    AIHomeActivity.checkAuthAndRun(instance, new com.google.android.material.internal.b_2(27, this));
                }
                break;
            case 1:
                int flag2 = instance.DEFAULT_STATE;
                if (!instance.isVoiceUnavailable()) {
                    AIHomeActivity.checkAuthAndRun(instance, new com.google.android.material.internal.b_2(28, this));
                }
                break;
            case 2:
                int flag3 = instance.DEFAULT_STATE;
                if (!instance.isVoiceUnavailable()) {
                    AIHomeActivity.checkAuthAndRun(instance, new com.google.android.material.internal.b_2(29, this));
                }
                break;
            case 5:
                int flag4 = instance.DEFAULT_STATE;
                if (!instance.isVoiceUnavailable()) {
                    AIHomeActivity.checkAuthAndRun(instance, new MultiActionCallback(1, this));
                }
                break;
            default:
                int flag5 = instance.DEFAULT_STATE;
                if (!instance.isVoiceUnavailable()) {
                    AIHomeActivity.checkAuthAndRun(instance, new MultiActionCallback(2, this));
                }
                break;
        }
    }

    @Override
    public final void onConfirm2() {
    }

    @Override
    public final void onCancel2() {
    }

    @Override
    public final void onVolume(double volume) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onAudioData(int id, byte[] bArr) {
        // An empty buffer, or a null engine handle, sends nothing.
        if (bArr.length != 0) {
            AIHomeActivity instance = activity;
            AiHandle handle = instance.aiHandle;
            if (bArr.length != 0 && handle != null) {
                int length = bArr.length;
                int num = 0;

                // Feed the audio to the engine in frames of at most 320 bytes
                while (length > 0) {
                    // Frame size example for 700 bytes: 320, then 320, then 60, leaving length at
                    // 380, 60 and 0.
                    int binary = 320;
                    if (length <= 320) {
                        binary = length;
                    }
                    length -= binary;
                    // The offset num * 320 is right because every frame before the last is a full
                    // 320 bytes.
                    int start = num * 320;
                    int end = start + binary;
                    byte[] partData = Arrays.copyOfRange(bArr, start, end);

                    AiRequest.Builder builder = AiRequest.builder();

                    AiStatus status;
                    // The first frame is always BEGIN. Later frames are CONTINUE until the one
                    // that leaves length at 0, which is END. A buffer of 320 bytes or fewer is
                    // therefore sent as a single BEGIN frame, and 640 bytes go as BEGIN then END.
                    if (num == 0) {
                        status = AiStatus.BEGIN;
                    } else {
                        status = (length == 0) ? AiStatus.END : AiStatus.CONTINUE;
                    }

                    AiAudio.Holder audioBuilder = AiAudio.get("wav")
                                                         .data(partData)
                                                         .status(status);

                    builder.payload(audioBuilder.valid());

                    // A nonzero write result is logged, and the method returns, so the remaining
                    // frames are dropped and no read follows.
                    int writeResult = AiHelper.getInst().write(builder.build(), handle);
                    if (writeResult != 0) {
                        FeatureLog.logError(instance.tag, "write失败：" + writeResult);
                        return;
                    }

                    // The read happens after every write, with a fixed key and the same handle,
                    // and a nonzero result also ends the loop early.
                    int readResult = AiHelper.getInst().read("e867a88f2", handle);
                    if (readResult != 0) {
                        FeatureLog.logError(instance.tag, "read失败：" + readResult);
                        return;
                    }

                    num++;
                }
            }
        }
    }

    @Override
    public final void onStop() {
    }
}
