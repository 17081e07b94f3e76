package app.tasks;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import analytics.AnalyticsSink;
import analytics.EventStamp;
import analytics.FormatEvent;
import analytics.PeriodTracker;
import analytics.PlaybackAnalytics;
import app.manager.LocalDataRepository;
import app.manager.AppConfigHolder;
import app.manager.TTSManager;
import app.manager.TtsResultCallback;
import binding.LinearEfBinding;
import camera.CaptureResultData;
import androidx.camera.core.Logger;
import camera.SurfaceRequest;
import capture.ExecutorListener;
import capture.LiveHolder;
import collect.ArrayFixedList;
import collect.FixedList;
import collect.FixedListBuilder;
import app.common.Constants;
import app.util.StringUtils;
import app.ai.view.ComponentHolder;
import core.ConsumerEntry;
import core.MediaPlayerHolder;
import core.SurfaceCallback;
import dao.SimulInterpDao;
import decoder.Callback;
import dispatch.ResultHolder;
import drm.DrmErrorReceiver;
import drm.DrmEventEntry;
import errors.CameraInactiveException;
import files.FileUtil;
import futures.ResultCallback;
import link.ChannelInfo;
import link.Session;
import link.SessionController;
import link.SessionEvent;
import link.SessionRegistry;
import link.SessionState;
import link.Writer;
import com.selviro.lib.util.LogUtil;
import media2.MediaCore;
import media2.PlayerEventRelay;
import media2.PlayerImpl;
import media2.PlayerInternals;
import media2.PlaylistUpdater;
import ai.FreeTalkAsrResultHandler;
import ai.FreeTalkAsrResultHandlerAlt;
import ai.FreeTalkModelImpl;
import ai.RaasrCallback;
import ai.RaasrModel;
import ai.StreamListener;
import app.dispatch.CallbackAdapter;
import preview.SurfaceOwner;
import preview.SurfaceRequestCallback;
import sessions.CaptureSessionHolder;
import sessions.SessionCallbacks;
import source.ErrorInfo;
import source.PendingEntry;
import source.PeriodId;
import source.Receiver;
import utils.Platform;
import video.Holder;
import video.VideoEventListener;
import zoom.ZoomSnapshot;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.utils.ThreadUtils;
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
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Deferred action; {@code kind} selects what {@link #run()} does and how the three arguments are cast.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * Selects the branch in run(). Values with no case of their own (3, 18, negatives, anything
     * above 28) fall through to the default transcription upload.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind comes last here. Each kind expects specific runtime types in first, second and third,
     * and a mismatch fails with ClassCastException only when run() executes.
     */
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
                {
                    // The listener is the map key, so registering the same listener again keeps
                    // one set entry and replaces its executor.
                    SessionHolder holder = (SessionHolder) first;
                    Executor executor = (Executor) second;
                    ExecutorListener listener = (ExecutorListener) third;
                    CallbackRegistry registry = holder.callbackRegistry;
                    ((Set) registry.callbacks).add(listener);
                    ((Map) registry.executors).put(listener, executor);
                    return;
                }
            case 1:
                {
                    PendingCapture zoomControl = (PendingCapture) first;
                    ResultCallback completer = (ResultCallback) second;
                    CaptureResultData zoomValue = (CaptureResultData) third;
                    // When the camera is inactive, zoomValue is ignored: zoom is reset to 1.0 and
                    // the completer is failed instead.
                    if (!zoomControl.active) {
                        ZoomSnapshot snapshot;
                        // Reset and snapshot are taken under the state's lock so the snapshot
                        // matches the value just set. The live update and the error callback run
                        // after the lock is released.
                        synchronized ((ZoomStateHolder) zoomControl.zoomState) {
                            ((ZoomStateHolder) zoomControl.zoomState).setZoom(1.0F);
                            snapshot = ZoomSnapshot.of((ZoomStateHolder) zoomControl.zoomState);
                        }
                        zoomControl.updateLiveState(snapshot);
                        completer.onError(new CameraInactiveException("Camera is not active."));
                    } else {
                        ((ZoomImpl) zoomControl.zoomImpl).applyZoom(zoomValue.getValue(), completer);
                        ((SessionHolder) zoomControl.control).updateSessionConfig();
                    }
                    return;
                }
            case 2:
                {
                    CaptureSessionHolder holder = (CaptureSessionHolder) first;
                    CameraCaptureSession captureSession = (CameraCaptureSession) second;
                    Surface surface = (Surface) third;
                    SessionCallbacks.onSurfacePrepared(holder.callback, captureSession, surface);
                    return;
                }
            case 4:
                {
                    android.support.v4.media.l_2 holder = (android.support.v4.media.l_2) first;
                    LiveHolder previous = (LiveHolder) second;
                    LiveHolder current = (LiveHolder) third;
                    // previous may be null. Only a non-null previous is passed to j before current
                    // is passed to f.
                    if (previous != null) {
                        ((androidx.lifecycle.c0_2) holder.b).j(previous);
                    }
                    ((androidx.lifecycle.c0_2) holder.b).f(current);
                    return;
                }
            case 5:
                {
                    MediaPlayerHolder holder = (MediaPlayerHolder) first;
                    Runnable whenEnabled = (Runnable) second;
                    Runnable otherwise = (Runnable) third;
                    // Exactly one of the two runnables runs, chosen by the enabled flag at run
                    // time.
                    if (holder.enabled) {
                        whenEnabled.run();
                    } else {
                        otherwise.run();
                    }
                    return;
                }
            case 6:
                android.support.v4.media.c_2.u(((LinearEfBinding) first).root);
                throw null;
            case 7:
                ((ComponentHolder) first).render((ConsumerEntry) second, (Map.Entry) third);
                return;
            case 8:
                {
                    SurfaceOwner owner = (SurfaceOwner) first;
                    SurfaceRequest request = (SurfaceRequest) second;
                    SurfaceCallback surfaceCallback = (SurfaceCallback) third;
                    SurfaceRequestCallback requestCallback = owner.requestCallback;
                    // Any earlier request is cancelled before the invalidated check, so it is
                    // dropped on both paths.
                    requestCallback.cancelPreviousRequest();
                    // The invalidated flag is consumed once. This request is declined and its
                    // cancellation completer gets null, and the next request goes through the
                    // normal path.
                    if (requestCallback.invalidated) {
                        requestCallback.invalidated = false;
                        request.willNotProvideSurface();
                        request.cancellationCompleter.onResult(null);
                    } else {
                        // Request, callback and size are stored before tryToComplete.
                        // surfaceProvided is reset so the new request is not treated as already
                        // served.
                        requestCallback.surfaceRequest = request;
                        requestCallback.surfaceCallback = surfaceCallback;
                        Size resolution = request.resolution;
                        requestCallback.targetSize = resolution;
                        requestCallback.surfaceProvided = false;
                        // If it cannot complete now, the SurfaceView is sized to the request, e.g.
                        // 1920x1080 for that resolution, and completion waits for the new surface.
                        if (!requestCallback.tryToComplete()) {
                            Logger.d("SurfaceViewImpl", "Wait for new Surface creation.");
                            requestCallback.owner.surfaceView.getHolder()
                                    .setFixedSize(resolution.getWidth(), resolution.getHeight());
                        }
                    }
                    return;
                }
            case 9:
                {
                    Context loaderContext = (Context) first;
                    androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback loadCallback = (androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback) second;
                    ThreadPoolExecutor executor = (ThreadPoolExecutor) third;
                    // Any failure, including a null config, goes to onFailed and shuts the
                    // executor down. On success the executor is left running.
                    try {
                        androidx.emoji2.text.FontRequestEmojiCompatConfig config = androidx.emoji2.text.DefaultEmojiCompatConfig.create(loaderContext);
                        if (config == null) {
                            throw new RuntimeException("EmojiCompat font provider not available on this device.");
                        }
                        // The font loader takes the executor under its own lock.
                        config.setLoadingExecutor(executor);
                        new androidx.emoji2.text.n_2(loadCallback, executor).load(config);
                    } catch (Throwable e) {
                        loadCallback.onFailed(e);
                        executor.shutdown();
                    }
                    return;
                }
            case 10:
                android.support.v4.media.c_2.u(first);
                Globals.checkNotNull(null, "this$0");
                throw null;
            case 11:
                {
                    DeviceCommManager manager = (DeviceCommManager) first;
                    Request request = (Request) second;
                    DeviceCommManager.RequestCallback callback = (DeviceCommManager.RequestCallback) third;
                    // These steps run in this order, and the callback is posted to the main thread
                    // rather than called here.
                    manager.f = null;
                    manager.a();
                    manager.g.remove(request);
                    manager.h.remove(request);
                    ThreadUtils.postOnMainThread(new com.galvozo.devicemanager.b_2(callback, request, 3));
                    return;
                }
            case 12:
                ((DeviceCommManager.RequestCallback) first).onComplete((Request) second, third);
                return;
            case 13:
                {
                    PlaylistUpdater updater = (PlaylistUpdater) first;
                    FixedListBuilder builder = (FixedListBuilder) second;
                    PeriodId readingPeriod = (PeriodId) third;
                    // The built queue is copied into the tracker. Playing and reading periods
                    // change only for a non-empty queue, so an empty queue keeps the previous
                    // ones.
                    ArrayFixedList queue = builder.build();
                    PlaybackAnalytics collector = (PlaybackAnalytics) updater.analytics;
                    MediaCore player = collector.player;
                    PeriodTracker tracker = collector.periodTracker;
                    tracker.queue = FixedList.copyOf(queue);
                    if (!queue.isEmpty()) {
                        tracker.playingPeriod = (PeriodId) queue.get(0);
                        // Null check: a null readingPeriod throws here, after queue and
                        // playingPeriod have already been set.
                        readingPeriod.getClass();
                        tracker.readingPeriod = readingPeriod;
                    }
                    // currentPeriod is computed only when unset, from the new queue and playing
                    // period. An existing value is kept.
                    if (tracker.currentPeriod == null) {
                        tracker.currentPeriod = PeriodTracker.findCurrent(player, tracker.queue,
                                tracker.playingPeriod, tracker.period);
                    }
                    // update runs on every call, including with an empty queue.
                    tracker.update(player.currentTimeline());
                    return;
                }
            case 14:
                {
                    ResultHolder holder = (ResultHolder) first;
                    Pair event = (Pair) second;
                    Exception error = (Exception) third;
                    AnalyticsSink sink = ((PlayerInternals) holder.target).analytics;
                    // The pair holds the window index first and the period id second. A null first
                    // element throws when unboxed.
                    int windowIndex = (Integer) event.first;
                    PeriodId periodId = (PeriodId) event.second;
                    ((PlaybackAnalytics) sink).onDrmError(windowIndex, periodId, error);
                    return;
                }
            case 15:
                {
                    ResultHolder holder = (ResultHolder) first;
                    media2.Request format = (media2.Request) second;
                    Callback evaluation = (Callback) third;
                    int sdkInt = Platform.sdkInt;
                    PlayerImpl player = ((PlayerEventRelay) holder.target).player;
                    PlaybackAnalytics collector = (PlaybackAnalytics) player.analytics;
                    EventStamp stamp = collector.readingEventStamp();
                    // Same shape as case 21, which sends id 1017 with last argument 1. The same
                    // stamp object goes to send and to the event.
                    collector.send(stamp, 1009, new FormatEvent(stamp, format, evaluation, 0));
                    return;
                }
            case 16:
                {
                    DrmEventEntry entry = (DrmEventEntry) first;
                    DrmErrorReceiver receiver = (DrmErrorReceiver) second;
                    Exception error = (Exception) third;
                    receiver.onDrmError(entry.windowIndex, entry.periodId, error);
                    return;
                }
            case 17:
                {
                    PendingEntry entry = (PendingEntry) first;
                    Receiver receiver = (Receiver) second;
                    ErrorInfo info = (ErrorInfo) third;
                    receiver.deliver(entry.windowIndex, entry.periodId, info);
                    return;
                }
            case 19:
                {
                    Session linkSession = (Session) first;
                    String name = (String) second;
                    SessionEvent event = (SessionEvent) third;
                    SessionState state = (SessionState) linkSession.parent.state;
                    // The name is stored even when the event carries no channel info.
                    state.name = name;
                    ChannelInfo channelInfo = event.channelInfo();
                    SessionController controller = state.controller;
                    // The channel table and the dirty flag change only with channel info, but
                    // refresh runs either way. put replaces any entry already held for that
                    // channel id.
                    if (channelInfo != null) {
                        SessionRegistry registry = controller.registry;
                        int channelId = event.channelId();
                        registry.channelTable.entries.put(channelId, channelInfo);
                        controller.dirty = true;
                    }
                    controller.refresh();
                    return;
                }
            case 20:
                {
                    Writer writer = (Writer) first;
                    byte[] data = (byte[]) second;
                    // Write failures are caught and not rethrown, so run() returns normally.
                    try {
                        writer.output.write(data);
                    } catch (Exception e) {
                        if (!writer.connection.closed) {
                            writer.connection.logger.getClass();
                        }
                    }
                    return;
                }
            case 21:
                {
                    Holder holder = (Holder) first;
                    media2.Request format = (media2.Request) second;
                    Callback evaluation = (Callback) third;
                    VideoEventListener listener = (VideoEventListener) holder.listener;
                    int sdkInt = Platform.sdkInt;
                    PlayerImpl player = ((PlayerEventRelay) listener).player;
                    PlaybackAnalytics collector = (PlaybackAnalytics) player.analytics;
                    EventStamp stamp = collector.readingEventStamp();
                    collector.send(stamp, 1017, new FormatEvent(stamp, format, evaluation, 1));
                    return;
                }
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
                    // The insert commits only if setTransactionSuccessful is reached.
                    // endTransaction in finally rolls back otherwise.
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
                    // Runs only after a committed insert. An insert exception propagates and the
                    // callback is never called.
                    callback.onResult(insertAndReturnId);
                    return;
                }
            case 25:
                {
                    LocalDataRepository repository = (LocalDataRepository) first;
                    app.manager.ResultCallback callback = (app.manager.ResultCallback) second;
                    RecordInfoEntity entity = (RecordInfoEntity) third;
                    // This insert goes through the DAO directly, with no transaction opened here.
                    callback.onResult(repository.database.getRecordInfoDao().insert(entity));
                    return;
                }
            case 26:
                {
                    TtsResultCallback ttsCallback = (TtsResultCallback) first;
                    TTS tts = (OnlineTTS) second;
                    String text = (String) third;
                    tts.stop();
                    ttsCallback.speechManager.notifyPlayEnd(text);
                    LogUtil.debug("TTSManager", "TTS end normal");
                    ttsCallback.speechManager.player.finish();
                    TTSManager manager = ttsCallback.speechManager;
                    AudioManager audioManager = manager.audioManager;
                    // Audio focus is released only when both the audio manager and the stored
                    // focus request are non-null.
                    if (audioManager != null) {
                        AudioFocusRequest focusRequest = manager.audioFocusRequest;
                        if (focusRequest != null) {
                            audioManager.abandonAudioFocusRequest(focusRequest);
                        }
                    }
                    // speaking is cleared after focus is released and just before playNext, which
                    // runs last.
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
                    // freeTalk.asr is replaced on every run, and its callbacks are registered
                    // before start. Cases 27 and 28 differ only in ASR arguments, callback class
                    // and recorder listener.
                    AudioAttributes attributes = new AudioAttributes();
                    freeTalk.asr.vgap(1000);
                    freeTalk.asr.vadEos(60000);
                    int start = freeTalk.asr.start(attributes, "FreeTalkModelImplIf");
                    AsrLog.logCode("asr.arun ret:", start, "FreeTalkModelImplIf");
                    // 0 means started. Only then is the recorder listener set, before beginSession
                    // and recorder.start. Any other code clears running and reports an ErrorMsg
                    // built from that code.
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
                    // Copies the picked file into the app's record directory and starts an
                    // asynchronous upload of the copy.
                    RaasrModel raasr = (RaasrModel) first;
                    Uri uri = (Uri) second;
                    String language = (String) third;
                    File file = FileUtil.copyToFile(StringUtils.appContext, uri,
                            StringUtils.appContext.getFilesDir() + Constants.AUDIO_DIR);
                    // A failed copy only logs. The listener gets no callback in that case.
                    if (file != null && file.exists()) {
                        String absolutePath = file.getAbsolutePath();
                        // If a run is already in progress, the request is ignored without any
                        // callback.
                        if (!raasr.uploading) {
                            // running and progress are set before the upload starts. running is
                            // cleared again if uploadAsync returns non-zero.
                            raasr.uploading = true;
                            raasr.pollCount = 0;
                            int keyFlags = Key.flags;
                            String iflyRaasrKey = Key.getIflyRaasrKey(AppConfigHolder.config.useDomesticServer);
                            (raasr.raasr = new RAASR(iflyRaasrKey))
                                    .registerCallbacks(new RaasrCallback(raasr, absolutePath));
                            raasr.raasr.language(language);
                            raasr.raasr.roleType(0);
                            // The task name is "transfer_" followed by the current time in
                            // milliseconds.
                            int uploadAsync = raasr.raasr.uploadAsync(absolutePath,
                                    "transfer_" + System.currentTimeMillis(), "UPLOAD");
                            AsrLog.logCode("raasr.aRun ret:", uploadAsync, "RAASRModelImplIf");
                            // Non-zero means the upload did not start, and the listener, if set,
                            // gets onFailed. Zero leads to onStart.
                            if (uploadAsync != 0) {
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
