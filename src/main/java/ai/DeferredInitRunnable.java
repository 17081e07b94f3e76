/*
 * Runnable that, when run, asks RaasrModel to fetch the result for the owning callback's model,
 * using that model's orderId.
 */
package ai;

public final class DeferredInitRunnable implements Runnable {
    public final RaasrCallback owner;

    public DeferredInitRunnable(RaasrCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RaasrModel raasrModel = owner.owner;
        RaasrModel.fetchResult(raasrModel, raasrModel.orderId);
    }
}
