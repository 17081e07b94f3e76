package app.device;

/**
 * Fires when a GATT request got no answer within its time: the queue moves on to the next one.
 */
public final class RequestTimeoutTask implements Runnable {
    public final ScanState state;

    public RequestTimeoutTask(ScanState state) {
        this.state = state;
    }

    @Override
    public void run() {
        state.onRequestTimeout();
    }
}
