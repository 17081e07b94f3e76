// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class BluetoothOption: connection options.
package com.jieli.bluetooth.bean;

/** Connection options: priority and whether the device authentication runs on connect. */
public class BluetoothOption {
    private int priority;
    private boolean useDeviceAuth;
    private boolean bleScan = true;

    public static BluetoothOption createDefaultOption() {
        return new BluetoothOption();
    }

    public int getPriority() {
        return priority;
    }

    public BluetoothOption setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public boolean isUseDeviceAuth() {
        return useDeviceAuth;
    }

    public BluetoothOption setUseDeviceAuth(boolean useDeviceAuth) {
        this.useDeviceAuth = useDeviceAuth;
        return this;
    }

    public boolean isBleScan() {
        return bleScan;
    }

    public BluetoothOption setBleScan(boolean bleScan) {
        this.bleScan = bleScan;
        return this;
    }
}
