package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

/**
 * BluetoothDevice参数的回调封装
 */
public final class DeviceOpCallback implements CbBasicHelper.ICallbackHandler {
    public final int opCode;
    public final BluetoothDevice device;

    public DeviceOpCallback(BluetoothDevice device, int operateCode) {
        this.opCode = operateCode;
        this.device = device;
    }

    @Override
    public final void onCallback(Object cb) {
        // The two classes number their events differently: VAD end is code 0 on
        // BluetoothCallbackManager but the default on BtManagerCallbackHelper, and code 3, a
        // BR/EDR connection, has no BluetoothCallbackManager case in this switch.
        switch (opCode) {
            case 0:
                BluetoothCallbackManager.notifyDeviceVadEnd(device, (IBluetoothCallback) cb);
                return;
            case 1:
                BluetoothCallbackManager.notifySwitchConnectedDevice(device, (IBluetoothCallback) cb);
                return;
            case 2:
                BluetoothCallbackManager.notifyDiscovery(device, (IBluetoothCallback) cb);
                return;
            case 3:
                BtManagerCallbackHelper.notifyBrEdrConnection(device, (IBluetoothEventListener) cb);
                return;
            case 4:
                BtManagerCallbackHelper.notifySwitchConnectedDevice(device, (IBluetoothEventListener) cb);
                return;
            default:
                BtManagerCallbackHelper.notifyDeviceVadEnd(device, (IBluetoothEventListener) cb);
                return;
        }
    }

}
