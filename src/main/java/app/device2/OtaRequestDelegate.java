/*
 * Routes the OtaManager's outgoing requests to the comm manager captured by the upgrade model;
 * with no comm manager every request, with or without a callback, is dropped and the callback
 * never fires.
 */
package app.device2;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.fota.OtaManager;

public final class OtaRequestDelegate implements OtaManager.RequestDelegate {

    // The reference to the owner instance.
    public final BtUpgradeModelImpl owner;

    @Override
    public void sendRequest(final Request request) {
        // commManager is final, so null here means no link was active when the model was built.
        DeviceCommManager commManager = owner.commManager;
        if (commManager == null) {
            return;
        }
        commManager.sendRequest(request);
    }

    @Override
    public void sendRequest(final Request request, final DeviceCommManager.RequestCallback callback) {
        DefaultDeviceCommManager deviceCommManager = owner.commManager;
        if (deviceCommManager == null) {
            return;
        }
        deviceCommManager.sendRequest(request, callback);
    }


    public OtaRequestDelegate(final BtUpgradeModelImpl owner) {
        this.owner = owner;
    }
}
