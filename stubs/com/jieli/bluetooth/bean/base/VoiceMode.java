// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class VoiceMode: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.base;

/**
 * A holder of a mode and left and right maximum and current values, all starting at 0, filled by
 * setters that return this for chaining.
 */
public class VoiceMode {
    private int mode;
    private int leftMax;
    private int rightMax;
    private int leftCurVal;
    private int rightCurVal;

    public int getMode() {
        return mode;
    }

    public VoiceMode setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getLeftMax() {
        return leftMax;
    }

    public VoiceMode setLeftMax(int leftMax) {
        this.leftMax = leftMax;
        return this;
    }

    public int getRightMax() {
        return rightMax;
    }

    public VoiceMode setRightMax(int rightMax) {
        this.rightMax = rightMax;
        return this;
    }

    public int getLeftCurVal() {
        return leftCurVal;
    }

    public VoiceMode setLeftCurVal(int leftCurVal) {
        this.leftCurVal = leftCurVal;
        return this;
    }

    public int getRightCurVal() {
        return rightCurVal;
    }

    public VoiceMode setRightCurVal(int rightCurVal) {
        this.rightCurVal = rightCurVal;
        return this;
    }

    @Override
    public String toString() {
        return "VoiceMode{" + String.join(", ", "mode=" + mode, "leftMax=" + leftMax, "rightMax=" + rightMax, "leftCurVal=" + leftCurVal, "rightCurVal=" + rightCurVal) + "}";
    }
}
