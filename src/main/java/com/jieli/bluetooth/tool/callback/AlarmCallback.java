/*
 * Holds one device-and-alarm event and passes it to a RcspEventListenerManager static notifier
 * when onCallback receives a listener. The listener is cast to IRcspEventListener, so an object of
 * any other type makes the call throw ClassCastException.
 */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.alarm.AlarmBean;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;

/**
 * BluetoothDevice和AlarmBean参数的回调封装
 */
public final class AlarmCallback implements CbBasicHelper.ICallbackHandler {
    public final int opCode;
    public final BluetoothDevice device;
    public final AlarmBean alarm;

    public AlarmCallback(BluetoothDevice device, AlarmBean alarm, int operateCode) {
        this.opCode = operateCode;
        this.device = device;
        this.alarm = alarm;
    }

    @Override
    public final void onCallback(Object cb) {
        // Only opCode 0 reports the alarm itself; every other value, including negatives, reports
        // that the alarm was removed.
        switch (opCode) {
            case 0:
                RcspEventListenerManager.notifyRcspAlarm(device, alarm, (IRcspEventListener) cb);
                return;
            default:
                RcspEventListenerManager.notifyRcspAlarmRemoved(device, alarm, (IRcspEventListener) cb);
                return;
        }
    }

}
