// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class ReverberationParam: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.eq;

public class ReverberationParam {
    private int depthValue;
    private int intensityValue;

    public int getDepthValue() {
        return depthValue;
    }

    public ReverberationParam setDepthValue(int depthValue) {
        this.depthValue = depthValue;
        return this;
    }

    public int getIntensityValue() {
        return intensityValue;
    }

    public ReverberationParam setIntensityValue(int intensityValue) {
        this.intensityValue = intensityValue;
        return this;
    }

    @Override
    public String toString() {
        return "ReverberationParam{" + String.join(", ", "depthValue=" + depthValue, "intensityValue=" + intensityValue) + "}";
    }
}
