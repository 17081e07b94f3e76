// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) internal event SettingsEvent that BTRcspEventCallbackManager hands to each listener.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;

final class SettingsEvent implements BTRcspEventCallbackManager.EventHandler {
    final BluetoothDevice device;
    final int mask;
    final Object value;
    final int code;

    SettingsEvent(BluetoothDevice device, int mask, Object value, int code) {
        this.device = device;
        this.mask = mask;
        this.value = value;
        this.code = code;
    }

    @Override
    public void onHandle(BTRcspEventCallback cb) {
        switch (code) {
            case 0:
                BTRcspEventCallbackManager.dispatchDeviceSettingsInfo(device, mask, (ADVInfoResponse) value, cb);
                return;
            default:
                BTRcspEventCallbackManager.dispatchExpandFunction(device, mask, (byte[]) value, cb);
        }
    }
}
