// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) internal event ScanMessageEvent that BTRcspEventCallbackManager hands to each listener.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.BleScanMessage;

final class ScanMessageEvent implements BTRcspEventCallbackManager.EventHandler {
    final BluetoothDevice device;
    final BleScanMessage message;
    final int code;

    ScanMessageEvent(BluetoothDevice device, BleScanMessage message, int code) {
        this.device = device;
        this.message = message;
        this.code = code;
    }

    @Override
    public void onHandle(BTRcspEventCallback cb) {
        switch (code) {
            case 0:
                BTRcspEventCallbackManager.dispatchShowDialog(device, message, cb);
                return;
            default:
                BTRcspEventCallbackManager.dispatchDiscovery(device, message, cb);
        }
    }
}
