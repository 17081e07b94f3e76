/*
 * A periodic polling step that reads the client's current orderId on each run and requests the
 * result for it.
 */
package ai;

public final class RaAsrFetchTask implements Runnable {

    public final RaAsrResultCallbacks owner;

    public RaAsrFetchTask(RaAsrResultCallbacks callbacks) {
        this.owner = callbacks;
    }

    @Override
    public void run() {
        RaAsrClient client = owner.owner;
        RaAsrClient.fetchResult(client, client.orderId);
    }
};
