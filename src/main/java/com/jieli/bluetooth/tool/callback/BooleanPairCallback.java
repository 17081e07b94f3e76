package com.jieli.bluetooth.tool.callback;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

/**
 * boolean类型参数的回调封装
 */
public final class BooleanPairCallback implements CbBasicHelper.ICallbackHandler {
    public final int opCode;
    public final boolean flagA;
    public final boolean flagB;

    public BooleanPairCallback(boolean flagA, boolean flagB, int operateCode) {
        this.opCode = operateCode;
        this.flagA = flagA;
        this.flagB = flagB;
    }

    @Override
    public final void onCallback(Object cb) {
        // The order flips between the two classes: 0 is discovery and 1 is adapter status on the
        // first, while 2 is adapter and default is discovery on the second.
        switch (opCode) {
            case 0:
                BluetoothCallbackManager.notifyDiscoveryStatus(flagA, flagB, (IBluetoothCallback) cb);
                return;
            case 1:
                BluetoothCallbackManager.notifyAdapterStatus(flagA, flagB, (IBluetoothCallback) cb);
                return;
            case 2:
                BtManagerCallbackHelper.notifyAdapterStatus(flagA, flagB, (IBluetoothEventListener) cb);
                return;
            default:
                BtManagerCallbackHelper.notifyDiscoveryStatus(flagA, flagB, (IBluetoothEventListener) cb);
                return;
        }
    }

}
