/*
 * Runs a voice assistant sheet that listens with real-time ASR, sends questions to an LLM and
 * dismisses itself after a timeout. The constructor builds a main-thread handler, a worker
 * HandlerThread used only for the 60-second timeout, and a single-thread executor that runs start,
 * stop and restart-start steps one at a time in submission order. G builds the LLM and submits the
 * start step, and B submits the stop step. The ASR callbacks read and write the shared fields
 * asrStarting, asrRunning, chatBusy and requestId.
 */
package app.assistant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.Memory;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.dallavio.audio.R;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.base.BaseActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.audio.AudioRecorder;
import app.audio.FeatureLog;
import app.listeners.AIHomeNavigator;
import app.listeners.CallbackDispatcher;
import app.listeners.MultiActionCallback;
import app.manager.SpeechManagerHolder;

import app.manager.SpeechHolder;
import app.util.StringUtils;
import databinding.ActivityBinding;

public class VoiceAssistantDialogFragment2 extends n_2 {
    public static final int FLAG_UNUSED = 0;

    /**
     * Bound to the looper of the worker thread started at the end of the constructor; only
     * timeoutTask is posted here.
     */
    public final Handler workerHandler;

    public final String language = "cn";

    /**
     * Null until G runs; the stop step and the ASR callbacks check for null before using it.
     */
    public LLM llm;

    public final Handler mainHandler;
    public final ExecutorService executor;
    public AIHomeNavigator callback;
    public VoiceAssistantBinding binding;
    public RTASR asr;
    /**
     * volatile because the executor thread sets these flags and the ASR callbacks read and reset
     * them.
     */
    public volatile boolean asrStarting = false;     // ASR 是否启动

    public final AudioRecorder asrHelper;

    /**
     * Type 2 task: dismisses the sheet if it is still added; scheduleTimeout posts it on the
     * worker handler.
     */
    public final VoiceAssistantRunnable timeoutTask;
    public final CallbackDispatcher llmCallback;
    public volatile boolean asrRunning = false;      // ASR 是否真正运行中
    /**
     * Type 3 task: speaks the welcome word and submits a new start if ASR is not running.
     */
    public final VoiceAssistantRunnable restartTask;

    /**
     * chatBusy is set when an LLM request is accepted and cleared when it fails or the stop step
     * runs; answerBuffer is emptied at each accepted request.
     */
    public boolean chatBusy = false;
    public int requestId = 0;
    public boolean welcomePending;
    public final StringBuilder answerBuffer;

    public VoiceAssistantDialogFragment2() {
        super();

        this.mainHandler = new Handler(Looper.getMainLooper());
        HandlerThread handler = new HandlerThread("VoiceAssistantDialogFragment");
        this.executor = Executors.newSingleThreadExecutor();
        this.chatBusy = false;
        this.requestId = VoiceAssistantDialogFragment2.FLAG_UNUSED;
        this.answerBuffer = new StringBuilder();

        this.timeoutTask = new VoiceAssistantRunnable(this, 2);
        this.llmCallback = new CallbackDispatcher(16, this);

        VoiceAssistantRunnable restartTask = new VoiceAssistantRunnable(this, 3);
        this.restartTask = restartTask;

        AudioRecorder audioRecorder = new AudioRecorder();
        MultiActionCallback actionCallback = new MultiActionCallback(15, this);
        audioRecorder.listener = actionCallback;
        this.asrHelper = audioRecorder;

        // Started before getLooper is read, since a HandlerThread that has not started has no
        // looper to give.
        handler.start();
        Looper looper = handler.getLooper();
        this.workerHandler = new Handler(looper);
    }

    @Override
    public final void B() {
        super.B();
        // With callback cleared here, a later onDismiss skips the tip and SCO steps, and the
        // shortcut listeners no longer navigate.
        this.callback = null;

        this.welcomePending = false;
        // Removes any pending timeout, then submits the stop step, which ends chat, speech and
        // ASR.
        workerHandler.removeCallbacks(timeoutTask);

        VoiceAssistantRunnable task = new VoiceAssistantRunnable(this, 1);
        executor.execute(task);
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

    public final void scheduleTimeout() {
        // Removing first keeps at most one timeout pending, so each call moves dismissal to 60 000
        // ms from now.
        workerHandler.removeCallbacks(timeoutTask);
        workerHandler.postDelayed(timeoutTask, 1000 * 60);
    }

    public final void stopAsr() {
        // Clears asrStarting first so that status 2 results arriving while stopping are not
        // routed. A failed stop is logged and the reference is dropped anyway.
        asrStarting = false;
        asrHelper.recording = false;
        if (asr != null) {
            try {
                asr.stop();
            } catch (Exception e) {
                FeatureLog.logError("VoiceAssistantDialogFragment", "stopASR ERROR " + e.getMessage());
            }
            asr = null;
        }
    }

    @Override
    public final void G() {
        super.G();

        FeatureLog.logDebug("VoiceAssistantDialogFragment", "setLLMConfig");
        LLMConfig llmConfig = LLMConfig.builder()
                .domain("generalv3.5")
                .url("ws(s)://spark-api.xf-yun.com/v3.5/chat");
        // The LLM and its callback are set before the start step is submitted, so recognized text
        // that arrives afterwards finds llm non-null.
        this.llm = LLMFactory.textGeneration(llmConfig, Memory.windowMemory(5));
        this.llm.registerLLMCallbacks(llmCallback);

        // The welcome word is spoken at speed 50, only when welcomePending is set.
        if (welcomePending) {
            int delay = 50;
            SpeechManagerHolder.speechManager.playTts(delay, "VoiceAssistantDialogFragment", getString(R.string.ivw_welcome_word), "cn");
        }

        // Starts ASR on the executor, then arms the 60-second timeout.
        VoiceAssistantRunnable task = new VoiceAssistantRunnable(this, 0);
        executor.execute(task);

        scheduleTimeout();
    }

    @Override
    public final void I() {
        super.I();

        // Nothing to lay out when there is no dialog or window yet.
        Dialog dialog = this.a1;
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = requireActivity().getWindowManager();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Docks the window to the bottom at full width with a transparent background, and sets a
        // light status bar.
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        StringUtils.setStatusBarLightMode(window, true);
    }

    @Override
    public final Dialog Z() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        VoiceAssistantBinding presenter = VoiceAssistantBinding.inflate(requireActivity().getLayoutInflater());
        // Stored so resetView can reach the shortcut views.
        binding = presenter;
        builder.setView((ConstraintLayout) presenter.root);

        // Each shortcut gets a listener whose type picks the navigation index 0, 1 or 2.
        VoiceAssistantClickListener deviceListListener = new VoiceAssistantClickListener(this, 0);
        ((TextView) presenter.convTranslationView).setOnClickListener(deviceListListener);

        VoiceAssistantClickListener categoryListener = new VoiceAssistantClickListener(this, 1);
        ((TextView) presenter.simulInterpView).setOnClickListener(categoryListener);

        VoiceAssistantClickListener newestTracksListener = new VoiceAssistantClickListener(this, 2);
        ((TextView) presenter.machineTranslationView).setOnClickListener(newestTracksListener);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setDimAmount(0.4f);

        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // When a callback is set, shows the voice tip on the callback's activity and stops SCO
        // through SpeechHolder.
        if (callback != null) {
            int state = AIHomeActivity.DEFAULT_STATE;
            BaseActivity activity = callback.activity;
            ((ActivityBinding) activity.binding).llVoiceAssistantTip.setVisibility(View.VISIBLE);
            SpeechHolder.instance.stopSco();
        }
    }
}
