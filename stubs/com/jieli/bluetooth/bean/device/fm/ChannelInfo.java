// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class ChannelInfo: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.fm;

public class ChannelInfo {
    private int index;
    private int freq;

    public int getIndex() {
        return index;
    }

    public ChannelInfo setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getFreq() {
        return freq;
    }

    public ChannelInfo setFreq(int freq) {
        this.freq = freq;
        return this;
    }

    @Override
    public String toString() {
        return "ChannelInfo{" + String.join(", ", "index=" + index, "freq=" + freq) + "}";
    }
}
