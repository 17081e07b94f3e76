// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class VoiceData: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean;

public class VoiceData {
    private int type;
    private byte[] data;

    public int getType() {
        return type;
    }

    public VoiceData setType(int type) {
        this.type = type;
        return this;
    }

    public byte[] getData() {
        return data;
    }

    public VoiceData setData(byte[] data) {
        this.data = data;
        return this;
    }

    @Override
    public String toString() {
        return "VoiceData{" + String.join(", ", "type=" + type, "data=" + java.util.Arrays.toString(data)) + "}";
    }
}
