// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class MusicStatusInfo: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.music;

public class MusicStatusInfo {
    private boolean play;
    private int currentTime;
    private int totalTime;

    public boolean isPlay() {
        return play;
    }

    public MusicStatusInfo setPlay(boolean play) {
        this.play = play;
        return this;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public MusicStatusInfo setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
        return this;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public MusicStatusInfo setTotalTime(int totalTime) {
        this.totalTime = totalTime;
        return this;
    }

    @Override
    public String toString() {
        return "MusicStatusInfo{" + String.join(", ", "play=" + play, "currentTime=" + currentTime, "totalTime=" + totalTime) + "}";
    }
}
