// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class DeviceStatusManager.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.response.TargetInfoResponse;

import java.util.HashMap;
import java.util.Map;

/** Keeps the firmware information of each connected device. */
public class DeviceStatusManager {
    private static final DeviceStatusManager INSTANCE = new DeviceStatusManager();

    private final Map<String, TargetInfoResponse> infos = new HashMap<>();

    public static DeviceStatusManager getInstance() {
        return INSTANCE;
    }

    /** The device's firmware information; a device never queried gets an empty record. */
    public synchronized TargetInfoResponse getDeviceInfo(BluetoothDevice device) {
        if (device == null) {
            return null;
        }
        TargetInfoResponse info = infos.get(device.getAddress());
        if (info == null) {
            info = new TargetInfoResponse();
            infos.put(device.getAddress(), info);
        }
        return info;
    }

    public synchronized void removeDeviceStatus(BluetoothDevice device) {
        if (device != null) {
            infos.remove(device.getAddress());
        }
    }
}
