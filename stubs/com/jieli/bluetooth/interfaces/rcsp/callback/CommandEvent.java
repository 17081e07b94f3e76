// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) internal event CommandEvent that BTRcspEventCallbackManager hands to each listener.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.base.CommandBase;

final class CommandEvent implements BTRcspEventCallbackManager.EventHandler {
    final BluetoothDevice device;
    final CommandBase command;
    final int code;

    CommandEvent(BluetoothDevice device, CommandBase command, int code) {
        this.device = device;
        this.command = command;
        this.code = code;
    }

    @Override
    public void onHandle(BTRcspEventCallback cb) {
        switch (code) {
            case 0:
                BTRcspEventCallbackManager.dispatchDeviceCommand(device, command, cb);
                return;
            default:
                BTRcspEventCallbackManager.dispatchDeviceResponse(device, command, cb);
        }
    }
}
