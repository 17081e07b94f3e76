package app.tasks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * The torch state asked for and the caller waiting for a capture result that shows it.
 */
public final class FlashController {
    public boolean flashOn;
    public CallbackToFutureAdapter.Completer pendingCallback;
}
