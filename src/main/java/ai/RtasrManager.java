/*
 * Runs a real-time speech recognition session and reports transcript, error and elapsed-time
 * events to listeners set from outside. start picks the path by mode: mode 0 queues RtasrStartTask
 * and other modes queue RtasrOverseaStartTask. Start and stop tasks share one single-thread
 * executor, so they run in the order they are queued. running blocks a second start until a stop,
 * an error or a failed start clears it. A scheduled timer ticks each second, adding to elapsed and
 * calling notifyTime. release shuts the executor, so the instance cannot be started again.
 */
package ai;

import app.audio.AudioRecorder;
import app.audio.FeatureLog;
import app.chat.CallMuteObserver;
import app.manager.SpeechHolder;
import app.util.StringUtils;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RTASRData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class RtasrManager {

    /**
     * The source language stored by the last start call.
     */
    public String language;

    public String targetLanguage;

    /**
     * Reset to false by each start call.
     */
    public volatile boolean started;

    /**
     * Built with 1 when mode is 1 and with 0 otherwise. RtasrResultCallbacks uses it for Cantonese
     * language pairs.
     */
    public final TranslateModel translator;

    /**
     * Passed to RTASR.start and also used as the key for translator requests.
     */
    public String audioPath;

    public boolean translate;
    public DataCallback errorListener;
    public DataCallback dataListener;
    public DataCallback resultListener;
    public DataCallback timeListener;
    /**
     * Milliseconds counted by timer ticks; the mode 0 stop task resets it to 0.
     */
    public long elapsed;
    /**
     * The time of session start or of the last tick; each tick adds the time since then to
     * elapsed.
     */
    public long startTime;
    /**
     * The recorder whose recording flag isActive reports; the start task begins its recording.
     */
    public final AudioRecorder state;
    /**
     * A single thread, so a stop queued after a start always runs after that start task.
     */
    public final ExecutorService executor;
    /**
     * The constructor tests for 1 while other methods test for 0. A mode such as 2 therefore
     * builds TranslateModel(0) yet takes the overseas start path.
     */
    public final int mode;
    /**
     * Set under the start lock, and cleared by the stop task, RTASR errors or a failed start.
     */
    public volatile boolean running;
    /**
     * Open only between initPcmOutputStream and closePcmOutputStream; writePcmData does nothing
     * while it is null.
     */
    public FileOutputStream pcmStream;

    /**
     * Replaced by each start task; the mode 0 stop task calls stop on it if it is non-null.
     */
    public RTASR rtasr;

    /**
     * Replaced by each startTimer call.
     */
    public ScheduledExecutorService timer;

    /**
     * The latest result with status 2; translation results copy its pid so the two can be paired.
     */
    public RTASRData lastResult;

    public RtasrManager(int modeFlag) {
        this.mode = modeFlag;
        // Only the TranslateModel argument depends on the mode; each instance gets its own
        // recorder and executor.
        if (modeFlag != 1) {
            this.translator = new TranslateModel(0);
            this.state = new AudioRecorder();
            this.executor = Executors.newSingleThreadExecutor();
        } else {
            this.translator = new TranslateModel(1);
            this.state = new AudioRecorder();
            this.executor = Executors.newSingleThreadExecutor();
        }
    }

    public final void closePcmOutputStream() {
        switch (mode) {
            case 0: {
                OutputStream stream = this.pcmStream;
                // The field is set to null only when close succeeds; after an IOException it keeps
                // the old stream.
                if (stream != null) {
                    try {
                        stream.close();
                        pcmStream = null;
                        FeatureLog.logDebug("RTASRModelImplIf", "closePcmOutputStream");
                    } catch (IOException e) {
                        FeatureLog.logDebug("RTASRModelImplIf", "closePcmOutputStream error " + e.getMessage());
                    }
                }
                return;
            }
            default: {
                OutputStream stream2 = this.pcmStream;
                if (stream2 != null) {
                    try {
                        stream2.close();
                        pcmStream = null;
                        FeatureLog.logDebug("RTASRModelImplIfOversea", "closePcmOutputStream");
                    } catch (IOException e2) {
                        FeatureLog.logDebug("RTASRModelImplIfOversea", "closePcmOutputStream error " + e2.getMessage());
                    }
                }
                return;
            }
        }
    }

    public final void initPcmOutputStream() {
        switch (mode) {
            case 0: {
                // The same cache file is used each session; opening it without append truncates
                // earlier audio.
                File file = new File(StringUtils.appContext.getCacheDir(), "temp_record_audio.pcm");
                try {
                    pcmStream = new FileOutputStream(file);
                    FeatureLog.logDebug("RTASRModelImplIf", "initPcmOutputStream");
                } catch (IOException e) {
                    FeatureLog.logError("RTASRModelImplIf", "initPcmOutputStream error " + e.getMessage());
                }
                return;
            }
            default: {
                File file2 = new File(StringUtils.appContext.getCacheDir(), "temp_record_audio.pcm");
                try {
                    pcmStream = new FileOutputStream(file2);
                    FeatureLog.logDebug("RTASRModelImplIfOversea", "initPcmOutputStream");
                } catch (IOException e2) {
                    FeatureLog.logError("RTASRModelImplIfOversea", "initPcmOutputStream error " + e2.getMessage());
                }
                return;
            }
        }
    }

    /**
     * Reports the recorder's flag rather than running, which is set earlier, as soon as start is
     * called.
     */
    public final boolean isActive() {
        switch (mode) {
            case 0: {
                return state.recording;
            }
            default: {
                return state.recording;
            }
        }
    }

    public final void notifyError(ErrorMsg errorMsg) {
        switch (mode) {
            case 0: {
                DataCallback dataCallback = errorListener;
                // With no error listener set, the error is dropped after any logging the caller
                // did.
                if (dataCallback != null) {
                    dataCallback.onResult(errorMsg);
                    return;
                }
                return;
            }
            default: {
                DataCallback dataCallback2 = errorListener;
                if (dataCallback2 != null) {
                    dataCallback2.onResult(errorMsg);
                    return;
                }
                return;
            }
        }
    }

    public final void notifyData(RTASRData rtasrData) {
        switch (mode) {
            case 0: {
                // A null result is ignored, and nothing is logged or delivered.
                if (rtasrData != null) {
                    FeatureLog.logDebug("RTASRModelImplIf", "notifyRTASRData " + rtasrData);
                    DataCallback dataCallback = dataListener;
                    if (dataCallback != null) {
                        dataCallback.onResult(rtasrData);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                if (rtasrData != null) {
                    FeatureLog.logDebug("RTASRModelImplIfOversea", "notifyRTASRData " + rtasrData);
                    DataCallback dataCallback2 = dataListener;
                    if (dataCallback2 != null) {
                        dataCallback2.onResult(rtasrData);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    public final void notifyTime() {
        switch (mode) {
            case 0: {
                DataCallback dataCallback = timeListener;
                if (dataCallback != null) {
                    // Delivers the elapsed milliseconds boxed as a Long.
                    dataCallback.onResult(Long.valueOf(elapsed));
                    return;
                }
                return;
            }
            default: {
                DataCallback dataCallback2 = timeListener;
                if (dataCallback2 != null) {
                    dataCallback2.onResult(Long.valueOf(elapsed));
                    return;
                }
                return;
            }
        }
    }

    /**
     * The stop is queued before executor.shutdown, which still runs already queued tasks. Later
     * execute calls throw RejectedExecutionException, so the manager cannot start again. Only
     * dataListener is cleared. stopSco pairs with the startSco in the start methods.
     */
    public final void release() {
        switch (mode) {
            case 0: {
                stopAsync();
                shutdownTimer();
                executor.shutdown();
                dataListener = null;
                SpeechHolder.instance.stopSco();
                return;
            }
            default: {
                stopAsync();
                shutdownTimer();
                executor.shutdown();
                translator.getClass();
                dataListener = null;
                SpeechHolder.instance.stopSco();
                return;
            }
        }
    }

    public final void setResultListener(DataCallback dataCallback) {
        switch (mode) {
            case 0: {
                resultListener = dataCallback;
                return;
            }
            default: {
                resultListener = dataCallback;
                return;
            }
        }
    }

    /**
     * The argument is stored in a DataCallback field, so a CallMuteObserver is used here as a
     * DataCallback.
     */
    public final void setErrorListener(CallMuteObserver callMuteObserver) {
        switch (mode) {
            case 0: {
                errorListener = callMuteObserver;
                return;
            }
            default: {
                errorListener = callMuteObserver;
                return;
            }
        }
    }

    public final void setTimeListener(DataCallback dataCallback) {
        timeListener = dataCallback;
    }

    public final void setDataListener(DataCallback dataCallback) {
        switch (mode) {
            case 0: {
                dataListener = dataCallback;
                return;
            }
            default: {
                dataListener = dataCallback;
                return;
            }
        }
    }

    public final void startTimer() {
        switch (mode) {
            case 0: {
                ExecutorService executorService = this.timer;
                // The old timer is shut down first, so only one tick task runs at a time.
                if (executorService != null && !executorService.isShutdown()) {
                    this.timer.shutdown();
                }
                ScheduledExecutorService timer = Executors.newScheduledThreadPool(1);
                this.timer = timer;
                // The first tick runs at once and adds almost nothing. Later ticks start one
                // second after the previous tick ends.
                timer.scheduleWithFixedDelay(new RecordTimerTask(this, 1), 0L, 1L, TimeUnit.SECONDS);
                return;
            }
            default: {
                ExecutorService executorService2 = this.timer;
                if (executorService2 != null && !executorService2.isShutdown()) {
                    this.timer.shutdown();
                }
                ScheduledExecutorService timer2 = Executors.newScheduledThreadPool(1);
                this.timer = timer2;
                timer2.scheduleWithFixedDelay(new RtasrTimerTask(this, 1), 0L, 1L, TimeUnit.SECONDS);
                return;
            }
        }
    }

    public final void stopAsync() {
        switch (mode) {
            case 0: {
                // The stop runs on the executor, so a start task still queued finishes before the
                // stop.
                executor.execute(new RecordTimerTask(this, 0));
                return;
            }
            default: {
                executor.execute(new RtasrTimerTask(this, 0));
                return;
            }
        }
    }

    public final void shutdownTimer() {
        switch (mode) {
            case 0: {
                ExecutorService executorService = this.timer;
                // shutdown lets a running tick finish but starts no new ones.
                if (executorService != null && !executorService.isShutdown()) {
                    this.timer.shutdown();
                }
                return;
            }
            default: {
                ExecutorService executorService2 = this.timer;
                if (executorService2 != null && !executorService2.isShutdown()) {
                    this.timer.shutdown();
                }
                return;
            }
        }
    }

    /**
     * Shares the lock with start. running is set before the task is queued, so a second call
     * returns at once and startSco runs only once per session.
     */
    private synchronized void startRtasr(String audioPath, String language, boolean translate, String targetLanguage) {
        final RtasrManager rTASRModelImplIf = this;
        if (rTASRModelImplIf.running) {
            return;
        }
        // startSco is called only when a session really starts; release calls stopSco.
        SpeechHolder.instance.startSco();
        rTASRModelImplIf.language = language;
        rTASRModelImplIf.targetLanguage = targetLanguage;
        rTASRModelImplIf.translate = translate;
        rTASRModelImplIf.audioPath = audioPath;
        // running is set before queuing, so a start call made while the task is queued returns at
        // once.
        rTASRModelImplIf.running = true;
        rTASRModelImplIf.started = false;
        rTASRModelImplIf.executor.execute(new RtasrStartTask(rTASRModelImplIf, language, targetLanguage, audioPath, translate));
    }

    /**
     * Uses the same guard as startRtasr but queues the overseas start task. translate is stored
     * but not passed to the task.
     */
    private synchronized void startAsrTask(String audioPath, String language, boolean translate, String targetLanguage) {
        final RtasrManager asrModelImplIf = this;
        if (asrModelImplIf.running) {
            return;
        }
        SpeechHolder.instance.startSco();
        asrModelImplIf.language = language;
        asrModelImplIf.targetLanguage = targetLanguage;
        asrModelImplIf.translate = translate;
        asrModelImplIf.audioPath = audioPath;
        asrModelImplIf.running = true;
        asrModelImplIf.started = false;
        asrModelImplIf.executor.execute(new RtasrOverseaStartTask(asrModelImplIf, language, targetLanguage, audioPath));
    }

    public final void writePcmData(int length, byte[] buffer) {
        switch (mode) {
            case 0: {
                OutputStream stream = this.pcmStream;
                if (stream != null) {
                    try {
                        // Writes the first length bytes of buffer; length must not exceed the
                        // buffer size, or write throws.
                        stream.write(buffer, 0, length);
                        return;
                    } catch (IOException e) {
                        FeatureLog.logError("RTASRModelImplIf", "writePcmData error " + e.getMessage());
                        return;
                    }
                }
                return;
            }
            default: {
                OutputStream stream2 = this.pcmStream;
                if (stream2 != null) {
                    try {
                        stream2.write(buffer, 0, length);
                        return;
                    } catch (IOException e2) {
                        FeatureLog.logError("RTASRModelImplIfOversea", "writePcmData error " + e2.getMessage());
                        return;
                    }
                }
                return;
            }
        }
    }


    /**
     * Mode 0 takes the RTASR path and every other mode takes the overseas path.
     */
    public final synchronized void start(String audioPath, String language, boolean translate, String targetLanguage) {
        switch (mode) {
            case 0: {
                startRtasr(audioPath, language, translate, targetLanguage);
                return;
            }
            default: {
                startAsrTask(audioPath, language, translate, targetLanguage);
                return;
            }
        }
    }
}
