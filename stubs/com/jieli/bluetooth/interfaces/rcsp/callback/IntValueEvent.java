// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) internal event IntValueEvent that BTRcspEventCallbackManager hands to each listener.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

final class IntValueEvent implements BTRcspEventCallbackManager.EventHandler {
    final BluetoothDevice device;
    final int value;
    final int code;

    IntValueEvent(BluetoothDevice device, int value, int code) {
        this.device = device;
        this.value = value;
        this.code = code;
    }

    @Override
    public void onHandle(BTRcspEventCallback cb) {
        switch (code) {
            case 0:
                BTRcspEventCallbackManager.dispatchA2dpStatus(device, value, cb);
                return;
            case 1:
                BTRcspEventCallbackManager.dispatchDeviceModeChange(device, value, cb);
                return;
            case 2:
                BTRcspEventCallbackManager.dispatchBondStatus(device, value, cb);
                return;
            case 3:
                BTRcspEventCallbackManager.dispatchPhoneCallStatusChange(device, value, cb);
                return;
            case 4:
                BTRcspEventCallbackManager.dispatchConnection(device, value, cb);
                return;
            case 5:
                BTRcspEventCallbackManager.dispatchSppStatus(device, value, cb);
                return;
            case 6:
                BTRcspEventCallbackManager.dispatchHfpStatus(device, value, cb);
                return;
            case 7:
                BTRcspEventCallbackManager.dispatchPeripheralsModeChange(device, value, cb);
                return;
            default:
                BTRcspEventCallbackManager.dispatchDeviceRequestOp(device, value, cb);
        }
    }
}
