// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) internal event StatusFlagsEvent that BTRcspEventCallbackManager hands to each listener.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

final class StatusFlagsEvent implements BTRcspEventCallbackManager.EventHandler {
    final boolean first;
    final boolean second;
    final int code;

    StatusFlagsEvent(boolean first, boolean second, int code) {
        this.first = first;
        this.second = second;
        this.code = code;
    }

    @Override
    public void onHandle(BTRcspEventCallback cb) {
        switch (code) {
            case 0:
                BTRcspEventCallbackManager.dispatchAdapterStatus(first, second, cb);
                return;
            default:
                BTRcspEventCallbackManager.dispatchDiscoveryStatus(first, second, cb);
        }
    }
}
