// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class VolumeInfo: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.voice;

public class VolumeInfo {
    private int volume;
    private int maxVol;

    public int getVolume() {
        return volume;
    }

    public VolumeInfo setVolume(int volume) {
        this.volume = volume;
        return this;
    }

    public int getMaxVol() {
        return maxVol;
    }

    public VolumeInfo setMaxVol(int maxVol) {
        this.maxVol = maxVol;
        return this;
    }

    @Override
    public String toString() {
        return "VolumeInfo{" + String.join(", ", "volume=" + volume, "maxVol=" + maxVol) + "}";
    }
}
