/*
 * Carries the values read from one earbuds BLE advertisement so they can be passed on as a single
 * object. Each field is set on its own through its setter. Ints default to 0 and strings to null
 * until set, and toString prints all five for logging.
 */
package com.dallavio.audio.data;

/**
 * What an earbuds BLE advertisement carries: product id, brand id, classic (EDR) MAC and connect state, licence.
 */
public class BleAdvMsg {
    private int pid;
    private int bid;
    private String edrMac;
    /**
     * Kept as the raw int from the advertisement; this class gives its values no meaning and
     * checks none.
     */
    private int edrConnectState;
    private String license;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getEdrMac() {
        return edrMac;
    }

    public void setEdrMac(String edrMac) {
        this.edrMac = edrMac;
    }

    public int getEdrConnectState() {
        return edrConnectState;
    }

    public void setEdrConnectState(int edrConnectState) {
        this.edrConnectState = edrConnectState;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    @Override
    public String toString() {
        return "BleAdvMsg{" + "pid=" + pid + ", " + "bid=" + bid + ", " + "edrMac=" + edrMac + ", " + "edrConnectState=" + edrConnectState + ", " + "license=" + license + "}";
    }
}
