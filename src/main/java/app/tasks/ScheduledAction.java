/*
 * Runs one step of the focus-metering timeout flow for a CameraController, chosen by action.
 * Actions 0 and 1 only re-post themselves to owner.executor as actions 3 and 2. This moves the
 * work onto that executor, where owner state is touched. Action 2 calls onTimeout, and action 3 or
 * any other value cancels the wait: it clears pending, cancels timeoutFuture and completes
 * pendingResult as unsuccessful. Both act only while token still equals owner.currentToken.
 */
package app.tasks;

import androidx.camera.core.FocusMeteringResult;

public final class ScheduledAction implements Runnable {
    public final int action;
    public final CameraController owner;
    public final long token;

    public ScheduledAction(int action, long token, CameraController owner) {
        this.action = action;
        this.owner = owner;
        this.token = token;
    }

    @Override
    public final void run() {
        int action = this.action;
        long token = this.token;
        CameraController owner = this.owner;
        switch (action) {
            case 0 -> {
                owner.executor.execute(new ScheduledAction(3, token, owner));
            }

            case 1 -> {
                owner.executor.execute(new ScheduledAction(2, token, owner));
            }

            case 2 -> {
                // Only the most recent token may act; stale timeouts are ignored.
                if (token == owner.currentToken) {
                    owner.onTimeout();
                }
            }

            // This also covers action 3 and any value without its own case.
            default -> {
                if (token == owner.currentToken) {
                    owner.pending = false;

                    // Cancelling with true may interrupt a running timeout task. Nulling the
                    // futures keeps a later token from cancelling or completing them twice.
                    if (owner.timeoutFuture != null) {
                        owner.timeoutFuture.cancel(true);
                        owner.timeoutFuture = null;
                    }
                    if (owner.pendingResult != null) {
                        owner.pendingResult.set(FocusMeteringResult.create(false));
                        owner.pendingResult = null;
                    }
                }
            }

        }
    }
}
