/*
 * Runs on the controller's executor and makes this request the only one the controller waits on.
 * It cancels the previous auto-cancel timer, fails the previous caller's future, and then records
 * this token and completer. If the action asks for it, a ScheduledAction carrying the token is
 * scheduled on the controller's scheduler.
 */
package app.tasks;

import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.TimeUnit;

/**
 * Starts a focus and metering request on the controller's executor: it replaces the request still
 * running and arms the auto-cancel timer when the action asks for one.
 */
public final class FocusMeteringTask implements Runnable {
    public final long token;
    public final CameraController owner;
    public final FocusMeteringAction action;
    public final CallbackToFutureAdapter.Completer<FocusMeteringResult> completer;

    public FocusMeteringTask(long token, CameraController owner, FocusMeteringAction action,
                             CallbackToFutureAdapter.Completer<FocusMeteringResult> completer) {
        this.token = token;
        this.owner = owner;
        this.action = action;
        this.completer = completer;
    }

    @Override
    public final void run() {
        CameraController owner = this.owner;
        if (owner.timeoutFuture != null) {
            // cancel(true) also interrupts the old timer if it is already running.
            owner.timeoutFuture.cancel(true);
            owner.timeoutFuture = null;
        }
        if (owner.pendingResult != null) {
            // The earlier caller's future fails with IllegalStateException, so only the newest
            // caller waits for a result.
            owner.pendingResult.setException(new IllegalStateException("Cancelled by another startFocusAndMetering()"));
        }
        owner.currentToken = token;
        owner.pending = true;
        // Overwrites the completer that was just failed, so the controller holds only the newest
        // one.
        owner.pendingResult = completer;
        // Without auto-cancel no timer is armed, and timeoutFuture stays null.
        if (action.isAutoCancelEnabled()) {
            owner.timeoutFuture = owner.scheduler.schedule(new ScheduledAction(1, token, owner),
                    action.getAutoCancelDurationInMillis(), TimeUnit.MILLISECONDS);
        }
    }
}
