// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) internal event ListEvent that BTRcspEventCallbackManager hands to each listener.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.alarm.DefaultAlarmBell;
import com.jieli.bluetooth.bean.device.fm.ChannelInfo;

import java.util.List;

final class ListEvent implements BTRcspEventCallbackManager.EventHandler {
    final BluetoothDevice device;
    final int code;
    final List list;

    ListEvent(BluetoothDevice device, int code, List list) {
        this.device = device;
        this.code = code;
        this.list = list;
    }

    @Override
    public void onHandle(BTRcspEventCallback cb) {
        switch (code) {
            case 0:
                BTRcspEventCallbackManager.dispatchAlarmDefaultBellListChange(device, (List<DefaultAlarmBell>) list, cb);
                return;
            case 1:
                BTRcspEventCallbackManager.dispatchVoiceModeList(device, (List<VoiceMode>) list, cb);
                return;
            default:
                BTRcspEventCallbackManager.dispatchFmChannelsChange(device, (List<ChannelInfo>) list, cb);
        }
    }
}
