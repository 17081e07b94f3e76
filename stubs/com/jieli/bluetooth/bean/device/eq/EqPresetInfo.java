// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class EqPresetInfo: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.eq;

public class EqPresetInfo {
    private java.util.List<EqInfo> eqInfos;
    private int[] freqs;
    private int number;

    public java.util.List<EqInfo> getEqInfos() {
        return eqInfos;
    }

    public EqPresetInfo setEqInfos(java.util.List<EqInfo> eqInfos) {
        this.eqInfos = eqInfos;
        return this;
    }

    public int[] getFreqs() {
        return freqs;
    }

    public EqPresetInfo setFreqs(int[] freqs) {
        this.freqs = freqs;
        return this;
    }

    public int getNumber() {
        return number;
    }

    public EqPresetInfo setNumber(int number) {
        this.number = number;
        return this;
    }

    @Override
    public String toString() {
        return "EqPresetInfo{" + String.join(", ", "eqInfos=" + eqInfos, "freqs=" + java.util.Arrays.toString(freqs), "number=" + number) + "}";
    }
}
