// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class HearingChannelsStatus: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.hearing;

public class HearingChannelsStatus {
    private int leftState;
    private int rightState;

    public int getLeftState() {
        return leftState;
    }

    public HearingChannelsStatus setLeftState(int leftState) {
        this.leftState = leftState;
        return this;
    }

    public int getRightState() {
        return rightState;
    }

    public HearingChannelsStatus setRightState(int rightState) {
        this.rightState = rightState;
        return this;
    }

    @Override
    public String toString() {
        return "HearingChannelsStatus{" + String.join(", ", "leftState=" + leftState, "rightState=" + rightState) + "}";
    }
}
