// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) internal event EqEvent that BTRcspEventCallbackManager hands to each listener.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.device.eq.EqInfo;

final class EqEvent implements BTRcspEventCallbackManager.EventHandler {
    final BluetoothDevice device;
    final EqInfo eqInfo;
    final int code;

    EqEvent(BluetoothDevice device, EqInfo eqInfo, int code) {
        this.device = device;
        this.eqInfo = eqInfo;
        this.code = code;
    }

    @Override
    public void onHandle(BTRcspEventCallback cb) {
        switch (code) {
            case 0:
                BTRcspEventCallbackManager.dispatchEqChange(device, eqInfo, cb);
                return;
            default:
                BTRcspEventCallbackManager.dispatchSoundCardEqChange(device, eqInfo, cb);
        }
    }
}
