package app.tasks;

import androidx.camera.core.FocusMeteringResult;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * Focus and metering state of the camera: the running request (its token and the caller waiting
 * for its result) and the auto-cancel timer. All changes run on executor.
 */
public final class CameraController {
    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    public long currentToken;
    public boolean pending;
    public ScheduledFuture<?> timeoutFuture;
    public CallbackToFutureAdapter.Completer<FocusMeteringResult> pendingResult;

    public CameraController(Executor executor, ScheduledExecutorService scheduler) {
        this.executor = executor;
        this.scheduler = scheduler;
    }

    /**
     * The auto-cancel time of the running request passed: it ends without focus.
     */
    public final void onTimeout() {
        pending = false;
        timeoutFuture = null;
        if (pendingResult != null) {
            pendingResult.set(FocusMeteringResult.create(false));
            pendingResult = null;
        }
    }
}
