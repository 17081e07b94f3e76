/*
 * Counts OTA retries on the SPP client of the device being upgraded: each beforeRetryCallback from
 * the OtaManager increments its retryCount.
 */
package app.device2;

import com.galvozo.fota.OtaManager;

import app.bluetooth.spp.SppClient;

public final class OtaRetryCallback implements OtaManager.RetryCallback {
    // The client whose retry counter is incremented.
    public final SppClient counter;

    public OtaRetryCallback(final SppClient counter) {
        this.counter = counter;
    }

    @Override
    public void beforeRetryCallback() {
        ++counter.retryCount;
    }
}
