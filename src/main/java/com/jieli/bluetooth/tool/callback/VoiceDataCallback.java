package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

/**
 * BluetoothDevice和VoiceData参数的回调封装
 */
public final class VoiceDataCallback implements CbBasicHelper.ICallbackHandler {
    public final int opCode;
    public final BluetoothDevice device;
    public final VoiceData voiceData;

    public VoiceDataCallback(BluetoothDevice device, VoiceData voiceData, int operateCode) {
        this.opCode = operateCode;
        this.device = device;
        this.voiceData = voiceData;
    }

    @Override
    public final void onCallback(Object cb) {
        // Only code 0 selects BluetoothCallbackManager with an IBluetoothCallback; every other
        // code, such as 1, selects BtManagerCallbackHelper with an IBluetoothEventListener.
        switch (opCode) {
            case 0:
                BluetoothCallbackManager.notifyDeviceVoiceDataInfo(device, voiceData, (IBluetoothCallback) cb);
                return;
            default:
                BtManagerCallbackHelper.notifyDeviceVoiceDataInfo(device, voiceData, (IBluetoothEventListener) cb);
                return;
        }
    }

}
