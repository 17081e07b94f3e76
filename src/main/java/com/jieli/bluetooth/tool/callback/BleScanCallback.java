package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

/**
 * BluetoothDevice和BleScanMessage参数的回调封装
 */
public final class BleScanCallback implements CbBasicHelper.ICallbackHandler {
    public final int opCode;
    public final BluetoothDevice device;
    public final BleScanMessage scanMessage;

    public BleScanCallback(BluetoothDevice device, BleScanMessage scanMessage, int operateCode) {
        this.opCode = operateCode;
        this.device = device;
        this.scanMessage = scanMessage;
    }

    @Override
    public final void onCallback(Object cb) {
        // Any code above 2 or below 0 falls into default, so 3 and 7 both show the dialog through
        // BtManagerCallbackHelper.
        switch (opCode) {
            case 0:
                BluetoothCallbackManager.notifyDiscoveryWithMessage(device, scanMessage, (IBluetoothCallback) cb);
                return;
            case 1:
                BluetoothCallbackManager.notifyShowDialog(device, scanMessage, (IBluetoothCallback) cb);
                return;
            case 2:
                BtManagerCallbackHelper.notifyDiscoveryWithMessage(device, scanMessage, (IBluetoothEventListener) cb);
                return;
            default:
                BtManagerCallbackHelper.notifyShowDialog(device, scanMessage, (IBluetoothEventListener) cb);
                return;
        }
    }

}
