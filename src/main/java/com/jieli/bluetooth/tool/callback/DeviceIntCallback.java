package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;

/**
 * BluetoothDevice和int类型参数的回调封装
 */
public final class DeviceIntCallback implements CbBasicHelper.ICallbackHandler {
    public final int opCode;
    public final BluetoothDevice device;
    /**
     * Passed unchanged as the int argument of whichever notifier the opCode selects.
     */
    public final int value;

    public DeviceIntCallback(BluetoothDevice device, int value, int operateCode) {
        this.opCode = operateCode;
        this.device = device;
        this.value = value;
    }

    @Override
    public final void onCallback(Object cb) {
        // The same event has different codes in different classes, for example HFP status is 3 on
        // BluetoothCallbackManager but 8 on BtManagerCallbackHelper, so a code only makes sense
        // together with its listener type.
        switch (opCode) {
            case 0:
                BluetoothCallbackManager.notifyBleConnection(device, value, (IBluetoothCallback) cb);
                return;
            case 1:
                BluetoothCallbackManager.notifyBrEdrConnection(device, value, (IBluetoothCallback) cb);
                return;
            case 2:
                BluetoothCallbackManager.notifyConnection(device, value, (IBluetoothCallback) cb);
                return;
            case 3:
                BluetoothCallbackManager.notifyHfpStatus(device, value, (IBluetoothCallback) cb);
                return;
            case 4:
                BluetoothCallbackManager.notifySppStatus(device, value, (IBluetoothCallback) cb);
                return;
            case 5:
                BluetoothCallbackManager.notifyBtDeviceConnectStatus(device, value, (IBluetoothCallback) cb);
                return;
            case 6:
                BluetoothCallbackManager.notifyBondStatus(device, value, (IBluetoothCallback) cb);
                return;
            case 7:
                BluetoothCallbackManager.notifyA2dpStatus(device, value, (IBluetoothCallback) cb);
                return;
            case 8:
                BtManagerCallbackHelper.notifyHfpStatus(device, value, (IBluetoothEventListener) cb);
                return;
            case 9:
                BtManagerCallbackHelper.notifyA2dpStatus(device, value, (IBluetoothEventListener) cb);
                return;
            case 10:
                BtManagerCallbackHelper.notifyConnection(device, value, (IBluetoothEventListener) cb);
                return;
            case 11:
                BtManagerCallbackHelper.notifySppStatus(device, value, (IBluetoothEventListener) cb);
                return;
            case 12:
                BtManagerCallbackHelper.notifyBondStatus(device, value, (IBluetoothEventListener) cb);
                return;
            case 13:
                RcspEventListenerManager.notifyRcspInt(device, value, (IRcspEventListener) cb);
                return;
            case 14:
                RcspEventListenerManager.notifyRcspStatus(device, value, (IRcspEventListener) cb);
                return;
            case 15:
                RcspEventListenerManager.notifyRcspFlag(device, value, (IRcspEventListener) cb);
                return;
            // TwsEventListenerHelper.onDeviceRequestOp builds this object with code 16, which
            // matches no case and ends up here; adding a case 16 above would take those events
            // away from the TWS listener.
            default:
                TwsEventListenerHelper.notifyDeviceRequestOp(device, value, (ITwsEventListener) cb);
                return;
        }
    }

}
