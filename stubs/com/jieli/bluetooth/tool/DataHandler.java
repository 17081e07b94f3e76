// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class DataHandler.
package com.jieli.bluetooth.tool;

import android.util.Log;

import com.jieli.bluetooth.bean.DataInfo;
import com.jieli.bluetooth.bean.base.BaseError;

/** Sends data packets to the earbuds; a packet that could not be sent is reported to the log. */
public class DataHandler {
    private static final String TAG = "DataHandler";

    public static void a(DataHandler handler, DataInfo info, BaseError error) {
        Log.e(TAG, "send failed: " + info + " " + error);
    }
}
