package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

/**
 * 设备附带byte[]数组参数的回调封装
 */
public final class DeviceBytesCallback implements CbBasicHelper.ICallbackHandler {
    public final int opCode;
    public final BluetoothDevice device;
    public final byte[] data;

    public DeviceBytesCallback(BluetoothDevice device, int operateCode, byte[] data) {
        this.opCode = operateCode;
        this.device = device;
        // The array reference is stored as passed, so any change the caller makes to it after
        // construction is visible when onCallback runs.
        this.data = data;
    }

    @Override
    public final void onCallback(Object cb) {
        // Code 0 and the default both deliver voice data, each to a different listener type; codes
        // 2 and 3 deliver plain device data the same way.
        switch (opCode) {
            case 0:
                BluetoothCallbackManager.notifyDeviceVoiceData(device, data, (IBluetoothCallback) cb);
                return;
            case 1:
                BluetoothCallbackManager.notifySppDataNotification(device, data, (IBluetoothCallback) cb);
                return;
            case 2:
                BluetoothCallbackManager.notifyDeviceData(device, data, (IBluetoothCallback) cb);
                return;
            case 3:
                BtManagerCallbackHelper.notifyDeviceData(device, data, (IBluetoothEventListener) cb);
                return;
            default:
                BtManagerCallbackHelper.notifyDeviceVoiceData(device, data, (IBluetoothEventListener) cb);
                return;
        }
    }

}
