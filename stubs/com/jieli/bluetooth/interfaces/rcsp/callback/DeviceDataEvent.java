// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) internal event DeviceDataEvent that BTRcspEventCallbackManager hands to each listener.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

final class DeviceDataEvent implements BTRcspEventCallbackManager.EventHandler {
    final BluetoothDevice device;
    final int code;
    final byte[] data;

    DeviceDataEvent(BluetoothDevice device, int code, byte[] data) {
        this.device = device;
        this.code = code;
        this.data = data;
    }

    @Override
    public void onHandle(BTRcspEventCallback cb) {
        switch (code) {
            case 0:
                BTRcspEventCallbackManager.dispatchDeviceData(device, data, cb);
                return;
            default:
                BTRcspEventCallbackManager.dispatchDeviceVoiceData(device, data, cb);
        }
    }
}
