/*
 * Bridges an SPP link to a DefaultDeviceCommManager: incoming bytes go to handleData, and traffic
 * in both directions is logged as hex at debug level.
 */
package app.device;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.models.ABDevice;
import com.selviro.lib.util.ByteUtil;
import com.selviro.lib.util.LogUtil;

public final class SppSender implements ABDevice.DataDelegate {

    public final DefaultDeviceCommManager manager;

    public SppSender(DefaultDeviceCommManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceiveData(byte[] data) {
        // Bytes are passed on for handling before they are logged.
        manager.handleData(data);
        LogUtil.debug("DeviceManager", "onReceiveData " + ByteUtil.bytesToHexString(data));
    }

    @Override
    public final void onWriteData(byte[] data) {
        LogUtil.debug("DeviceManager", "onWriteData " + ByteUtil.bytesToHexString(data));
    }
}
