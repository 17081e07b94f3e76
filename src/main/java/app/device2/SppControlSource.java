/*
 * Sends a device-name request through the current comm manager and reports success or failure once
 * to the caller's dispatcher. With no manager it answers false at once and stores nothing.
 */
package app.device2;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.request.DeviceNameRequest;

import app.decode.queue.CallbackDispatcher;
import app.device.AppContext;

/**
 * Renames vendor-chip earbuds over SPP; the earbuds' answer (or its absence) decides the result.
 */
public final class SppControlSource implements ControlSource {
    private CallbackDispatcher pending;

    @Override
    public void request(String name, CallbackDispatcher callback) {
        DefaultDeviceCommManager commManager = AppContext.deviceManager.getCurrentCommManager();
        if (commManager == null) {
            callback.dispatch(false);
            return;
        }
        pending = callback;
        commManager.sendRequest(new DeviceNameRequest(name), new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(Request request, Object response) {
                // Any non-byte-array reply becomes null here and therefore counts as success.
                byte[] status = response instanceof byte[] ? (byte[]) response : null;
                // Success unless the first status byte is nonzero: null, {} and {0} give true,
                // while {1} gives false.
                answer(status == null || status.length == 0 || status[0] == 0);
            }

            @Override
            public void onTimeout(Request request) {
                // A request that got no answer counts as failure.
                answer(false);
            }
        });
    }

    private void answer(boolean success) {
        CallbackDispatcher callback = pending;
        // Cleared first, so a later callback for the same request reports nothing.
        pending = null;
        if (callback != null) {
            callback.dispatch(success);
        }
    }

    @Override
    public void release() {
        pending = null;
    }
}
