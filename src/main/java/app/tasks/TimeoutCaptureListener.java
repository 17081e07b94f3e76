package app.tasks;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import async.AppContext;
import camera.DisplayUtils;
import futures.ResultCallback;
import futures.ResultFuture;

/**
 * Completes callback with the first result that either passes the timeout or, when a mode is set,
 * has converged. Returns true once done.
 */
public final class TimeoutCaptureListener implements CaptureResultListener {
    public final long timeoutNanos;
    public final CaptureMode mode;
    public ResultCallback callback;
    public final ResultFuture resultFuture = AppContext.toFuture(new TimeoutTask(3, this));
    /**
     * Sensor timestamp of the first result that had one. It is set once and never reset, so the
     * timeout is measured from it.
     */
    public volatile Long firstTimestamp = null;

    public TimeoutCaptureListener(long c, CaptureModeImpl d) {
        this.timeoutNanos = c;
        this.mode = d;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        Long timestamp = totalCaptureResult.get(CaptureResult.SENSOR_TIMESTAMP);
        if (timestamp != null && firstTimestamp == null) {
            firstTimestamp = timestamp;
        }
        Long first = firstTimestamp;

        // A timeout of 0 disables the timeout check.
        if (0L != timeoutNanos && first != null && timestamp != null
                && timestamp - first > timeoutNanos) {
            // On timeout the callback gets null, not a result. With timeoutNanos 1000000000 and
            // first 5000000000, a result stamped after 6000000000 times out.
            callback.onResult(null);
            DisplayUtils.log("Camera2CapturePipeline", "Wait for capture result timeout, current:"
                    + timestamp + " first: " + first);
            return true;
        }

        // Without a mode, any result that does not time out completes immediately.
        CaptureMode d = mode;
        if (d != null) {
            boolean converged;
            // Type 1 checks convergence with false, every other type with true.
            switch (((CaptureModeImpl) d).type) {
                case 1:
                    {
                        int flags = TorchStage.flags;
                        converged = ConvergenceCheck.isConverged(totalCaptureResult, false);
                        break;
                    }
                default:
                    {
                        int flags = PreCaptureStage.flags;
                        converged = ConvergenceCheck.isConverged(totalCaptureResult, true);
                        break;
                    }
            }
            if (!converged) {
                // false keeps waiting for later results. callback must be assigned before results
                // arrive, since it is used without a null check.
                return false;
            }
        }
        callback.onResult(totalCaptureResult);
        return true;
    }
}
