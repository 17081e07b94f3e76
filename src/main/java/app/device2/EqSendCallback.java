/*
 * Callback for EQ write requests: when the device completes one, the owning EqModelImpl sends a
 * fresh EQ settings request; a timeout triggers nothing.
 */
package app.device2;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

public final class EqSendCallback implements DeviceCommManager.RequestCallback {

    // Owner reference.
    public final EqModelImpl owner;


    public EqSendCallback(final EqModelImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(final Request request, final Object response) {
        // Read the EQ settings again.
        owner.requestEqSettings();
    }

    @Override
    public void onTimeout(final Request request) {
        // Nothing to do.
    }
}
