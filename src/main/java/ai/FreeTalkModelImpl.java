/*
 * Holds the state of one free-talk session and dispatches its work by mode. Mode 0 takes the
 * recognition paths and any other value the translation paths. Sessions start on a single-thread
 * executor through TaskDispatcher with code 27 or 28, and stop through AsrStopTask or
 * FreeTalkTimerTask. The start methods are synchronized and do nothing while running is set, so
 * the ASR handlers clear running before calling startSession or stopAsync. The data, state and
 * error callbacks are plain fields, read at notify time and skipped when null.
 */
package ai;

import com.iflytek.sparkchain.core.asr.ASR;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RTASRData;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.audio.AudioRecorder;
import app.audio.FeatureLog;
import app.tasks.TaskDispatcher;

public final class FreeTalkModelImpl {

    public ResultCallback2 rtasrCallback;

    public ResultCallback2 altCallback;

    public volatile boolean running;

    public boolean forceRestart;

    public String sessionId;

    public ASR asr;

    public ScheduledExecutorService timer;

    public String srcLanguage;

    public String dstLanguage;

    /**
     * 0 selects the recognition branches; any other value takes the default branches.
     */
    public final int mode;

    public final TranslateModel textProcessor;

    public final AudioRecorder statsHolder;

    public final ExecutorService executor;

    public int resultIndex;

    public ResultCallback2 stateCallback;

    public ResultCallback2 errorCallback;

    public VolumeListener volumeListener;

    /**
     * The branches differ only in the TranslateModel argument: 1 for type 1, 0 otherwise. Each
     * instance gets its own single-thread executor, so start and stop tasks run in the order they
     * are submitted.
     */
    public FreeTalkModelImpl(int type) {
        mode = type;
        if (type != 1) {
            textProcessor = new TranslateModel(0);
            statsHolder = new AudioRecorder();
            executor = Executors.newSingleThreadExecutor();
        } else {
            textProcessor = new TranslateModel(1);
            statsHolder = new AudioRecorder();
            executor = Executors.newSingleThreadExecutor();
        }
    }

    private synchronized void startRecognitionSession(String session, String dstLang, boolean force, String src) {

        // A start that arrives while a session is running is dropped, not queued.
        if (running) {
            return;
        }
        // The second argument goes into srcLanguage and the fourth into dstLanguage. Restarts pass
        // the stored fields back in those same slots.
        this.srcLanguage = dstLang;
        this.dstLanguage = src;
        this.forceRestart = force;
        this.sessionId = session;
        running = true;
        // Reset so that the ASR handlers read the new session's transcription list from its first
        // entry.
        resultIndex = 0;

        executor.execute(new TaskDispatcher(this, dstLang, src, 27));
    }

    private synchronized void startTranslationSession(String sessionId, String dstLang, boolean forceRestart, String srcLang) {
        if (running) {
            return;
        }
        this.srcLanguage = dstLang;
        this.dstLanguage = srcLang;
        this.forceRestart = forceRestart;
        this.sessionId = sessionId;
        running = true;
        resultIndex = 0;

        executor.execute(new TaskDispatcher(this, dstLang, srcLang, 28));
    }

    /**
     * Both branches do the same thing: forward to errorCallback when one is set.
     */
    public final void notifyError(ErrorMsg errorMsg) {
        switch (mode) {
            case 0: {
                ResultCallback2 cb = errorCallback;
                if (cb != null) {
                    cb.onValue(errorMsg);
                }
                break;
            }
            default: {
                ResultCallback2 cb = errorCallback;
                if (cb != null) {
                    cb.onValue(errorMsg);
                }
                break;
            }
        }
    }

    /**
     * Logs every item, then forwards it to rtasrCallback if set. Handlers may call this twice with
     * the same object, once before translation and once after.
     */
    public final void notifyRtasrData(RTASRData rtasrData) {
        switch (mode) {
            case 0: {
                FeatureLog.logDebug("FreeTalkModelImplIf", "notifyRTASRData " + rtasrData);
                ResultCallback2 cb = rtasrCallback;
                if (cb != null) {
                    cb.onValue(rtasrData);
                }
                break;
            }
            default: {
                FeatureLog.logDebug("FreeTalkModelImplIf", "notifyRTASRData " + rtasrData);
                ResultCallback2 cb = rtasrCallback;
                if (cb != null) {
                    cb.onValue(rtasrData);
                }
                break;
            }
        }
    }

    public final void notifyStateChanged(boolean state) {
        switch (mode) {
            case 0: {
                ResultCallback2 cb = stateCallback;
                if (cb != null) {
                    cb.onValue(state);
                }
                break;
            }
            default: {
                ResultCallback2 cb = stateCallback;
                if (cb != null) {
                    cb.onValue(state);
                }
                break;
            }
        }
    }

    /**
     * Holds the same monitor as the private start methods, which re-enter it safely because Java
     * locks are reentrant.
     */
    public final synchronized void startSession(String sessionId, String dstLang, boolean forceRestart, String srcLang) {
        switch (mode) {
            case 0: {
                startRecognitionSession(sessionId, dstLang, forceRestart, srcLang);
                return;
            }
            default: {
                startTranslationSession(sessionId, dstLang, forceRestart, srcLang);
                return;
            }
        }
    }

    public final void startTimer() {
        switch (mode) {
            case 0: {
                // Shuts down any live timer before creating another, so only one ticking task
                // stays scheduled. shutdown lets a tick already in progress finish.
                if (timer != null && !timer.isShutdown()) {
                    timer.shutdown();
                }
                timer = Executors.newScheduledThreadPool(1);
                // The initial delay is 0, so the first tick runs at once, then every second after
                // the previous tick ends. Other modes tick FreeTalkTimerTask variant 1, whose run
                // only reads the clock.
                timer.scheduleWithFixedDelay(new AsrStopTask(this, 1), 0, 1, TimeUnit.SECONDS);
                return;
            }
            default: {
                if (timer != null && !timer.isShutdown()) {
                    timer.shutdown();
                }
                timer = Executors.newScheduledThreadPool(1);
                timer.scheduleWithFixedDelay(new FreeTalkTimerTask(this, 1), 0, 1, TimeUnit.SECONDS);
                return;
            }
        }
    }

    /**
     * Stop tasks go through the same executor as start tasks, so a stop submitted after a start
     * runs after it.
     */
    public final void stopAsync() {
        int mode = this.mode;
        Executor executorService = this.executor;
        switch (mode) {
            case 0: {
                executorService.execute(new AsrStopTask(this, 0));
                return;
            }
            default: {
                executorService.execute(new FreeTalkTimerTask(this, 0));
                return;
            }
        }
    }

    /**
     * Stops future ticks but keeps the timer reference. startTimer checks isShutdown before
     * shutting it down again.
     */
    public final void shutdownTimer() {
        switch (mode) {
            case 0: {
                if (timer != null && !timer.isShutdown()) {
                    timer.shutdown();
                    return;
                }
                return;
            }
            default: {
                if (timer != null && !timer.isShutdown()) {
                    timer.shutdown();
                    return;
                }
                return;
            }
        }
    }
}
