// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class FmStatusInfo: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.fm;

public class FmStatusInfo {
    private boolean play;
    private int freq;

    public boolean isPlay() {
        return play;
    }

    public FmStatusInfo setPlay(boolean play) {
        this.play = play;
        return this;
    }

    public int getFreq() {
        return freq;
    }

    public FmStatusInfo setFreq(int freq) {
        this.freq = freq;
        return this;
    }

    @Override
    public String toString() {
        return "FmStatusInfo{" + String.join(", ", "play=" + play, "freq=" + freq) + "}";
    }
}
