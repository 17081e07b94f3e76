// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class DoubleConnectionState: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.double_connect;

public class DoubleConnectionState {
    private boolean on;

    public boolean isOn() {
        return on;
    }

    public DoubleConnectionState setOn(boolean on) {
        this.on = on;
        return this;
    }

    @Override
    public String toString() {
        return "DoubleConnectionState{" + String.join(", ", "on=" + on) + "}";
    }
}
