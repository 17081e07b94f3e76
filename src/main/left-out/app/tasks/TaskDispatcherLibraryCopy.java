/*
 * Runs one short action picked by an integer kind, passing three untyped arguments that each case
 * casts to the types it needs and unpacks into the objects it acts on. Most cases read or write
 * state reachable from the first argument and forward to a callback, listener, collector or
 * controller held there, and none return a value. A kind with no case falls through the switch and
 * does nothing. Callers must pass arguments whose runtime types match the kind, or the casts fail
 * with ClassCastException.
 */
package app.tasks;

import android.hardware.camera2.CameraCaptureSession;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import analytics.AnalyticsSink;
import analytics.EventStamp;
import analytics.FormatEvent;
import analytics.PeriodTracker;
import analytics.PlaybackAnalytics;
import camera.CaptureResultData;
import androidx.camera.core.Logger;
import camera.SurfaceRequest;
import capture.ExecutorListener;
import collect.ArrayFixedList;
import collect.FixedList;
import collect.FixedListBuilder;
import app.ai.view.ComponentHolder;
import core.ConsumerEntry;
import binding.LinearEfBinding;
import core.MediaPlayerHolder;
import core.SurfaceCallback;
import decoder.Callback;
import dispatch.ResultHolder;
import errors.CameraInactiveException;
import futures.ResultCallback;
import link.ChannelInfo;
import link.Session;
import link.SessionController;
import link.SessionEvent;
import link.SessionRegistry;
import link.SessionState;
import link.Writer;
import media2.MediaCore;
import media2.PlayerEventRelay;
import media2.PlayerImpl;
import media2.PlayerInternals;
import media2.PlaylistUpdater;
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
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Library code that the shrinker merged into TaskDispatcher, moved here whole: CameraX (kinds 0, 1, 2, 8),
 * ExoPlayer's analytics collector and event dispatchers (13, 14, 15, 17, 21), the Galvozo SDK (11) and other
 * library internals (5, 6, 7, 19, 20). No caller of the app passes these kinds, and the code compiles only against
 * those libraries' hidden internals, so this file stays out of the build.
 */
final class TaskDispatcherLibraryCopy {

    /**
     * Dispatches on kind alone; the arguments carry no type information, so their roles differ per
     * case, e.g. third is a listener in case 0 but a Surface in case 2.
     */
    static void run(int kind, Object first, Object second, Object third) {
        switch (kind) {
            case 0:
                {
                    SessionHolder holder = (SessionHolder) first;
                    Executor executor = (Executor) second;
                    ExecutorListener listener = (ExecutorListener) third;
                    // Adds the listener to the callback set and maps it to its executor;
                    // registering the same listener again replaces its executor in the map.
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
                    // An inactive camera resets zoom to 1.0 under the zoom state's lock, so the
                    // snapshot reflects the reset, publishes it and reports
                    // CameraInactiveException to the completer. An active one applies the value
                    // and then updates the session config.
                    if (!zoomControl.active) {
                        ZoomSnapshot snapshot;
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
                    // Forwards the prepared surface to the holder's session callback.
                    SessionCallbacks.onSurfacePrepared(holder.callback, captureSession, surface);
                    return;
                }
            case 5:
                {
                    MediaPlayerHolder holder = (MediaPlayerHolder) first;
                    Runnable whenEnabled = (Runnable) second;
                    Runnable otherwise = (Runnable) third;
                    // Runs exactly one of the two runnables, on the calling thread, chosen by the
                    // enabled flag.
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
                    requestCallback.cancelPreviousRequest();
                    // An invalidated callback declines exactly one request: the flag is cleared,
                    // the request is told no surface will come, and its cancellation completes
                    // with null.
                    if (requestCallback.invalidated) {
                        requestCallback.invalidated = false;
                        request.willNotProvideSurface();
                        request.cancellationCompleter.onResult(null);
                    } else {
                        // Otherwise the request, its callback and its resolution are stored, and
                        // surfaceProvided is reset to false before tryToComplete runs.
                        requestCallback.surfaceRequest = request;
                        requestCallback.surfaceCallback = surfaceCallback;
                        Size resolution = request.resolution;
                        requestCallback.targetSize = resolution;
                        requestCallback.surfaceProvided = false;
                        // If no surface could be used yet, the view's surface is resized to the
                        // requested resolution, e.g. 1920 by 1080, and completion waits for the
                        // new surface.
                        if (!requestCallback.tryToComplete()) {
                            Logger.d("SurfaceViewImpl", "Wait for new Surface creation.");
                            requestCallback.owner.surfaceView.getHolder()
                                    .setFixedSize(resolution.getWidth(), resolution.getHeight());
                        }
                    }
                    return;
                }
            case 11:
                {
                    DeviceCommManager manager = (DeviceCommManager) first;
                    Request request = (Request) second;
                    DeviceCommManager.RequestCallback callback = (DeviceCommManager.RequestCallback) third;
                    // Clears f, calls a, drops the request from both g and h, then delivers the
                    // callback on the main thread rather than the calling one.
                    manager.f = null;
                    manager.a();
                    manager.g.remove(request);
                    manager.h.remove(request);
                    ThreadUtils.postOnMainThread(new com.galvozo.devicemanager.b_2(callback, request, 3));
                    return;
                }
            case 13:
                {
                    PlaylistUpdater updater = (PlaylistUpdater) first;
                    FixedListBuilder builder = (FixedListBuilder) second;
                    PeriodId readingPeriod = (PeriodId) third;
                    // Builds the period queue and stores FixedList.copyOf of it in the tracker;
                    // only a non-empty queue sets the playing period to its first entry and the
                    // reading period, where getClass rejects a null readingPeriod with
                    // NullPointerException.
                    ArrayFixedList queue = builder.build();
                    PlaybackAnalytics collector = (PlaybackAnalytics) updater.analytics;
                    MediaCore player = collector.player;
                    PeriodTracker tracker = collector.periodTracker;
                    tracker.queue = FixedList.copyOf(queue);
                    if (!queue.isEmpty()) {
                        tracker.playingPeriod = (PeriodId) queue.get(0);
                        readingPeriod.getClass();
                        tracker.readingPeriod = readingPeriod;
                    }
                    // The current period is looked up only when none is set yet; the tracker is
                    // then updated against the player's current timeline.
                    if (tracker.currentPeriod == null) {
                        tracker.currentPeriod = PeriodTracker.findCurrent(player, tracker.queue,
                                tracker.playingPeriod, tracker.period);
                    }
                    tracker.update(player.currentTimeline());
                    return;
                }
            case 14:
                {
                    ResultHolder holder = (ResultHolder) first;
                    Pair event = (Pair) second;
                    Exception error = (Exception) third;
                    AnalyticsSink sink = ((PlayerInternals) holder.target).analytics;
                    // The pair carries the window index first and the period id second, and both
                    // are forwarded with the error.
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
                    // Takes a stamp from readingEventStamp and sends it with event code 1009 and a
                    // FormatEvent flagged 0; case 21 takes the same path with 1017 and flag 1.
                    EventStamp stamp = collector.readingEventStamp();
                    collector.send(stamp, 1009, new FormatEvent(stamp, format, evaluation, 0));
                    return;
                }
            case 17:
                {
                    PendingEntry entry = (PendingEntry) first;
                    Receiver receiver = (Receiver) second;
                    ErrorInfo info = (ErrorInfo) third;
                    // Passes the pending entry's window index and period id along with the error
                    // info.
                    receiver.deliver(entry.windowIndex, entry.periodId, info);
                    return;
                }
            case 19:
                {
                    Session linkSession = (Session) first;
                    String name = (String) second;
                    SessionEvent event = (SessionEvent) third;
                    SessionState state = (SessionState) linkSession.parent.state;
                    // The name is stored on the session state first; a non-null channel info is
                    // put into the registry's channel table under its channel id and marks the
                    // controller dirty, and the controller is refreshed in either case.
                    state.name = name;
                    ChannelInfo channelInfo = event.channelInfo();
                    SessionController controller = state.controller;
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
                    try {
                        // An exception from the write does not reach the caller: it is caught, and
                        // while the connection is open only the logger reference is checked for
                        // null.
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
        }
    }
}
