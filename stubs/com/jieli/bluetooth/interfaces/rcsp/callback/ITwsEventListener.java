// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) interface ITwsEventListener.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;

/** TWS earbud events: pairing of the two buds, device requests, broadcasts and settings. */
public interface ITwsEventListener {
    void onTwsStatusChange(BluetoothDevice device, boolean isTwsConnected);

    void onDeviceRequestOp(BluetoothDevice device, int op);

    void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg message);

    void onDeviceSettingsInfo(BluetoothDevice device, int mask, ADVInfoResponse response);
}
