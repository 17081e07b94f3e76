// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class BatteryInfo: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.status;

public class BatteryInfo {
    private int battery;

    public int getBattery() {
        return battery;
    }

    public BatteryInfo setBattery(int battery) {
        this.battery = battery;
        return this;
    }

    @Override
    public String toString() {
        return "BatteryInfo{" + String.join(", ", "battery=" + battery) + "}";
    }
}
