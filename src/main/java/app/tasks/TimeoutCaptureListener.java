/*
 * Waits for a capture result in which 3A has converged, or for a timeout measured in sensor time,
 * and exposes the outcome through resultFuture. Each result updates firstTimestamp and is checked
 * first against the timeout, then against convergence according to mode. The listener returns true
 * once it has completed the future.
 */
package app.tasks;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.Logger;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public final class TimeoutCaptureListener implements Camera2CameraControlImpl.CaptureResultListener {
    public final long timeoutNanos;
    public final CaptureModeImpl mode;
    public CallbackToFutureAdapter.Completer callback;
    /**
     * getFuture calls the resolver at once, so callback is set while the object is being built,
     * before any result can arrive.
     */
    public final ListenableFuture resultFuture = CallbackToFutureAdapter.getFuture(completer -> {
        this.callback = completer;
        return "waitFor3AResult";
    });
    /**
     * This holds the sensor timestamp of the first result that had one. It is volatile because
     * capture results can arrive on a camera thread.
     */
    public volatile Long firstTimestamp = null;

    public TimeoutCaptureListener(long c, CaptureModeImpl d) {
        this.timeoutNanos = c;
        this.mode = d;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        Long timestamp = totalCaptureResult.get(CaptureResult.SENSOR_TIMESTAMP);
        // Only the first non-null timestamp is kept, and later results are measured against it.
        if (timestamp != null && firstTimestamp == null) {
            firstTimestamp = timestamp;
        }
        Long first = firstTimestamp;

        // A timeout of 0 disables the timeout check.
        if (0L != timeoutNanos && first != null && timestamp != null
                && timestamp - first > timeoutNanos) {
            callback.set(null);
            Logger.d("Camera2CapturePipeline", "Wait for capture result timeout, current:"
                    + timestamp + " first: " + first);
            return true;
        }

        // With no mode, the first result that has not timed out completes the future. With a mode,
        // type 1 checks convergence with false, and every other type checks it with true.
        CaptureModeImpl d = mode;
        if (d != null) {
            boolean converged;
            switch (d.type) {
                case 1:
                    {
                        converged = ConvergenceCheck.isConverged(totalCaptureResult, false);
                        break;
                    }
                default:
                    {
                        converged = ConvergenceCheck.isConverged(totalCaptureResult, true);
                        break;
                    }
            }
            if (!converged) {
                // An unconverged result returns false, leaving the future open for later results.
                return false;
            }
        }
        callback.set(totalCaptureResult);
        return true;
    }
}
