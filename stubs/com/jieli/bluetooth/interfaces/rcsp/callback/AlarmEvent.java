// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) internal event AlarmEvent that BTRcspEventCallbackManager hands to each listener.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.device.alarm.AlarmBean;

final class AlarmEvent implements BTRcspEventCallbackManager.EventHandler {
    final BluetoothDevice device;
    final AlarmBean alarm;
    final int code;

    AlarmEvent(BluetoothDevice device, AlarmBean alarm, int code) {
        this.device = device;
        this.alarm = alarm;
        this.code = code;
    }

    @Override
    public void onHandle(BTRcspEventCallback cb) {
        switch (code) {
            case 0:
                BTRcspEventCallbackManager.dispatchAlarmStop(device, alarm, cb);
                return;
            default:
                BTRcspEventCallbackManager.dispatchAlarmNotify(device, alarm, cb);
        }
    }
}
