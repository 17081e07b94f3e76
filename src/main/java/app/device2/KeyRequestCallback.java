/*
 * Callback for key assignment requests: once the device completes one, the owning
 * KeySettingModelImpl asks for the key settings again; a timeout does nothing.
 */
package app.device2;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

public final class KeyRequestCallback implements DeviceCommManager.RequestCallback {
    // Owner reference.
    public final KeySettingModelImpl owner;

    public KeyRequestCallback(final KeySettingModelImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(final Request request, final Object response) {
        // Read the key settings again.
        owner.requestKeySettings();
    }

    @Override
    public void onTimeout(final Request request) {
        // Nothing to do.
    }
}
