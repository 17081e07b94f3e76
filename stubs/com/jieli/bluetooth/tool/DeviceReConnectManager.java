// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class DeviceReConnectManager.
package com.jieli.bluetooth.tool;

import android.util.Log;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;

/** Reconnects devices from the connection history; a failed reconnect is reported to the log. */
public class DeviceReConnectManager {
    private static final String TAG = "DeviceReConnectManager";

    public static void a(DeviceReConnectManager manager, HistoryBluetoothDevice device, BaseError error) {
        Log.e(TAG, "reconnect failed: " + device + " " + error);
    }
}
