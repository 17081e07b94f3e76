/*
 * Runs one deferred action chosen by kind, casting the three constructor arguments to the types
 * that action needs. The caller must pair each kind with matching arguments, or run() fails with
 * ClassCastException. The live branches swap a LiveData observer, load EmojiCompat, complete
 * device requests, relay a DRM error, call Bluetooth helpers, insert Room rows, end a TTS
 * utterance, start free-talk speech recognition and upload a file for transcription. Several kinds
 * return without touching their arguments. Any kind without its own case, such as 3 or 18, falls
 * through to the transcription upload.
 */
package app.tasks;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.manager.LocalDataRepository;
import app.manager.AppConfigHolder;
import app.manager.TTSManager;
import app.manager.TtsResultCallback;
import androidx.lifecycle.Observer;
import app.common.Constants;
import app.util.StringUtils;
import dao.SimulInterpDao;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher;
import files.FileUtil;
import com.selviro.lib.util.LogUtil;
import ai.FreeTalkAsrResultHandler;
import ai.FreeTalkAsrResultHandlerAlt;
import ai.FreeTalkModelImpl;
import ai.RaasrCallback;
import ai.RaasrModel;
import ai.StreamListener;
import app.dispatch.CallbackAdapter;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AudioAttributes;
import com.iflytek.sparkchain.core.raasr.RAASR;
import com.iflytek.sparkchain.core.tts.OnlineTTS;
import com.iflytek.sparkchain.core.tts.TTS;
import com.jieli.bluetooth.bean.DataInfo;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.tool.DataHandler;
import com.jieli.bluetooth.tool.DeviceReConnectManager;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Deferred action; {@code kind} selects what {@link #run()} does and how the three arguments are cast.
 */
public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskDispatcher(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // CameraX camera-control session callback registration: moved to TaskDispatcherLibraryCopy, out of the build
                return;
            case 1:
                // CameraX ZoomControl.setZoomRatio: moved to TaskDispatcherLibraryCopy, out of the build
                return;
            case 2:
                // CameraX capture session onSurfacePrepared relay: moved to TaskDispatcherLibraryCopy, out of the build
                return;
            case 4:
                {
                    // Swaps the observer on the live data held in holder.b. The old observer is
                    // removed only when it is non-null, then the new one is attached with
                    // observeForever. observeForever keeps it active regardless of any lifecycle,
                    // so it stays attached until it is removed explicitly.
                    android.support.v4.media.l_2 holder = (android.support.v4.media.l_2) first;
                    Observer previous = (Observer) second;
                    Observer current = (Observer) third;
                    if (previous != null) {
                        ((androidx.lifecycle.MutableLiveData) holder.b).removeObserver(previous);
                    }
                    ((androidx.lifecycle.MutableLiveData) holder.b).observeForever(current);
                    return;
                }
            case 5:
                // library media holder: one of two runnables by its enabled flag: moved to TaskDispatcherLibraryCopy, out of the build
                return;
            case 6:
                // shrinker-stripped library lambda on a binding root: moved to TaskDispatcherLibraryCopy, out of the build
                return;
            case 7:
                // library consumer-entry render: moved to TaskDispatcherLibraryCopy, out of the build
                return;
            case 8:
                // CameraX SurfaceViewImplementation surface request: moved to TaskDispatcherLibraryCopy, out of the build
                return;
            case 9:
                {
                    Context loaderContext = (Context) first;
                    androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback loadCallback = (androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback) second;
                    ThreadPoolExecutor executor = (ThreadPoolExecutor) third;
                    try {
                        // create returns null when no emoji font provider is found. That null is
                        // turned into an exception so it takes the same path as a failure thrown
                        // while loading.
                        androidx.emoji2.text.FontRequestEmojiCompatConfig config = androidx.emoji2.text.DefaultEmojiCompatConfig.create(loaderContext);
                        if (config == null) {
                            throw new RuntimeException("EmojiCompat font provider not available on this device.");
                        }
                        // The font loader takes the executor under its own lock.
                        config.setLoadingExecutor(executor);
                        // The executor is handed both to the config and to the loader, so font
                        // loading runs on this pool.
                        new androidx.emoji2.text.n_2(loadCallback, executor).load(config);
                    } catch (Throwable e) {
                        // Any throwable, including the missing-provider exception, is reported to
                        // the callback, and the executor is shut down so its threads do not
                        // outlive the failed load.
                        loadCallback.onFailed(e);
                        executor.shutdown();
                    }
                    return;
                }
            case 10:
                android.support.v4.media.c_2.u(first);
                StringUtils.checkNotNull(null, "this$0");
                throw null;
            case 11:
                // Galvozo DeviceCommManager request timeout (vendor SDK internals): moved to TaskDispatcherLibraryCopy, out of the build
                return;
            case 12:
                ((DeviceCommManager.RequestCallback) first).onComplete((Request) second, third);
                return;
            case 13:
                // ExoPlayer AnalyticsCollector media period queue update: moved to TaskDispatcherLibraryCopy, out of the build
                return;
            case 14:
                // ExoPlayer AnalyticsCollector DRM session manager error: moved to TaskDispatcherLibraryCopy, out of the build
                return;
            case 15:
                // ExoPlayer AnalyticsCollector audio input format (1009): moved to TaskDispatcherLibraryCopy, out of the build
                return;
            case 16:
                {
                    EventDispatcher entry = (EventDispatcher) first;
                    DrmSessionEventListener receiver = (DrmSessionEventListener) second;
                    Exception error = (Exception) third;
                    // The window index and media period id come from the dispatcher entry, so the
                    // listener receives the error against the media period that dispatcher is
                    // bound to.
                    receiver.onDrmSessionManagerError(entry.windowIndex, entry.mediaPeriodId, error);
                    return;
                }
            case 17:
                // ExoPlayer media source event dispatcher relay: moved to TaskDispatcherLibraryCopy, out of the build
                return;
            case 19:
                // link session channel info update: moved to TaskDispatcherLibraryCopy, out of the build
                return;
            case 20:
                // link writer output: moved to TaskDispatcherLibraryCopy, out of the build
                return;
            case 21:
                // ExoPlayer AnalyticsCollector video input format (1017): moved to TaskDispatcherLibraryCopy, out of the build
                return;
            case 22:
                DataHandler.a((DataHandler) first, (DataInfo) second, (BaseError) third);
                return;
            case 23:
                DeviceReConnectManager.a((DeviceReConnectManager) first, (HistoryBluetoothDevice) second,
                        (BaseError) third);
                return;
            case 24:
                {
                    LocalDataRepository repository = (LocalDataRepository) first;
                    app.manager.ResultCallback callback = (app.manager.ResultCallback) second;
                    SimulInterpInfoEntity entity = (SimulInterpInfoEntity) third;
                    // The insert runs inside an explicit Room transaction. endTransaction in
                    // finally commits only if setTransactionSuccessful was reached. If
                    // insertAndReturnId throws, the row is rolled back, the exception escapes and
                    // the callback is never called.
                    SimulInterpDao interpDao = repository.database.getSimulInterpDao();
                    ((RoomDatabase) interpDao.database).assertNotSuspendingTransaction();
                    ((RoomDatabase) interpDao.database).beginTransaction();
                    long insertAndReturnId;
                    try {
                        insertAndReturnId = ((EntityInsertionAdapter) interpDao.insertionAdapter).insertAndReturnId(entity);
                        ((RoomDatabase) interpDao.database).setTransactionSuccessful();
                    } finally {
                        ((RoomDatabase) interpDao.database).endTransaction();
                    }
                    // The callback receives the rowid of the inserted row, as returned by
                    // insertAndReturnId.
                    callback.onResult(insertAndReturnId);
                    return;
                }
            case 25:
                {
                    LocalDataRepository repository = (LocalDataRepository) first;
                    app.manager.ResultCallback callback = (app.manager.ResultCallback) second;
                    RecordInfoEntity entity = (RecordInfoEntity) third;
                    // Unlike kind 24, no transaction is opened here, and whatever the DAO's insert
                    // returns goes to the callback unchanged.
                    callback.onResult(repository.database.getRecordInfoDao().insert(entity));
                    return;
                }
            case 26:
                {
                    TtsResultCallback ttsCallback = (TtsResultCallback) first;
                    TTS tts = (OnlineTTS) second;
                    String text = (String) third;
                    // Handles the end of one utterance in a fixed order. The engine is stopped,
                    // then listeners learn which text ended, then the player is finished and audio
                    // focus is released, and only then is the next item started.
                    tts.stop();
                    ttsCallback.speechManager.notifyPlayEnd(text);
                    LogUtil.debug("TTSManager", "TTS end normal");
                    ttsCallback.speechManager.player.finish();
                    TTSManager manager = ttsCallback.speechManager;
                    AudioManager audioManager = manager.audioManager;
                    // The focus request is abandoned only when both the audio manager and the
                    // request exist. A null in either skips the release.
                    if (audioManager != null) {
                        AudioFocusRequest focusRequest = manager.audioFocusRequest;
                        if (focusRequest != null) {
                            audioManager.abandonAudioFocusRequest(focusRequest);
                        }
                    }
                    // isPlaying is cleared before playNext is called, and playNext is the last
                    // step, so queued text starts only after the player and focus have been
                    // released.
                    ttsCallback.speechManager.isPlaying = false;
                    ttsCallback.speechManager.playNext();
                    return;
                }
            case 27:
                {
                    FreeTalkModelImpl freeTalk = (FreeTalkModelImpl) first;
                    String sourceLanguage = (String) second;
                    String targetLanguage = (String) third;
                    (freeTalk.asr = new ASR("mul_cn", "slm", "mandarin"))
                            .registerCallbacks(new FreeTalkAsrResultHandler(freeTalk, sourceLanguage, targetLanguage));
                    AudioAttributes attributes = new AudioAttributes();
                    freeTalk.asr.vgap(1000);
                    freeTalk.asr.vadEos(60000);
                    int start = freeTalk.asr.start(attributes, "FreeTalkModelImplIf");
                    AsrLog.logCode("asr.arun ret:", start, "FreeTalkModelImplIf");
                    // The code treats a start code of 0 as started, and only then sets the stats
                    // listener, starts the timer and starts recording. Any other code clears
                    // running and reports an ErrorMsg tagged FreeTalkModelImplIf instead.
                    if (start == 0) {
                        freeTalk.statsHolder.listener = new com.google.android.material.internal.b_2(23, freeTalk);
                        System.currentTimeMillis();
                        freeTalk.startTimer();
                        freeTalk.statsHolder.startRecording();
                    } else {
                        freeTalk.running = false;
                        String message = android.support.v4.media.c_2.h("run error:", start);
                        freeTalk.notifyError(new ErrorMsg("FreeTalkModelImplIf", 0, message));
                    }
                    return;
                }
            case 28:
                {
                    FreeTalkModelImpl freeTalk = (FreeTalkModelImpl) first;
                    String sourceLanguage = (String) second;
                    String targetLanguage = (String) third;
                    (freeTalk.asr = new ASR("mq_cbm", "iat", "mandarin"))
                            .registerCallbacks(new FreeTalkAsrResultHandlerAlt(freeTalk, sourceLanguage, targetLanguage));
                    AudioAttributes attributes = new AudioAttributes();
                    freeTalk.asr.vgap(1000);
                    freeTalk.asr.vadEos(60000);
                    int start = freeTalk.asr.start(attributes, "FreeTalkModelImplIf");
                    AsrLog.logCode("asr.arun ret:", start, "FreeTalkModelImplIf");
                    if (start == 0) {
                        freeTalk.statsHolder.listener = new CallbackAdapter(26, freeTalk);
                        System.currentTimeMillis();
                        freeTalk.startTimer();
                        freeTalk.statsHolder.startRecording();
                    } else {
                        freeTalk.running = false;
                        String message = android.support.v4.media.c_2.h("run error:", start);
                        freeTalk.notifyError(new ErrorMsg("FreeTalkModelImplIf", 0, message));
                    }
                    return;
                }
            default:
                {
                    RaasrModel raasr = (RaasrModel) first;
                    Uri uri = (Uri) second;
                    String language = (String) third;
                    // The chosen uri is first copied into the audio directory under the app's
                    // files dir, because uploadAsync takes a file path. A null or missing copy
                    // only logs an error, and no upload starts.
                    File file = FileUtil.copyToFile(StringUtils.appContext, uri,
                            StringUtils.appContext.getFilesDir() + Constants.AUDIO_DIR);
                    if (file != null && file.exists()) {
                        String absolutePath = file.getAbsolutePath();
                        // The uploading flag blocks a second upload while one is running. A call
                        // arriving while it is true still copies the file but does nothing more.
                        if (!raasr.uploading) {
                            raasr.uploading = true;
                            raasr.pollCount = 0;
                            int keyFlags = Key.flags;
                            // The service key depends on whether the app configuration selects the
                            // domestic server. pollCount restarts at 0 for this job.
                            String iflyRaasrKey = Key.getIflyRaasrKey(AppConfigHolder.config.useDomesticServer);
                            (raasr.raasr = new RAASR(iflyRaasrKey))
                                    .registerCallbacks(new RaasrCallback(raasr, absolutePath));
                            raasr.raasr.language(language);
                            raasr.raasr.roleType(0);
                            // The task name is made from the current time in milliseconds, so each
                            // call gets its own name, for example transfer_ followed by that
                            // count.
                            int uploadAsync = raasr.raasr.uploadAsync(absolutePath,
                                    "transfer_" + System.currentTimeMillis(), "UPLOAD");
                            AsrLog.logCode("raasr.aRun ret:", uploadAsync, "RAASRModelImplIf");
                            // Non-zero means the upload did not start, and the listener, if set,
                            // gets the failure text through onText. Zero leads to onStart.
                            if (uploadAsync != 0) {
                                // Clearing uploading after a failed start lets a later call try
                                // again.
                                raasr.uploading = false;
                                StreamListener listener = raasr.callback;
                                if (listener != null) {
                                    listener.onText("\u8f6c\u5199\u670d\u52a1\u542f\u52a8\u5931\u8d25");
                                }
                                String message = android.support.v4.media.c_2.h("run error:", uploadAsync);
                                new ErrorMsg("RAASRModelImplIf", 0, message);
                            } else {
                                StreamListener listener = raasr.callback;
                                if (listener != null) {
                                    listener.onStart();
                                }
                            }
                        }
                    } else {
                        LogUtil.error("RAASRModelImplIf", "file is null");
                    }
                    return;
                }
        }
    }
}
