// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class PlayModeInfo: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.music;

public class PlayModeInfo {
    private int playMode;

    public int getPlayMode() {
        return playMode;
    }

    public PlayModeInfo setPlayMode(int playMode) {
        this.playMode = playMode;
        return this;
    }

    @Override
    public String toString() {
        return "PlayModeInfo{" + String.join(", ", "playMode=" + playMode) + "}";
    }
}
