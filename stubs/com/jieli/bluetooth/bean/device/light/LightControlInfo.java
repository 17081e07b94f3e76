// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class LightControlInfo: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.light;

public class LightControlInfo {
    private int switchState;

    public int getSwitchState() {
        return switchState;
    }

    public LightControlInfo setSwitchState(int switchState) {
        this.switchState = switchState;
        return this;
    }

    @Override
    public String toString() {
        return "LightControlInfo{" + String.join(", ", "switchState=" + switchState) + "}";
    }
}
