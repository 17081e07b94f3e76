// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) internal event BooleanValueEvent that BTRcspEventCallbackManager hands to each listener.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

final class BooleanValueEvent implements BTRcspEventCallbackManager.EventHandler {
    final BluetoothDevice device;
    final boolean value;
    final int code;

    BooleanValueEvent(BluetoothDevice device, boolean value, int code) {
        this.device = device;
        this.value = value;
        this.code = code;
    }

    @Override
    public void onHandle(BTRcspEventCallback cb) {
        switch (code) {
            case 0:
                BTRcspEventCallbackManager.dispatchTwsStatusChange(device, value, cb);
                return;
            default:
                BTRcspEventCallbackManager.dispatchAuxStatusChange(device, value, cb);
        }
    }
}
