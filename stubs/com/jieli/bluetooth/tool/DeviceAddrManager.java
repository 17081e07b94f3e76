// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class DeviceAddrManager.
package com.jieli.bluetooth.tool;

import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Remembers the devices connected before (the connection history). */
public class DeviceAddrManager {
    private static final DeviceAddrManager INSTANCE = new DeviceAddrManager();

    private final Map<String, HistoryBluetoothDevice> history = new LinkedHashMap<>();

    public static DeviceAddrManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addHistoryBluetoothDevice(HistoryBluetoothDevice device) {
        if (device != null && device.getAddress() != null) {
            history.put(device.getAddress(), device);
        }
    }

    public synchronized List<HistoryBluetoothDevice> getHistoryBluetoothDeviceList() {
        return new ArrayList<>(history.values());
    }

    public synchronized void removeHistoryBluetoothDevice(String address) {
        history.remove(address);
    }
}
