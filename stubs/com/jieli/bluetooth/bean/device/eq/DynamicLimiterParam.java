// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class DynamicLimiterParam: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.eq;

public class DynamicLimiterParam {
    private int value;

    public int getValue() {
        return value;
    }

    public DynamicLimiterParam setValue(int value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        return "DynamicLimiterParam{" + String.join(", ", "value=" + value) + "}";
    }
}
