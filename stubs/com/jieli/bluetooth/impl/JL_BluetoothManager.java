// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class JL_BluetoothManager: the SDK Bluetooth manager, here only its connection options.
package com.jieli.bluetooth.impl;

import com.jieli.bluetooth.bean.BluetoothOption;

/** Holds the connection options that RCSPController applies to the next connection. */
public class JL_BluetoothManager {
    private BluetoothOption option = BluetoothOption.createDefaultOption();

    public void configure(BluetoothOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public BluetoothOption getBluetoothOption() {
        return option;
    }
}
