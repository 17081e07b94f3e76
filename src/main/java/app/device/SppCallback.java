/*
 * Handles an SPP device's connection changes for a DeviceManager. On connect it registers a
 * DeviceInfoListener for info id -1 with MtuPayloadHandler, asks the device for that info, and
 * reports state 2 for the SPP client. On disconnect it reports state 0. Authentication results are
 * ignored.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import app.bluetooth.spp.SppClient;
import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.payloadhandler.MtuPayloadHandler;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.models.ABDevice;
import com.selviro.lib.util.LogUtil;

public final class SppCallback implements ABDevice.ConnectionStateCallback {

    public final DeviceManager owner;
    public final DefaultDeviceCommManager manager;
    public final SppClient deviceEntry;
    public final BluetoothDevice device;

    public SppCallback(DeviceManager owner, DefaultDeviceCommManager manager, SppClient deviceEntry, BluetoothDevice bluetoothDevice2) {
        this.owner = owner;
        this.manager = manager;
        this.deviceEntry = deviceEntry;
        this.device = bluetoothDevice2;
    }

    @Override
    public final void onConnected(BluetoothDevice device) {
        LogUtil.info("DeviceManager", "mac = " + device.getAddress() + " onConnected");
        final DeviceManager manager2 = this.owner;
        DefaultDeviceCommManager commManager = this.manager;
        final Class payloadHandler = MtuPayloadHandler.class;
        manager2.getClass();
        // Registering before sendRequest means the MTU reply already has a listener when it
        // arrives; the listener applies the MTU and unregisters itself.
        commManager.registerDeviceInfoCallback(
                (byte) -1, payloadHandler, new DeviceInfoListener(0, commManager));
        commManager.sendRequest(new DeviceInfoRequest((byte) -1));

        // State 2 is reported at once, before the MTU reply comes back.
        manager2.notifySppState(this.deviceEntry, 2);
    }

    @Override
    public final void onDisconnected() {
        // onDisconnected receives no device, so this logs the address given at construction.
        LogUtil.info("DeviceManager", "mac = " + this.device.getAddress() + " onDisconnected");
        this.owner.notifySppState(this.deviceEntry, 0);
    }

    @Override
    public void onReceiveAuthResult(ABDevice abDevice, boolean b) {

    }
}
