// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class BleScanMessage: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean;

/**
 * A mutable holder of scan fields whose setters each return this so calls can be chained; unset
 * numbers stay 0 and unset references null, and toString prints rawData element by element.
 */
public class BleScanMessage {
    private byte[] rawData;
    private int rssi;
    private int pid;
    private int vid;
    private int uid;
    private String edrAddr;

    public byte[] getRawData() {
        return rawData;
    }

    public BleScanMessage setRawData(byte[] rawData) {
        this.rawData = rawData;
        return this;
    }

    public int getRssi() {
        return rssi;
    }

    public BleScanMessage setRssi(int rssi) {
        this.rssi = rssi;
        return this;
    }

    public int getPid() {
        return pid;
    }

    public BleScanMessage setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public int getVid() {
        return vid;
    }

    public BleScanMessage setVid(int vid) {
        this.vid = vid;
        return this;
    }

    public int getUid() {
        return uid;
    }

    public BleScanMessage setUid(int uid) {
        this.uid = uid;
        return this;
    }

    public String getEdrAddr() {
        return edrAddr;
    }

    public BleScanMessage setEdrAddr(String edrAddr) {
        this.edrAddr = edrAddr;
        return this;
    }

    @Override
    public String toString() {
        return "BleScanMessage{" + String.join(", ", "rawData=" + java.util.Arrays.toString(rawData), "rssi=" + rssi, "pid=" + pid, "vid=" + vid, "uid=" + uid, "edrAddr=" + edrAddr) + "}";
    }
}
