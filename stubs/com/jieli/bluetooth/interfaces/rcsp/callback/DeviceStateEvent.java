// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) internal event DeviceStateEvent that BTRcspEventCallbackManager hands to each listener.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.base.BaseError;

final class DeviceStateEvent implements BTRcspEventCallbackManager.EventHandler {
    final int code;
    final Object value;

    DeviceStateEvent(int code, Object value) {
        this.code = code;
        this.value = value;
    }

    @Override
    public void onHandle(BTRcspEventCallback cb) {
        switch (code) {
            case 0:
                BTRcspEventCallbackManager.dispatchDeviceVadEnd((BluetoothDevice) value, cb);
                return;
            case 1:
                BTRcspEventCallbackManager.dispatchMandatoryUpgrade((BluetoothDevice) value, cb);
                return;
            case 2:
                BTRcspEventCallbackManager.dispatchSwitchConnectedDevice((BluetoothDevice) value, cb);
                return;
            case 3:
                BTRcspEventCallbackManager.dispatchDiscoveryDevice((BluetoothDevice) value, cb);
                return;
            default:
                BTRcspEventCallbackManager.dispatchError((BaseError) value, cb);
        }
    }
}
