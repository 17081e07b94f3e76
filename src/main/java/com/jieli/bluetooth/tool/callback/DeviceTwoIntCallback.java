package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;

/**
 * BluetoothDevice和两个int类型参数的回调封装
 */
public final class DeviceTwoIntCallback implements CbBasicHelper.ICallbackHandler {
    public final int opCode;
    public final BluetoothDevice device;
    public final int firstValue;
    public final int secondValue;

    /**
     * a becomes firstValue and b becomes secondValue, and both notifiers receive them in that
     * order, so swapping the arguments here swaps them at delivery.
     */
    public DeviceTwoIntCallback(BluetoothDevice device, int a, int b, int operateCode) {
        this.opCode = operateCode;
        this.device = device;
        this.firstValue = a;
        this.secondValue = b;
    }

    @Override
    public final void onCallback(Object cb) {
        // Only code 0 reaches BluetoothCallbackManager and needs an IBluetoothCallback; any other
        // code, such as 1 or -1, goes to RcspEventListenerManager and needs an IRcspEventListener.
        switch (opCode) {
            case 0:
                BluetoothCallbackManager.notifyBleDataBlockChanged(device, firstValue, secondValue, (IBluetoothCallback) cb);
                return;
            default:
                RcspEventListenerManager.notifyRcspTwoInts(device, firstValue, secondValue, (IRcspEventListener) cb);
                return;
        }
    }

}
