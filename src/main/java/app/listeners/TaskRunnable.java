/*
 * A single Runnable type that runs one of five jobs chosen by mode, each casting the target to the
 * type that job needs. Modes 0 to 3 make UI updates: scrolling the drawing chat to its last item,
 * reporting a failed payment, showing a loading bar during voice recording, and refreshing a
 * loading dialog's message line. Any other mode is a microphone capture loop for an AudioRecorder
 * that blocks the calling thread. It reads PCM samples while the recorder's recording flag stays
 * true, hands each block to the listener as bytes together with a volume in decibels, and releases
 * the AudioRecord when the loop ends.
 */
package app.listeners;

import android.media.AudioRecord;
import android.view.View;
import android.widget.TextView;

import app.assistant.LoadingDialog;
import app.audio.AudioCallback;
import app.audio.AudioRecorder;
import app.audio.FeatureLog;
import databinding.VoiceTranslationActivityBinding;
import app.util.StringUtils;
import databinding.AIDrawBinding;
import com.dallavio.audio.R;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

public final class TaskRunnable implements Runnable {

    public final int mode;
    /**
     * Its runtime type must match the mode, as each branch casts it without a check.
     */
    public final Object target;

    public TaskRunnable(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                AIDrawActivity aIDrawActivity = (AIDrawActivity) this.target;
                // Posted through runOnUiThread, so the scroll happens on the UI thread whichever
                // thread runs this task.
                aIDrawActivity.runOnUiThread(() -> ((AIDrawBinding) aIDrawActivity.binding).chatList.scrollToPosition(aIDrawActivity.adapter.getItemCount() - 1));
                return;
            case 1:
                AuthPayActivity authPayActivity = (AuthPayActivity) this.target;
                int index = AuthPayActivity.defaultIndex;
                // Once the activity's state is saved, fragment transactions such as showing a
                // dialog throw, so the failure is not reported then.
                if (authPayActivity.getSupportFragmentManager().isStateSaved()) {
                    return;
                }
                authPayActivity.paymentInProgress = false;
                LoadingDialog loadingDialog = authPayActivity.payingDialog;
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                authPayActivity.showTipDialog(authPayActivity.getString(R.string.payment_failed));
                return;
            case 2:
                VoiceTranslationActivity voiceTranslationActivity = (VoiceTranslationActivity) this.target;
                // The bar is shown only if recording is still on when this runs.
                if (voiceTranslationActivity.isRecording) {
                    ((VoiceTranslationActivityBinding) voiceTranslationActivity.binding).pbLoading.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 3:
                LoadingDialog loadingDialog2 = (LoadingDialog) this.target;
                // An empty message hides the text line instead of showing blank text.
                if (StringUtils.isEmpty(loadingDialog2.message)) {
                    ((TextView) loadingDialog2.binding.extra).setVisibility(View.GONE);
                    return;
                } else {
                    ((TextView) loadingDialog2.binding.extra).setVisibility(View.VISIBLE);
                    ((TextView) loadingDialog2.binding.extra).setText(loadingDialog2.message);
                    return;
                }
            default:
                AudioRecorder audioRecorder = (AudioRecorder) this.target;
                // The AudioRecord is built lazily from the recorder's stored source, rate,
                // channel, format and buffer settings.
                if (audioRecorder.audioRecord == null) {
                    audioRecorder.audioRecord = new AudioRecord(audioRecorder.audioSource, audioRecorder.sampleRate, audioRecorder.channelConfig, audioRecorder.audioFormat, audioRecorder.bufferSize);
                }
                try {
                    audioRecorder.audioRecord.startRecording();
                } catch (IllegalStateException e) {
                    audioRecorder.recording = false;
                    audioRecorder.audioRecord.release();
                    audioRecorder.audioRecord = null;
                    return;
                }
                int bufferSize = audioRecorder.bufferSize;
                // One buffer of bufferSize samples is reused for every read.
                short[] samples = new short[bufferSize];
                AudioCallback audioCallback = audioRecorder.listener;
                if (audioCallback != null) {
                    audioCallback.onStart();
                }
                AudioRecord activeRecord;
                // The loop ends when recording is cleared or audioRecord becomes null.
                while (audioRecorder.recording && (activeRecord = audioRecorder.audioRecord) != null) {
                    int read = activeRecord.read(samples, 0, audioRecorder.bufferSize);
                    // A negative read is an AudioRecord error code and ends recording.
                    if (read < 0) {
                        audioRecorder.recording = false;
                        break;
                    }
                    // An empty read is retried without any callback.
                    if (read == 0) {
                        continue;
                    }
                    long sum = 0;
                    for (int i = 0; i < read; i++) {
                        short sample = samples[i];
                        // A short times a short is computed as an int, at most 32768 squared,
                        // which is 1073741824 and fits; the running sum is a long.
                        sum += sample * sample;
                    }
                    // Ten times log10 of the mean square. For example, samples 100 and -100 give
                    // sum 20000, mean 10000, log10 4 and volume 40.0, while an all-zero block
                    // gives negative infinity.
                    double volume = Math.log10((double) sum / read) * 10.0d;
                    AudioCallback audioCallback2 = audioRecorder.listener;
                    if (audioCallback2 != null) {
                        // 16-bit PCM samples as little-endian bytes
                        byte[] bytes = new byte[bufferSize * 2];
                        // The whole buffer is converted, but the length passed is read * 2, so
                        // only that many leading bytes hold data from this read. For example,
                        // reading 160 of 320 samples gives 320 valid bytes in a 640-byte array.
                        for (int i = 0; i < bufferSize; i++) {
                            short sample = samples[i];
                            int offset = i * 2;
                            bytes[offset] = (byte) (sample & 255);
                            bytes[offset + 1] = (byte) (sample >> 8);
                        }
                        audioCallback2.onAudioData(read * 2, bytes);
                        // The volume is reported only when a listener is present, and only after
                        // its audio data.
                        audioRecorder.listener.onVolume(volume);
                    }
                }
                try {
                    // Stop and release errors are logged and swallowed, so the field is still
                    // cleared and onStop is still sent.
                    AudioRecord audioRecord = audioRecorder.audioRecord;
                    if (audioRecord != null) {
                        audioRecord.stop();
                        audioRecorder.audioRecord.release();
                    }
                } catch (IllegalStateException e) {
                    FeatureLog.logDebug("AudioRecordUtil", "release error");
                }
                // Clearing the field lets a later run build a fresh AudioRecord.
                audioRecorder.audioRecord = null;
                AudioCallback audioCallback3 = audioRecorder.listener;
                if (audioCallback3 != null) {
                    audioCallback3.onStop();
                    return;
                }
                return;
        }
    }
}
