// Library-copy code of DispatchRunnable (CameraX, ExoPlayer 2.14 UI, Material Components, Google Play services Tasks, JieLi Bluetooth SDK), out of the build: no app caller reaches it and it compiles only against that library's hidden internals.
package app.codec;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;
import app.analysis.AnalysisOptionsBuilder;
import app.callback.CompletionCallback;
import app.camera.CameraIdFilter;
import app.camera.ImageAnalysisUseCase;
import app.camera.OptionsBuilder;
import app.camera.PreviewUseCase;
import app.camera.ResolutionInfo;
import app.concurrent.AspectRatio;
import app.config.AnalysisConfig;
import app.config.Option;
import app.config.OptionsHolder;
import app.config.PreviewConfig;
import app.config.UseCaseConfigs;
import app.pipeline.FrameRequest;
import app.pipeline.SizeState;
import app.polling.PollingTask;
import app.scan.ProximityListener;
import app.scan.ScanFrame;
import app.tasks.LocationRequestBuilder;
import app.util.TypedDelegate;
import app.widget.DragHelper;
import camera.size.DefaultDisplayConfig;
import camera.size.SizeSelector;
import media2.VideoOutput;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.king.logx.LogX;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Runs one of several small actions chosen by taskId on the object held in target. Each kindN
 * method acts only when taskId equals N and does nothing otherwise. The id must therefore be
 * paired with a target of the type that case casts to, or a ClassCastException follows.
 */
public final class DispatchRunnableLibraryCopy {
    /**
     * Selects the case. Only the kindN method whose N matches it does any work.
     */
    public int taskId;
    /**
     * Untyped receiver, cast inside each case to the type that case expects.
     */
    public Object target;

    /**
     * Counts one arrival against pending under the waiter's lock, and leaves a cancelled waiter
     * untouched. With pending 2, the first call leaves 1 and the second reaches 0 and calls
     * onReady. A third call drops to -1 and records an IllegalStateException as failure instead.
     */
    public void kind0() {
        switch (this.taskId) {
            case 0:
                CountdownWaiter countdownWaiter = (CountdownWaiter) this.target;
                synchronized (countdownWaiter.lock) {
                    if (!countdownWaiter.cancelled) {
                        long j10 = countdownWaiter.pending - 1;
                        countdownWaiter.pending = j10;
                        if (j10 <= 0) {
                            if (j10 < 0) {
                                Exception illegalStateException = new IllegalStateException();
                                // Taking the same lock again is allowed because Java monitors are
                                // reentrant, so this nested block does not stall the thread that
                                // already holds it.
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
        }
    }

    public void kind2() {
        switch (this.taskId) {
            case 2:
                // Runs one poll on the target each time this case fires.
                PollingTask pollingTask = (PollingTask) this.target;
                int i11 = PollingTask.INTERVAL;
                pollingTask.poll();
                return;
        }
    }

    public void kind3() {
        switch (this.taskId) {
            case 3:
                DefaultTimeBar defaultTimeBar = (DefaultTimeBar) this.target;
                int i12 = DefaultTimeBar.P;
                defaultTimeBar.d(false);
                return;
        }
    }

    public void kind4() {
        switch (this.taskId) {
            case 4:
                StyledPlayerControlView styledPlayerControlView = (StyledPlayerControlView) this.target;
                float[] fArr = StyledPlayerControlView.s1;
                styledPlayerControlView.o();
                return;
        }
    }

    public void kind5() {
        switch (this.taskId) {
            case 5:
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) this.target;
                // Fields h and g hold the Surface and the SurfaceTexture. Every VideoOutput in
                // list a has its player's surface set to null before either one is released.
                Surface surface = sphericalGLSurfaceView.h;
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
                // Both fields are cleared after release, so a second run finds null and skips the
                // release calls.
                sphericalGLSurfaceView.g = null;
                sphericalGLSurfaceView.h = null;
                return;
        }
    }

    public void kind6() {
        switch (this.taskId) {
            case 6:
                ((CarouselLayoutManager) this.target).w();
                return;
        }
    }

    public void kind9() {
        switch (this.taskId) {
            case 9:
                LocationRequestBuilder locationRequestBuilder = (LocationRequestBuilder) this.target;
                // posted is cleared before any branch, so it ends false on every path.
                locationRequestBuilder.posted = false;
                DragHelper dragHelper = ((SideSheetBehavior) locationRequestBuilder.behavior).i;
                // While the drag helper is settling, targetState goes back through applyState. A
                // null helper falls through to the h check.
                if (dragHelper != null && dragHelper.isSettling()) {
                    locationRequestBuilder.applyState(locationRequestBuilder.targetState);
                    return;
                }
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) locationRequestBuilder.behavior;
                // Otherwise t(targetState) runs only when the behavior's h is 2. Any other value
                // ends the run with no change.
                if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.t(locationRequestBuilder.targetState);
                    return;
                }
                return;
        }
    }

    public void kind10() {
        switch (this.taskId) {
            case 10:
                ((com.google.android.material.textfield.c_2) this.target).t(true);
                return;
        }
    }

    public void kind11() {
        switch (this.taskId) {
            case 11:
                com.google.android.material.textfield.j_2 endIconDelegate = (com.google.android.material.textfield.j_2) this.target;
                // The popup state is read once and used for both t and m, so the two always agree.
                boolean isPopupShowing = endIconDelegate.h.isPopupShowing();
                endIconDelegate.t(isPopupShowing);
                endIconDelegate.m = isPopupShowing;
                return;
        }
    }

    public void kind12() {
        switch (this.taskId) {
            case 12:
                ((TextInputLayout) this.target).d.requestLayout();
                return;
        }
    }

    public void kind13() {
        switch (this.taskId) {
            case 13:
                JL_BluetoothManager.g((JL_BluetoothManager) this.target);
                return;
        }
    }

    public void kind14() {
        switch (this.taskId) {
            case 14:
                BluetoothOTAManager.t((BluetoothOTAManager) this.target);
                return;
        }
    }

    public void kind15() {
        switch (this.taskId) {
            case 15:
                ScanFrame scanFrame = (ScanFrame) this.target;
                // getClass() on a null target throws NullPointerException before the try block.
                // That failure is therefore not caught and logged like the later ones.
                scanFrame.getClass();
                try {
                    DefaultDisplayConfig defaultDisplayConfig = scanFrame.displayConfig;
                    // x is called with unspecifiedAspect only when it is not -1. CameraIdFilter is
                    // then built from the builder's b set.
                    android.support.v4.media.q_2 selectorBuilder = new android.support.v4.media.q_2(7);
                    int unspecifiedAspect = defaultDisplayConfig.unspecifiedAspect;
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
                    // Preview asks for previewSize through a FrameRequest stored under the
                    // target-resolution option, with a SizeSelector built on the same display
                    // config.
                    FrameRequest frameRequest = new FrameRequest(aspectRatio, screenSize, previewSizeSelector, 0);
                    Option PREVIEW_TARGET_RESOLUTION = UseCaseConfigs.OPTION_TARGET_RESOLUTION;
                    previewOptions.mutableConfig.insertOption(PREVIEW_TARGET_RESOLUTION, frameRequest);
                    PreviewConfig previewConfig = new PreviewConfig(OptionsHolder.from(previewOptions.mutableConfig));
                    UseCaseConfigs.bindConfig(previewConfig);
                    PreviewUseCase previewUseCase = new PreviewUseCase(previewConfig);
                    previewUseCase.setSurfaceProvider(scanFrame.previewView.getSurfaceProvider());
                    DefaultDisplayConfig analysisDisplayConfig = scanFrame.displayConfig;
                    AnalysisOptionsBuilder analysisOptions = new AnalysisOptionsBuilder(1);
                    // Analysis keeps a queue depth of 1 and backpressure 0. Its FrameRequest for
                    // analysisSize is stored under the same target-resolution key that preview
                    // uses.
                    analysisOptions.mutableConfig.insertOption(AnalysisConfig.OPTION_QUEUE_DEPTH, 1);
                    analysisOptions.mutableConfig.insertOption(AnalysisConfig.OPTION_BACKPRESSURE, 0);
                    AspectRatio aspectRatio2 = analysisDisplayConfig.aspectRatio;
                    Size analysisSize = analysisDisplayConfig.analysisSize;
                    SizeState analysisSize2 = new SizeState(analysisSize);
                    SizeSelector analysisSizeSelector = new SizeSelector(analysisDisplayConfig, 0);
                    FrameRequest frameRequest2 = new FrameRequest(aspectRatio2, analysisSize2, analysisSizeSelector, 0);
                    analysisOptions.mutableConfig.insertOption(PREVIEW_TARGET_RESOLUTION, frameRequest2);
                    AnalysisConfig analysisConfig = new AnalysisConfig(OptionsHolder.from(analysisOptions.mutableConfig));
                    UseCaseConfigs.bindConfig(analysisConfig);
                    ImageAnalysisUseCase imageAnalysisUseCase = new ImageAnalysisUseCase(analysisConfig);
                    // Each run creates a new single-thread executor, and the analyzer built around
                    // scanFrame runs on it.
                    ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();
                    ProximityListener analyzer = new ProximityListener(scanFrame);
                    imageAnalysisUseCase.setAnalyzer(cameraExecutor, analyzer);
                    // When a camera is already held, c() is called on the provider before a()
                    // binds the lifecycle owner, selector, preview and analysis. The result of a()
                    // replaces scanFrame.camera.
                    if (scanFrame.camera != null) {
                        ((androidx.camera.lifecycle.c_2) scanFrame.cameraProviderFuture.get()).c();
                    }
                    scanFrame.camera = ((androidx.camera.lifecycle.c_2) scanFrame.cameraProviderFuture.get()).a(scanFrame.lifecycleOwner, cameraSelector, previewUseCase, imageAnalysisUseCase);
                    TypedDelegate previewResolutionInfo = previewUseCase.getResolutionInfo();
                    // Resolution info can be null, so each use case's resolution is logged only
                    // when it has one.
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
        }
    }

    public void kind16() {
        switch (this.taskId) {
            case 16:
                // Calls invoke on the target once.
                CompletionCallback completionCallback = (CompletionCallback) this.target;
                completionCallback.invoke();
                return;
        }
    }

}
