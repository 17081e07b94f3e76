// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class EqInfo: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.eq;

public class EqInfo {
    private int mode;
    private int count;
    private int[] freqs;
    private byte[] value;
    private int index;

    public int getMode() {
        return mode;
    }

    public EqInfo setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getCount() {
        return count;
    }

    public EqInfo setCount(int count) {
        this.count = count;
        return this;
    }

    public int[] getFreqs() {
        return freqs;
    }

    public EqInfo setFreqs(int[] freqs) {
        this.freqs = freqs;
        return this;
    }

    public byte[] getValue() {
        return value;
    }

    public EqInfo setValue(byte[] value) {
        this.value = value;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public EqInfo setIndex(int index) {
        this.index = index;
        return this;
    }

    @Override
    public String toString() {
        return "EqInfo{" + String.join(", ", "mode=" + mode, "count=" + count, "freqs=" + java.util.Arrays.toString(freqs), "value=" + java.util.Arrays.toString(value), "index=" + index) + "}";
    }
}
