package app.codec;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;

import ai.AiChatAsrCallbacks;
import ai.AiChatCallModel;
import ai.AiChatCallModelImpl;
import ai.AiChatRtAsrCallbacks;
import ai.ChatMessageListener;
import ai.RaAsrClient;
import ai.RaAsrResultCallbacks;
import app.manager.SpeechHolder;
import app.analysis.AnalysisOptionsBuilder;
import app.audio.AudioRecorder;
import app.audio.FeatureLog;
import app.callback.CompletionCallback;
import app.camera.CameraIdFilter;
import app.camera.ImageAnalysisUseCase;
import app.camera.OptionsBuilder;
import app.camera.PreviewUseCase;
import app.camera.ResolutionInfo;
import app.chat.ConversationState;
import app.chat.LanguageUtils;
import app.common.Assertions;
import app.concurrent.AspectRatio;
import app.config.AnalysisConfig;
import app.config.Option;
import app.config.OptionsHolder;
import app.config.PreviewConfig;
import app.config.UseCaseConfigs;
import app.device.DeviceRegistry;
import app.device2.GalvozoDeviceModel;
import app.device2.BtUpgradeModelImpl;
import app.device2.EqModelImpl;
import app.dialog.IconDialogFragment;
import app.manager.AppConfigHolder;
import app.manager.BluetoothManager;
import app.manager.LocalDataRepository;
import app.pipeline.FrameRequest;
import app.pipeline.SizeState;
import app.polling.PollingTask;
import app.scan.ProximityListener;
import app.scan.ScanFrame;
import app.spp.SppClient;
import app.tasks.AsrLog;
import app.tasks.LocationRequestBuilder;
import app.util.TypedDelegate;
import app.widget.DragHelper;
import camera.size.DefaultDisplayConfig;
import camera.size.SizeSelector;
import media2.VideoOutput;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.iflytek.sparkchain.core.asr.RegionType;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.king.logx.LogX;
import com.dallavio.audio.database.AppDatabase;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.database.FeatureAiDatabase;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.lib.util.ContextUtil;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/* Runs the task selected by taskId against target. */
public final class DispatchRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    /**
     * taskId picks the branch in run() and target is cast to that branch's type, so a mismatched
     * pair fails with ClassCastException only when run.
     */
    public DispatchRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                // Each run counts one arrival down under the lock; a cancelled waiter ignores
                // arrivals.
                CountdownWaiter countdownWaiter = (CountdownWaiter) this.target;
                synchronized (countdownWaiter.lock) {
                    if (!countdownWaiter.cancelled) {
                        long j10 = countdownWaiter.pending - 1;
                        countdownWaiter.pending = j10;
                        // onReady fires only on the run that brings pending to exactly 0; a count
                        // below 0 is stored as an IllegalStateException in failure instead of
                        // throwing.
                        if (j10 <= 0) {
                            if (j10 < 0) {
                                Exception illegalStateException = new IllegalStateException();
                                synchronized (countdownWaiter.lock) {
                                    countdownWaiter.failure = illegalStateException;
                                }
                            } else {
                                countdownWaiter.onReady();
                            }
                        }
                    }
                }
                return;
            case 1:
                ((HandlerThread) this.target).quit();
                return;
            case 2:
                PollingTask pollingTask = (PollingTask) this.target;
                int i11 = PollingTask.INTERVAL;
                pollingTask.poll();
                return;
            case 3:
                DefaultTimeBar defaultTimeBar = (DefaultTimeBar) this.target;
                int i12 = DefaultTimeBar.P;
                defaultTimeBar.d(false);
                return;
            case 4:
                StyledPlayerControlView styledPlayerControlView = (StyledPlayerControlView) this.target;
                float[] fArr = StyledPlayerControlView.s1;
                styledPlayerControlView.o();
                return;
            case 5:
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) this.target;
                Surface surface = sphericalGLSurfaceView.h;
                // Every registered player is detached from the surface before the texture and
                // surface are released, so no player keeps a released surface.
                if (surface != null) {
                    Iterator it = ((CopyOnWriteArrayList) sphericalGLSurfaceView.a).iterator();
                    while (it.hasNext()) {
                        ((VideoOutput) it.next()).player.setVideoSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = sphericalGLSurfaceView.g;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are nulled so a second run finds nothing to detach or release.
                sphericalGLSurfaceView.g = null;
                sphericalGLSurfaceView.h = null;
                return;
            case 6:
                ((CarouselLayoutManager) this.target).w();
                return;
            case 9:
                LocationRequestBuilder locationRequestBuilder = (LocationRequestBuilder) this.target;
                // Cleared first, since this run is no longer pending whichever branch follows.
                locationRequestBuilder.posted = false;
                DragHelper dragHelper = ((SideSheetBehavior) locationRequestBuilder.behavior).i;
                // While the drag helper is still settling, the target state is applied again
                // rather than set directly.
                if (dragHelper != null && dragHelper.isSettling()) {
                    locationRequestBuilder.applyState(locationRequestBuilder.targetState);
                    return;
                }
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) locationRequestBuilder.behavior;
                // t is called with the target state only when h is 2; any other value leaves the
                // sheet as it is.
                if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.t(locationRequestBuilder.targetState);
                    return;
                }
                return;
            case 10:
                ((com.google.android.material.textfield.c_2) this.target).t(true);
                return;
            case 11:
                com.google.android.material.textfield.j_2 endIconDelegate = (com.google.android.material.textfield.j_2) this.target;
                boolean isPopupShowing = endIconDelegate.h.isPopupShowing();
                // The popup state is read once, so t and m always see the same value.
                endIconDelegate.t(isPopupShowing);
                endIconDelegate.m = isPopupShowing;
                return;
            case 12:
                ((TextInputLayout) this.target).d.requestLayout();
                return;
            case 13:
                JL_BluetoothManager.g((JL_BluetoothManager) this.target);
                return;
            case 14:
                BluetoothOTAManager.t((BluetoothOTAManager) this.target);
                return;
            case 15:
                ScanFrame scanFrame = (ScanFrame) this.target;
                scanFrame.getClass();
                try {
                    DefaultDisplayConfig defaultDisplayConfig = scanFrame.displayConfig;
                    android.support.v4.media.q_2 selectorBuilder = new android.support.v4.media.q_2(7);
                    int unspecifiedAspect = defaultDisplayConfig.unspecifiedAspect;
                    // -1 means no aspect is given, so no filter is added to the selector.
                    if (unspecifiedAspect != -1) {
                        selectorBuilder.x(unspecifiedAspect);
                    }
                    CameraIdFilter cameraSelector = new CameraIdFilter((LinkedHashSet) selectorBuilder.b);
                    DefaultDisplayConfig previewDisplayConfig = scanFrame.displayConfig;
                    OptionsBuilder previewOptions = new OptionsBuilder(1);
                    AspectRatio aspectRatio = previewDisplayConfig.aspectRatio;
                    Size displaySize = previewDisplayConfig.previewSize;
                    SizeState screenSize = new SizeState(displaySize);
                    SizeSelector previewSizeSelector = new SizeSelector(previewDisplayConfig, 1);
                    FrameRequest frameRequest = new FrameRequest(aspectRatio, screenSize, previewSizeSelector, 0);
                    Option PREVIEW_TARGET_RESOLUTION = UseCaseConfigs.OPTION_TARGET_RESOLUTION;
                    previewOptions.mutableConfig.insertOption(PREVIEW_TARGET_RESOLUTION, frameRequest);
                    PreviewConfig previewConfig = new PreviewConfig(OptionsHolder.from(previewOptions.mutableConfig));
                    UseCaseConfigs.bindConfig(previewConfig);
                    PreviewUseCase previewUseCase = new PreviewUseCase(previewConfig);
                    previewUseCase.setSurfaceProvider(scanFrame.previewView.getSurfaceProvider());
                    DefaultDisplayConfig analysisDisplayConfig = scanFrame.displayConfig;
                    AnalysisOptionsBuilder analysisOptions = new AnalysisOptionsBuilder(1);
                    // Analysis keeps a queue depth of 1.
                    analysisOptions.mutableConfig.insertOption(AnalysisConfig.OPTION_QUEUE_DEPTH, 1);
                    analysisOptions.mutableConfig.insertOption(AnalysisConfig.OPTION_BACKPRESSURE, 0);
                    AspectRatio aspectRatio2 = analysisDisplayConfig.aspectRatio;
                    Size analysisSize = analysisDisplayConfig.analysisSize;
                    SizeState analysisSize2 = new SizeState(analysisSize);
                    SizeSelector analysisSizeSelector = new SizeSelector(analysisDisplayConfig, 0);
                    FrameRequest frameRequest2 = new FrameRequest(aspectRatio2, analysisSize2, analysisSizeSelector, 0);
                    // The analysis config reuses the target-resolution key under the preview's
                    // name, but with its own analysis-size request.
                    analysisOptions.mutableConfig.insertOption(PREVIEW_TARGET_RESOLUTION, frameRequest2);
                    AnalysisConfig analysisConfig = new AnalysisConfig(OptionsHolder.from(analysisOptions.mutableConfig));
                    UseCaseConfigs.bindConfig(analysisConfig);
                    ImageAnalysisUseCase imageAnalysisUseCase = new ImageAnalysisUseCase(analysisConfig);
                    ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();
                    ProximityListener analyzer = new ProximityListener(scanFrame);
                    imageAnalysisUseCase.setAnalyzer(cameraExecutor, analyzer);
                    // A camera is already bound, so c is called on the provider before the new use
                    // cases are bound.
                    if (scanFrame.camera != null) {
                        ((androidx.camera.lifecycle.c_2) scanFrame.cameraProviderFuture.get()).c();
                    }
                    // Preview and analysis are bound together in one call against the same
                    // lifecycle owner and selector.
                    scanFrame.camera = ((androidx.camera.lifecycle.c_2) scanFrame.cameraProviderFuture.get()).a(scanFrame.lifecycleOwner, cameraSelector, previewUseCase, imageAnalysisUseCase);
                    TypedDelegate previewResolutionInfo = previewUseCase.getResolutionInfo();
                    // Resolution info can be null, so each size is logged only when present.
                    if (previewResolutionInfo != null) {
                        LogX.d("Preview resolution: " + ((ResolutionInfo) previewResolutionInfo.delegate).resolution);
                    }
                    TypedDelegate analysisResolutionInfo = imageAnalysisUseCase.getResolutionInfo();
                    if (analysisResolutionInfo != null) {
                        LogX.d("ImageAnalysis resolution: " + ((ResolutionInfo) analysisResolutionInfo.delegate).resolution);
                    }
                    return;
                } catch (Exception e) {
                    LogX.e(e);
                    return;
                }
            case 16:
                CompletionCallback completionCallback = (CompletionCallback) this.target;
                completionCallback.invoke();
                return;
            case 17:
                SppClient sppClient = (SppClient) this.target;
                // The pending entry is cleared before the next frame is taken, so the queue drains
                // one entry per run; an empty queue leaves pending null and sends nothing.
                sppClient.pending = null;
                byte[] bytes = (byte[]) sppClient.sendQueue.pollFirst();
                if (bytes != null) {
                    sppClient.send(bytes);
                    return;
                }
                return;
            case 18:
                ((DeviceRegistry) this.target).refresh();
                return;
            case 20:
                BtUpgradeModelImpl btUpgradeModelImpl = (BtUpgradeModelImpl) this.target;
                DefaultDeviceCommManager commManager = btUpgradeModelImpl.commManager;
                commManager.getDeviceFirmwareVersion().observeForever(btUpgradeModelImpl.firmwareObserver);
                commManager.getDevicePower().observeForever(btUpgradeModelImpl.batteryObserver);
                return;
            case 21:
                GalvozoDeviceModel galvozoDeviceModel = (GalvozoDeviceModel) this.target;
                galvozoDeviceModel.commManager.getDevicePower().observeForever(galvozoDeviceModel.powerObserver);
                return;
            case 22:
                EqModelImpl eqModelImpl = (EqModelImpl) this.target;
                eqModelImpl.getClass();
                Context appContext = ContextUtil.getAppContext();
                // Cases 22 and 23 open the same "app_database" name into different holders.
                eqModelImpl.database = (AppDatabase) com.bumptech.glide.e_2.l(appContext, AppDatabase.class, "app_database").b();
                return;
            case 23:
                android.support.v4.media.p_2 databaseHolder = (android.support.v4.media.p_2) this.target;
                databaseHolder.getClass();
                Context appContext2 = ContextUtil.getAppContext();
                databaseHolder.f = (AppDatabase) com.bumptech.glide.e_2.l(appContext2, AppDatabase.class, "app_database").b();
                return;
            case 24:
                ((IconDialogFragment) this.target).updateIcon(false, false);
                return;
            case 25:
                BluetoothManager bluetoothManager = (BluetoothManager) this.target;
                BluetoothAdapter adapter = bluetoothManager.adapter;
                BluetoothLeScanner leScanner;
                // Scanning stops only when the adapter exists, is enabled and a scanner was
                // obtained; otherwise nothing happens.
                if (adapter != null && adapter.isEnabled() && (leScanner = bluetoothManager.leScanner) != null) {
                    FeatureLog.logInfo("BluetoothManager", "stopLeScan");
                    // The scheduled stop task is removed first, so it does not stop the scan a
                    // second time later.
                    bluetoothManager.handler.removeCallbacks(bluetoothManager.stopScanTask);
                    leScanner.stopScan(bluetoothManager.scanListener);
                    return;
                }
                return;
            case 26:
                LocalDataRepository localDataRepository = (LocalDataRepository) this.target;
                ExecutorService executorService = LocalDataRepository.executor;
                localDataRepository.getClass();
                Context appContext3 = Assertions.appContext;
                // Uses Assertions.appContext, not ContextUtil, and a separate
                // "feature_ai_database".
                localDataRepository.database = (FeatureAiDatabase) com.bumptech.glide.e_2.l(appContext3, FeatureAiDatabase.class, "feature_ai_database").b();
                return;
            case 27:
                AiChatCallModel callModel = (AiChatCallModel) this.target;
                // Already listening, so a repeat run does not create a second RTASR.
                if (callModel.isListening) {
                    return;
                }
                String sparkApiKey = Key.getIflyRtasrKey(AppConfigHolder.config.keyType);
                callModel.rtasr = new RTASR(sparkApiKey);
                callModel.rtasr.registerCallbacks(new AiChatRtAsrCallbacks(callModel));
                callModel.rtasr.lang(callModel.language);
                callModel.rtasr.vadMdn(2);
                FeatureLog.logInfo("AIChatCallModelImpl", "spokenManLanguage = " + callModel.language);
                int ret = callModel.rtasr.start("AIChatCallModelImpl");
                AsrLog.logCode("mRTASR.start ret:", ret, "AIChatCallModelImpl");
                // isListening becomes true only when start returns 0; any other result leaves it
                // false.
                if (ret == 0) {
                    callModel.isListening = true;
                    // The listener hears RUNNING before recording starts.
                    StateInfo stateInfo = new StateInfo(ConversationState.RUNNING);
                    ChatMessageListener chatMessageListener = callModel.stateListener;
                    if (chatMessageListener != null) {
                        chatMessageListener.onStateChanged(stateInfo);
                    }
                    if (callModel.serviceBound) {
                        AudioRecordService audioRecordService = callModel.audioService;
                        AudioRecorder recorder2;
                        // Recording starts only if the service is bound and its recorder exists
                        // and is not already recording.
                        if (audioRecordService != null && (recorder2 = audioRecordService.recordingNotification) != null && !recorder2.recording) {
                            SpeechHolder.instance.startSco();
                            audioRecordService.recordingNotification.startRecording();
                            return;
                        }
                        return;
                    }
                    return;
                }
                callModel.isListening = false;
                return;
            case 28:
                AiChatCallModelImpl callModelImpl = (AiChatCallModelImpl) this.target;
                // Already active, so a repeat run does not start again.
                if (callModelImpl.active) {
                    return;
                }
                RegionType regionType = RegionType.EU_TYPE;
                callModelImpl.rtasr = new RTASR(null, regionType);
                callModelImpl.rtasr.registerCallbacks(new AiChatAsrCallbacks(callModelImpl));
                // This language code is set first and is replaced by the matched item's language
                // when one is found.
                callModelImpl.rtasr.lang(callModelImpl.languageCode);
                FeatureLog.logInfo("AIChatCallModelImpl", "spokenManLanguage = " + callModelImpl.languageCode);
                LanguageListItem languageInfo = LanguageUtils.findLanguageItem(callModelImpl.languageCode, LanguageUtils.currentLanguages());
                // If the code is not among the current languages, the run returns without calling
                // start and active stays unchanged.
                if (languageInfo != null) {
                    callModelImpl.rtasr.lang(languageInfo.getLanguage());
                    callModelImpl.rtasr.OstAccent(languageInfo.getAccent());
                    callModelImpl.rtasr.OstDomain(languageInfo.getDomain());
                    callModelImpl.rtasr.OstDwa("wpgs");
                    callModelImpl.rtasr.vadMdn(2);
                } else {
                    return;
                }
                int ret2 = callModelImpl.rtasr.start("AIChatCallModelImpl");
                AsrLog.logCode("mRTASR.start ret:", ret2, "AIChatCallModelImpl");
                // active becomes true only when start returns 0; any other result sets it false.
                if (ret2 == 0) {
                    callModelImpl.active = true;
                    StateInfo stateInfo2 = new StateInfo(ConversationState.RUNNING);
                    ChatMessageListener chatMessageListener2 = callModelImpl.stateListener;
                    if (chatMessageListener2 != null) {
                        chatMessageListener2.onStateChanged(stateInfo2);
                    }
                    // Recording starts under the same conditions as case 27.
                    if (callModelImpl.serviceBound) {
                        AudioRecordService audioRecordService2 = callModelImpl.recordService;
                        AudioRecorder recorder;
                        if (audioRecordService2 != null && (recorder = audioRecordService2.recordingNotification) != null && !recorder.recording) {
                            SpeechHolder.instance.startSco();
                            audioRecordService2.recordingNotification.startRecording();
                            return;
                        }
                        return;
                    }
                    return;
                }
                callModelImpl.active = false;
                return;
            // Every id without its own case, such as 7, 8 or 19, lands here, so its target must be
            // a RaAsrResultCallbacks.
            default:
                RaAsrClient asrClient = ((RaAsrResultCallbacks) this.target).owner;
                // Results are fetched for the owner's current orderId.
                RaAsrClient.fetchResult(asrClient, asrClient.orderId);
                return;
        }
    }
}
