package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;

import java.util.List;

/**
 * BluetoothDevice和List参数的回调封装
 */
public final class DeviceListCallback implements CbBasicHelper.ICallbackHandler {
    public final int opCode;
    public final BluetoothDevice device;
    /**
     * The list is raw and kept by reference, so its element types are not checked here, and
     * changes the caller makes later show up at delivery.
     */
    public final List list;

    public DeviceListCallback(BluetoothDevice device, int operateCode, List list) {
        this.opCode = operateCode;
        this.device = device;
        this.list = list;
    }

    @Override
    public final void onCallback(Object cb) {
        // Code 0 reports the list, 1 reports an update, and any other value reports a removal.
        switch (opCode) {
            case 0:
                RcspEventListenerManager.notifyRcspList(device, list, (IRcspEventListener) cb);
                return;
            case 1:
                RcspEventListenerManager.notifyRcspListUpdate(device, list, (IRcspEventListener) cb);
                return;
            default:
                RcspEventListenerManager.notifyRcspListRemoved(device, list, (IRcspEventListener) cb);
                return;
        }
    }

}
