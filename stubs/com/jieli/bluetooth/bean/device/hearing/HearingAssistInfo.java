// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class HearingAssistInfo: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.hearing;

public class HearingAssistInfo {
    private int channels;

    public int getChannels() {
        return channels;
    }

    public HearingAssistInfo setChannels(int channels) {
        this.channels = channels;
        return this;
    }

    @Override
    public String toString() {
        return "HearingAssistInfo{" + String.join(", ", "channels=" + channels) + "}";
    }
}
