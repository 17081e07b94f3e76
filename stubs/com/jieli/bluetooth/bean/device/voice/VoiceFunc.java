// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class VoiceFunc: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.voice;

public class VoiceFunc {
    private int type;

    public int getType() {
        return type;
    }

    public VoiceFunc setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "VoiceFunc{" + String.join(", ", "type=" + type) + "}";
    }
}
