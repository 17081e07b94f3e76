/*
 * Runs the voice assistant as a bottom sheet that ties speech recognition, chat replies and a
 * 60-second idle timeout together. G() may speak a welcome prompt, submits AsrRunnable code 0 to a
 * single-thread executor and arms the timeout. B() clears activityHolder and welcomeEnabled,
 * cancels the timeout and submits code 1 to the same executor, so the two run in submission order
 * and never overlap. SpeechRecognitionCallback and ChatCompletionCallback write this fragment's
 * public flags and call resetTimeout().
 */
package app.assistant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n_2;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.dallavio.audio.R;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.base.BaseActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.audio.AudioRecorder;
import app.listeners.HomeActionHandler;
import app.listeners.MultiCallbackHandler;
import app.manager.SpeechManagerHolder;
import databinding.ActivityBinding;
import app.manager.SpeechHolder;
import app.util.StringUtils;

public class VoiceAssistantDialogFragment extends n_2 {
    public static final int INITIAL_STATE = 0;

    public VoiceAssistantBinding binding;
    public HomeActionHandler activityHolder;

    public RTASR rtAsr;

    /**
     * volatile so that writes from the recognition callbacks, which clear both flags, are seen by
     * every thread without locking.
     */
    public volatile boolean isRecording = false;
    public volatile boolean isListening = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread runs the AsrRunnable jobs one after another in the order given.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public boolean welcomeEnabled;
    public final AudioRecorder speechHelper;
    /**
     * Not volatile; set by SpeechRecognitionCallback just before a chat request and cleared by
     * ChatCompletionCallback on either outcome.
     */
    public boolean chatInFlight = false;
    /**
     * Timeout work runs on its own HandlerThread, started in the constructor, instead of on the
     * main looper.
     */
    public final Handler workerHandler;
    public final AsrRunnable timeoutTask;
    public final AsrRunnable closeTask;

    public VoiceAssistantDialogFragment() {
        // Kept as one instance, so removeCallbacks in resetTimeout() and B() can find the copy
        // that was posted.
        this.timeoutTask = new AsrRunnable(this, 2);
        this.closeTask = new AsrRunnable(this, 3);
        this.speechHelper = new AudioRecorder();
        this.speechHelper.listener = new MultiCallbackHandler(12, this);
        HandlerThread worker = new HandlerThread("VoiceAssistantDialogFragment");
        worker.start();
        this.workerHandler = new Handler(worker.getLooper());
    }

    @Override
    public final void B() {
        super.B();
        activityHolder = null;
        welcomeEnabled = false;
        // Cancels any pending timeout so it cannot fire after B().
        workerHandler.removeCallbacks(timeoutTask);
        executor.execute(new AsrRunnable(this, 1));
    }

    @Override
    public final void G() {
        C = true;

        // The welcome prompt is spoken at speed 50 only when welcomeEnabled is set; B() clears
        // it.
        if (welcomeEnabled) {
            SpeechManagerHolder.speechManager.playTts(50, "VoiceAssistantDialogFragment", getString(R.string.ivw_welcome_word), "cn");
        }

        executor.execute(new AsrRunnable(this, 0));
        // Arms the first 60-second window when G() runs.
        resetTimeout();
    }

    @Override
    public final void I() {
        super.I();
        Dialog dialog = this.a1;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                DisplayMetrics displayMetrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Pinned to the bottom centre with no offset, at full width and content height.
                attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                attributes.x = 0;
                attributes.y = 0;
                attributes.width = -1;
                attributes.height = -2;
                window.setAttributes(attributes);
                StringUtils.setStatusBarLightMode(window, true);
            }
        }
    }

    @Override
    public final Dialog Z() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        VoiceAssistantBinding presenter = VoiceAssistantBinding.inflate(requireActivity().getLayoutInflater());
        this.binding = presenter;
        builder.setView((ConstraintLayout) presenter.root);
        ((TextView) presenter.convTranslationView).setOnClickListener(new AsrClickListener(this, 0));
        ((TextView) presenter.simulInterpView).setOnClickListener(new AsrClickListener(this, 1));
        ((TextView) presenter.machineTranslationView).setOnClickListener(new AsrClickListener(this, 2));
        Dialog dialog = builder.create();
        // Outside taps cancel; the transparent background lets the layout's own shape show, and
        // the rest of the screen is dimmed to 0.4.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    /**
     * The closing look, used while the sheet waits for its delayed dismissal: the three shortcuts
     * stop taking taps so none opens a screen after the assistant was closed.
     */
    public final void resetView() {
        if (binding != null) {
            binding.disableShortcuts();
        }
    }

    public final void resetTimeout() {
        // Removing first keeps at most one timeout pending: a result at 10 s resets it to fire at
        // 70 s, and nothing fires at 60 s.
        workerHandler.removeCallbacks(timeoutTask);
        workerHandler.postDelayed(timeoutTask, 60000);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Null once B() has run, in which case the tip and the SCO stop are skipped.
        if (activityHolder != null) {
            BaseActivity baseActivity = activityHolder.activity;
            ((ActivityBinding) baseActivity.binding).llVoiceAssistantTip.setVisibility(View.VISIBLE);
            SpeechHolder.instance.stopSco();
        }
    }
}
